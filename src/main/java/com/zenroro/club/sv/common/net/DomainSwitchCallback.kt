/*
 * Handles the reply to a domain switch request. On success it applies any returned domain, then
 * reports true to the listener; on failure it reports false and prints the error.
 */
package com.zenroro.club.sv.common.net

import com.zenroro.club.sv.api.DomainConfig
import com.zenroro.club.sv.bean.DomainSwitchResponse
import com.zenroro.club.sv.common.utils.AppLogger

class DomainSwitchCallback(
    private val listener: DomainSwitchListener?,
    cls: Class<*>
) : BaseJsonResponseHandler(cls) {
    override fun onSuccess(baseResult: HttpBaseResponse) {
        val domainData = (baseResult as DomainSwitchResponse).data
        // With no data or no domain, nothing is applied, but the listener below is still told
        // true.
        domainData?.domain?.let { domain ->
            AppLogger.getInstance().log("DOMAIN_FLOW", "修改域名")
            DomainConfig.applyDomain(domain)
            AppLogger.getInstance().log("DOMAIN_FLOW", "域名修改为:$domain")
        }
        listener?.onDomainSwitched(true)
    }

    /**
     * The listener is notified before the stack trace is printed.
     */
    override fun onFailurePre(error: Throwable) {
        listener?.onDomainSwitched(false)
        error.printStackTrace()
    }
}
