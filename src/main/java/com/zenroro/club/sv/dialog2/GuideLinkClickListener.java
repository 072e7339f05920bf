/*
 * Click handler for an IncomeGirlDialog. It applies the push setting if the checkbox is ticked,
 * opens BannerWebViewActivity on a fixed page and then closes the dialog.
 */
package com.zenroro.club.sv.dialog2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class GuideLinkClickListener implements View.OnClickListener {
    final IncomeGirlDialog dialog;
    final CheckBox checkBox;
    final Context context;

    GuideLinkClickListener(IncomeGirlDialog incomeGirlDialog, CheckBox checkBox, Context context1) {
        this.dialog = incomeGirlDialog;
        this.checkBox = checkBox;
        this.context = context1;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            dialog.setPushSetting();
        }
        // The page address travels in the hall_master_data extra and the screen title in title.
        // The dialog is dismissed only after startActivity returns.
        Intent intent = new Intent(context, BannerWebViewActivity.class);
        intent.putExtra("hall_master_data", "http://news.app.example/?p=964");
        intent.putExtra("title", "教你赚钱");
        context.startActivity(intent);
        dialog.dismiss();
    }
}
