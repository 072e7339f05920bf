/*
 * Describes one dialog's texts, its type and optional action, url, api and h5_title targets; only
 * cancle_outside has a default, which is false.
 */
package com.zenroro.club.sv.bean

data class DialogConfig (
        val title: String,
        val content: String,
        val type: Int,
        val cancle_outside: Boolean = false,
        val positive_text: String,
        val negative_text: String,
        val action_text: String,
        val action: String?,
        val url: String?,
        val api: String?,
        val h5_title: String?
)
