/*
 * Shows a level-up notice in two variants: showBoyUpgrade for energy levels and showGirlUpgrade
 * for charm levels. The constructor inflates the layout and binds the views, so one of the show
 * methods should run before the dialog is shown; it fills the image, level and texts and picks
 * which button group is visible. Both variants wire the help row to dismiss the dialog and open a
 * web page through openHelpPage. The girl variant also wires its first button to the fast chat
 * screen.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.UpgradeGirlFunction;
import com.zenroro.club.sv.gift.widget.StrokeTextView;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zy.tianwo.chat.R;

public class UpgradeTipsDialog extends Dialog {

    private Window window;

    /**
     * Package-visible so the click listener classes can start activities and write settings with
     * it.
     */
    Context context;
    private ImageView topImage;
    private StrokeTextView topLevel;
    private TextView title;
    private TextView tips;
    private LinearLayout girlLayout;
    private LinearLayout boyLayout;
    private LinearLayout girlBtn1;
    private LinearLayout girlBtn2;
    private LinearLayout boyBtn1;
    private LinearLayout boyBtn2;
    private TextView girlBtn1Title;
    private TextView girlBtn1Tips;
    private TextView girlBtn2Title;
    private TextView boyBtn1Title;
    private TextView boyBtn1Tips;
    private TextView boyBtn2Title;
    private TextView boyBtn2Tips;
    private LinearLayout helpLayout;

    public UpgradeTipsDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        init();
    }

    /**
     * Only binds views and sets no text or listener, so the dialog shows layout defaults until a
     * show method runs.
     */
    private void init() {
        window = getWindow();
        window.setContentView(R.layout.dialog_user_upgrade_tips);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        topImage = (ImageView) findViewById(R.id.dialog_user_upgrade_top_img);
        topLevel = (StrokeTextView) findViewById(R.id.dialog_user_upgrade_top_level);
        title = (TextView) findViewById(R.id.dialog_user_upgrade_title);
        tips = (TextView) findViewById(R.id.dialog_user_upgrade_tips);
        girlLayout = (LinearLayout) findViewById(R.id.dialog_user_upgrade_girl_layout);
        boyLayout = (LinearLayout) findViewById(R.id.dialog_user_upgrade_boy_layout);
        girlBtn1 = (LinearLayout) findViewById(R.id.dialog_user_upgrade_girl_btn1);
        girlBtn2 = (LinearLayout) findViewById(R.id.dialog_user_upgrade_girl_btn2);
        boyBtn1 = (LinearLayout) findViewById(R.id.dialog_user_upgrade_boy_btn1);
        boyBtn2 = (LinearLayout) findViewById(R.id.dialog_user_upgrade_boy_btn2);

        girlBtn1Title = (TextView) findViewById(R.id.dialog_user_upgrade_girl_btn1_title);
        girlBtn1Tips = (TextView) findViewById(R.id.dialog_user_upgrade_girl_btn1_tips);
        girlBtn2Title = (TextView) findViewById(R.id.dialog_user_upgrade_girl_btn2_title);
        boyBtn1Title = (TextView) findViewById(R.id.dialog_user_upgrade_boy_btn1_title);
        boyBtn1Tips = (TextView) findViewById(R.id.dialog_user_upgrade_boy_btn1_tips);
        boyBtn2Title = (TextView) findViewById(R.id.dialog_user_upgrade_boy_btn2_title);
        boyBtn2Tips = (TextView) findViewById(R.id.dialog_user_upgrade_boy_btn2_tips);

        helpLayout = (LinearLayout) findViewById(R.id.dialog_user_upgrade_help);
    }

    /**
     * For level 5 the badge reads "Lv.5" and the title and tips embed 5 too. The girl group is
     * hidden and the boy group is shown.
     */
    public void showBoyUpgrade(int level, String boyBtn1Tips,
                               String boyBtn2Tips, String helpLink) {
        topImage.setImageResource(R.drawable.dialog_upgrade_boy_top);
        topLevel.setText("Lv." + level);
        title.setText("恭喜升级到能量" + level + "级!");
        tips.setText("能量" + level + "级享受权限");
        girlLayout.setVisibility(View.GONE);
        boyLayout.setVisibility(View.VISIBLE);
        // The parameters shadow the fields of the same name. The this. prefix picks the TextView
        // fields, while the bare names are the strings passed in.
        this.boyBtn1Tips.setText(boyBtn1Tips);
        this.boyBtn2Tips.setText(boyBtn2Tips);

        // Calling this again replaces the earlier help listener, since a view keeps one click
        // listener.
        helpLayout.setOnClickListener(new HelpLinkClickListener(this, helpLink));
    }

    public void showGirlUpgrade(int level, UpgradeGirlFunction function,
                                String helpLink) {
        topImage.setImageResource(R.drawable.dialog_upgrade_girl_top);
        topLevel.setText("Lv." + level);
        title.setText("恭喜升级到魅力" + level + "级!");
        tips.setText("魅力" + level + "级享受权限");
        girlLayout.setVisibility(View.VISIBLE);
        boyLayout.setVisibility(View.GONE);
        // function must not be null. Its content and tips fill the first girl button, and the
        // listener uses the same object to decide whether a click opens fast chat.
        girlBtn1Title.setText(function.getContent());
        girlBtn1Tips.setText(function.getTips());

        helpLayout.setOnClickListener(new GirlHelpLinkClickListener(this, helpLink));
        girlBtn1.setOnClickListener(new GirlFastChatClickListener(this, function));
    }

    /**
     * Starts the web view screen with the url under the extra key "hall_master_data" and a fixed
     * title. The calling listeners dismiss the dialog first.
     */
    final void openHelpPage(String url) {
        Intent i = new Intent(context, BannerWebViewActivity.class);
        i.putExtra("hall_master_data", url);
        i.putExtra("title", "如何快速升级");
        context.startActivity(i);
    }
}
