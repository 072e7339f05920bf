// Stand-in for the ShanYan SDK's login task: asks the dispatcher, which has no carrier to reach here.
package com.chuanglan.shanyan_sdk.auth;

import com.chuanglan.shanyan_sdk.core.RequestDispatcher;

class LoginTask implements Runnable {

    private final AuthManager manager;
    private final long initTime;

    LoginTask(AuthManager manager, boolean isFinish, String encrypt, long clickTime, long initTime, String networkType, String apiType) {
        this.manager = manager;
        this.initTime = initTime;
    }

    @Override
    public void run() {
        RequestDispatcher.getInstance().dispatch(4, null, initTime, System.currentTimeMillis());
        manager.notifyFinish();
    }
}
