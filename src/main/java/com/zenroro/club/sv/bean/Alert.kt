/*
 * Immutable holder for an alert's img, uri_type and uri_param, any of which may be null.
 */
package com.zenroro.club.sv.bean

data class Alert (
        val img: String?,
        val uri_type: String?,
        val uri_param: String?
)
