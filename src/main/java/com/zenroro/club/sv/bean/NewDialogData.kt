/*
 * Holds dialog type names and attributes; both may be null, so readers must check first.
 */
package com.zenroro.club.sv.bean

data class NewDialogData(
    val type: List<String>?,
    val attr: DialogAttr?
)
