/*
 * Last step of the check pipeline, run on the main thread: logs, then fetches a domain with the
 * current login type and the stored callback.
 */
package com.zenroro.club.sv.common.net

import com.zenroro.club.sv.appinfo.LoginManager
import com.zenroro.club.sv.common.utils.AppLogger

object DomainFetcher : io.reactivex.functions.Consumer<Int> {
    override fun accept(it: Int) {
        AppLogger.getInstance().log("DOMAIN_FLOW", "fetchDomain")
        DomainManager.fetchDomain(LoginManager.loginType, DomainManager.callback)
    }
}
