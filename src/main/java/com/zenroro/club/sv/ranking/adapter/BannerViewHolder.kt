/*
 * Binds one Banner to a page of the banner view. It supplies the item layout, then loads the
 * banner's image URL into the layout's image view, cropped to fill, showing a default placeholder
 * while the image loads.
 */
package com.zenroro.club.sv.ranking.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.commonLib.glide.ImageLoader
import com.zenroro.club.sv.bean.Banner
import com.zhpan.bannerview.holder.ViewHolder
import com.zy.tianwo.chat.R

class BannerViewHolder : ViewHolder<Banner> {
    override fun getLayoutId(): Int {
        return R.layout.banner_item
    }

    override fun onBind(itemView: View, banner: Banner, position: Int, pageCount: Int) {
        // findViewById returns null if the layout has no R.id.iv view, and the !! below would then
        // throw.
        val ivBanner = itemView.findViewById<AppCompatImageView>(R.id.iv)
        ImageLoader.with(itemView.context)
            .load(banner.imgUrl)
            .centerCrop()
            .placeholder(R.drawable.default_hall_banner)
            .into(ivBanner!!)
    }
}
