package com.zenroro.club.sv.common.net

object CallbackRegistrar : f.a.d.d_2<DomainSwitchListener> {
    override fun accept(listener: DomainSwitchListener) {
        DomainManager.callback = listener
    }
}
