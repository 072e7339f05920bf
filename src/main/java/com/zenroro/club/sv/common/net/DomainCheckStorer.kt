/*
 * Stores the effect value under the "domainCheck" key, so later checkDomain and isDomainChecked
 * calls see a nonzero effect.
 */
package com.zenroro.club.sv.common.net

import com.zenroro.club.sv.common.utils.SpUtils
import com.zenroro.club.sv.message.ChatManager

object DomainCheckStorer : io.reactivex.functions.Consumer<Int> {
    override fun accept(it: Int) {
        SpUtils.getInstance(ChatManager.getAppContext(), "domainCheck").put("domainCheck", it)
    }
}
