/*
 * Lists seven named host strings; each defaults to empty, so a Domain can be built with no
 * arguments.
 */
package com.zenroro.club.sv.bean

data class Domain(
        val gift: String = "",
        val http: String = "",
        val https: String = "",
        val image: String = "",
        val news: String = "",
        val room_msg: String = "",
        val upload: String = ""
)
