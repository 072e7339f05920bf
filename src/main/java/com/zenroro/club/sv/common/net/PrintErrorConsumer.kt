package com.zenroro.club.sv.common.net

object PrintErrorConsumer : f.a.d.d_2<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
