/*
 * Logs the server's effect value and passes it on; ValueOneFilter then lets only 1 through to
 * storage and fetching.
 */
package com.zenroro.club.sv.common.net

import com.zenroro.club.sv.bean.DomainData
import com.zenroro.club.sv.common.utils.AppLogger

object EffectMapper : io.reactivex.functions.Function<DomainData, Int> {
    override fun apply(it: DomainData): Int {
        AppLogger.getInstance().log("DOMAIN_FLOW", "接口effect=${it.effect} ")
        return it.effect
    }
}
