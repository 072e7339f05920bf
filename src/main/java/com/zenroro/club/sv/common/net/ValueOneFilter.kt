package com.zenroro.club.sv.common.net

object ValueOneFilter : f.a.d.g_2<Int> {
    override fun test(it: Int): Boolean {
        return it == 1
    }
}
