/*
 * Passes listeners only while DomainManager.isEnabled is true and logs the flag each time; because
 * fetchDomain clears it, later pushes stop here.
 */
package com.zenroro.club.sv.common.net

import com.zenroro.club.sv.common.utils.AppLogger

object OnceFlagFilter : io.reactivex.functions.Predicate<DomainSwitchListener> {
    override fun test(it: DomainSwitchListener): Boolean {
        AppLogger.getInstance().log("DOMAIN_FLOW", "onceFlag=${DomainManager.isEnabled}")
        return DomainManager.isEnabled
    }
}
