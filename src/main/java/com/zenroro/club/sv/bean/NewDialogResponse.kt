/*
 * Base response carrying an optional NewDialogData payload, which is null until set.
 */
package com.zenroro.club.sv.bean

import com.zenroro.club.sv.common.net.HttpBaseResponse

class NewDialogResponse :HttpBaseResponse(){
    var data: NewDialogData? = null
}
