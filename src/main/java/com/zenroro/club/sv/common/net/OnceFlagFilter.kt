package com.zenroro.club.sv.common.net

import com.zenroro.club.sv.common.utils.AppLogger

object OnceFlagFilter : f.a.d.g_2<DomainSwitchListener> {
    override fun test(it: DomainSwitchListener): Boolean {
        AppLogger.getInstance().log("DOMAIN_FLOW", "onceFlag=${DomainManager.isEnabled}")
        return DomainManager.isEnabled
    }
}
