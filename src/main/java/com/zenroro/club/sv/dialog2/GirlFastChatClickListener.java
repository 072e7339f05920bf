/*
 * Handles the fast-chat button of the upgrade dialog. Only when the function's url is
 * "app_fastchat" does it record a flag in settings, close the dialog and open the fast chat
 * screen.
 */
package com.zenroro.club.sv.dialog2;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.bean.UpgradeGirlFunction;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;

class GirlFastChatClickListener implements View.OnClickListener {
    final UpgradeTipsDialog dialog;
    final UpgradeGirlFunction function;

    GirlFastChatClickListener(UpgradeTipsDialog dialog, UpgradeGirlFunction upgradeGirlFunction) {
        this.dialog = dialog;
        this.function = upgradeGirlFunction;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Calling equals on the literal lets a null url fall through. Any other url leaves the
        // dialog open and does nothing.
        if ("app_fastchat".equals(this.function.getUrl())) {
            intent = new Intent(dialog.context, EasyChatActivity.class);
            SpUtils.getInstance(dialog.context, "file_settings").put("girl_fast_chat_tips", true);
        }
        if (intent != null) {
            dialog.dismiss();
            dialog.context.startActivity(intent);
        }
    }
}
