/*
 * Keeps only responses whose result equals 1; all others are dropped silently.
 */
package com.zenroro.club.sv.common.net

object SuccessCodeFilter : io.reactivex.functions.Predicate<HttpBaseResponse> {
    override fun test(it: HttpBaseResponse): Boolean {
        return it.result == 1
    }
}
