/*
 * Handles the reply to a customer-service URL request. A network failure shows the fail_to_net
 * toast. A result of 1 with a non-null data URL opens KeFuActivity on that URL.
 */
package com.zenroro.club.sv.live.activity;

import android.content.Context;
import android.content.Intent;

import com.zenroro.club.sv.bean.http.CustomServiceResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * API 回调，处理客服 URL 获取结果
 */
final class CustomServiceCallback extends BaseJsonResponseHandler {

    private final Context context;

    CustomServiceCallback(Class responseClass, Context context) {
        super(responseClass);
        this.context = context;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToastMessage(context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CustomServiceResponse csResponse = ((CustomServiceResponse) response);
            // A null data body or URL, or any result other than 1, ends here with no message.
            if (csResponse.getData() != null && csResponse.getData().getUrl() != null) {
                Intent intent = new Intent(context, KeFuActivity.class);
                intent.putExtra("hall_master_data", csResponse.getData().getUrl());
                intent.putExtra("title", "咨询客服");
                // The URL travels under "hall_master_data", the extra that
                // BannerWebViewClient.openedOffHost compares link hosts against, together with a
                // fixed title.
                context.startActivity(intent);
            }
        }
    }
}
