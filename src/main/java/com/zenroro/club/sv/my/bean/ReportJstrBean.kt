/*
 * Holds a report's data and passes it between components as a Parcelable. Every field has a
 * default, so an empty constructor works.
 */
package com.zenroro.club.sv.my.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReportJstrBean(
    var custmsg: String = "",
    var imgs: String = "",
    var dynamic_id: String = "",
    var content: String = "",
    var type: Int = -1,
    var room_id: String = "",
    var time: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor.
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel must read back exactly. Adding or
     * reordering a field here without matching it there shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(custmsg)
        parcel.writeString(imgs)
        parcel.writeString(dynamic_id)
        parcel.writeString(content)
        parcel.writeInt(type)
        parcel.writeString(room_id)
        parcel.writeLong(time)
    }

    companion object CREATOR : Parcelable.Creator<ReportJstrBean> {
        override fun createFromParcel(parcel: Parcel): ReportJstrBean {
            return ReportJstrBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ReportJstrBean?> {
            return arrayOfNulls(size)
        }
    }

}
