/*
 * Handles the domain_check reply that StartActivity requests when the stored domainCheck flag is
 * 1. When the reply's effect is 1, it fetches a new domain with the login token and loads the init
 * config once that fetch calls back. On any other reply, or on failure, it re-enables
 * DomainManager, resets the flag to 0, loads the init config and starts a new domain check.
 */
package com.zenroro.club.sv.start.activity;

import com.zenroro.club.sv.bean.DomainCheckResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.DomainManager;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.LoginState;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.message.ChatManager;

class DomainCheckCallback extends BaseJsonResponseHandler {

    final StartActivity activity;

    DomainCheckCallback(StartActivity activity) {
        super(DomainCheckResponse.class);
        this.activity = activity;
    }


    @Override
    public void onFailurePre(Throwable error) {
        DomainManager.INSTANCE.setEnabled(true);
        error.printStackTrace();
        // With the flag back at 0, the next launch goes straight to loadInitConfig unless the flag
        // is set to 1 again.
        SpUtils.getInstance(ChatManager.getAppContext(), "domainCheck").put("domainCheck", 0);
        activity.loadInitConfig();
            DomainManager.INSTANCE.checkDomain();
    }


    @Override
    public void onSuccess(HttpBaseResponse response) {
        DomainCheckResponse cur = (DomainCheckResponse) response;
        boolean effectSuccess = false;
        if (cur.getData() != null && cur.getData().getEffect() == 1) {
            effectSuccess = true;
        }

        if (effectSuccess) {
            AppLogger.getInstance().log("DOMAIN_FLOW", "effect=1,切换域名");
            DomainManager.INSTANCE.fetchDomain(LoginState.TOKEN, result -> activity.loadInitConfig());
        } else {
            DomainManager.INSTANCE.setEnabled(true);
            AppLogger.getInstance().log("DOMAIN_FLOW", "effect置0,即将订阅domainCheck");
                SpUtils.getInstance(ChatManager.getAppContext(), "domainCheck").put("domainCheck", 0);
                activity.loadInitConfig();
                DomainManager.INSTANCE.checkDomain();
        }
    }
}
