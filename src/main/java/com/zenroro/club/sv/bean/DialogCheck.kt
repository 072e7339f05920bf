/*
 * Pairs a nullable list of type strings with nullable per-check attributes held in
 * DialogCheckAttr.
 */
package com.zenroro.club.sv.bean

data class DialogCheck (
        val type: List<String>?,
        val attr: DialogCheckAttr?
)
