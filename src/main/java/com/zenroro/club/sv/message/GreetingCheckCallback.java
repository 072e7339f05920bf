/*
 * Handles the greeting-availability response for MessageFragment. On result 1 it stores the data
 * on the fragment, then either shows the greet row with the fragment as its click listener or
 * hides it. Any other result, or a failure, leaves the row unchanged.
 */
package com.zenroro.club.sv.message;

import android.annotation.SuppressLint;
import android.view.View;

import com.zenroro.club.sv.bean.http.GreetingCheckResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class GreetingCheckCallback extends BaseJsonResponseHandler {
    final MessageFragment host;

    GreetingCheckCallback(MessageFragment messageFragment, Class cls) {
        super(cls);
        host = messageFragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        GreetingCheckResponse greetingCheckResponse = (GreetingCheckResponse) httpBaseResponse;
        if (greetingCheckResponse.getResult() == 1) {
            host.greetInfo = greetingCheckResponse.getData();
            if (host.greetInfo.isEnable()) {
                host.greetRl.setVisibility( View.VISIBLE);
                host.greetRl.setOnClickListener(host);
                // Example: a batch_num of 5 puts 5 into the second line. The first line is reset
                // to its fixed label, which replaces any countdown text left there.
                host.greetTv2.setText("点击一次可打" + host.greetInfo.getBatch_num() + "个招呼");
                host.greetTv1.setText("自动打招呼");
                return;
            }
            host.greetRl.setVisibility( View.GONE);
        }
    }
}
