package com.zenroro.club.sv.common.net

import com.zenroro.club.sv.appinfo.login.LoginHelper
import com.zenroro.club.sv.common.utils.AppLogger

object DomainFetcher : f.a.d.d_2<Int> {
    override fun accept(it: Int) {
        AppLogger.getInstance().log("DOMAIN_FLOW", "fetchDomain")
        DomainManager.fetchDomain(LoginHelper.lastLoginState, DomainManager.callback)
    }
}
