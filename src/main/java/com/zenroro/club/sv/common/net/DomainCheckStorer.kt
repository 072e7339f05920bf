package com.zenroro.club.sv.common.net

import com.zenroro.club.sv.common.utils.SpUtils
import com.zenroro.club.sv.message.ChatManager

object DomainCheckStorer : f.a.d.d_2<Int> {
    override fun accept(it: Int) {
        SpUtils.getInstance(ChatManager.getAppContext(), "domainCheck").put("domainCheck", it)
    }
}
