package com.zenroro.club.sv.common.net

object SuccessCodeFilter : f.a.d.g_2<HttpBaseResponse> {
    override fun test(it: HttpBaseResponse): Boolean {
        return it.result == 1
    }
}
