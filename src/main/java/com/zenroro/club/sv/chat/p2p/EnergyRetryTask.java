/*
 * Delayed retry posted by EnergyQMDCallback.onFailure: it raises the host's retry counter by one
 * and refetches for the session account.
 */
package com.zenroro.club.sv.chat.p2p;

class EnergyRetryTask implements Runnable {
    final EnergyQMDCallback owner;
    EnergyRetryTask(EnergyQMDCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.host.pageIndex += 1;
        owner.host.getEnergyAndQMD(owner.host.sessionAccount);
    }
}
