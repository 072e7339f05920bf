/*
 * Keeps only the value 1, so other effects are neither stored nor acted on.
 */
package com.zenroro.club.sv.common.net

object ValueOneFilter : io.reactivex.functions.Predicate<Int> {
    override fun test(it: Int): Boolean {
        return it == 1
    }
}
