/*
 * Error handler for the check pipeline; it prints the stack trace, and the subscription then ends.
 */
package com.zenroro.club.sv.common.net

object PrintErrorConsumer : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
