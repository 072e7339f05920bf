package com.zenroro.club.sv.common.net

/**
 * Told by DomainSwitchCallback whether a domain switch request succeeded (true) or failed (false).
 */
interface DomainSwitchListener {
    fun onDomainSwitched(success: Boolean)
}
