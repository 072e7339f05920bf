/*
 * Opens the invite page in BannerWebViewActivity when clicked. It reads the page address from the
 * "file_settings" preferences under the key "invite_url" and passes it as the "hall_master_data"
 * extra.
 */
package com.zenroro.club.sv.room.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class InviteClickListener implements View.OnClickListener {

    final ChatRoomPopup owner;

    InviteClickListener(ChatRoomPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SpUtils prefs = SpUtils.getInstance(owner.context, "file_settings");
        String url = (String) prefs.get("invite_url", "");
        // A missing or empty stored address makes the click do nothing, with no feedback to the
        // user.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(owner.context, BannerWebViewActivity.class);
        intent.putExtra("title", "邀请有礼");
        intent.putExtra("hall_master_data", url);
        owner.context.startActivity(intent);
    }
}
