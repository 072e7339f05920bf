/*
 * Edits the signed-in user's nickname and birthday and shows the sex and number id passed in.
 * onCreate reads the originals from the intent, splits the birthday into year, month and day for
 * the pickers, and puts the original birthday in birthdayText's tag. Confirming the pickers
 * overwrites that tag with year-month-day. Save compares the name field and the tag with the
 * originals to choose which update requests to send. nicknameOnly picks the notice shown above the
 * name and whether the noble image and the noble-page link appear.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.PickerScrollView;
import com.zenroro.club.sv.bean.Pickers;
import com.zenroro.club.sv.bean.http.my.UpdateNameResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class UserBasicDataActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private ImageView nobleImage;
    private TextView titleLeft;
    private TextView titleRight;
    private RelativeLayout saveLayout;
    EditText usernameEdit;
    private TextView sexText;
    private TextView numidText;
    /**
     * Birthday as passed in, split on slashes in onCreate; it is the first tag of birthdayText and
     * one baseline in isBirthdayChanged.
     */
    private String originalBirthday;
    private String originalName;
    private RelativeLayout pickerLayout;
    private PickerScrollView yearPicker;
    private PickerScrollView monthPicker;
    private PickerScrollView dayPicker;
    private TextView pickerOkButton;
    private RelativeLayout birthdayMenu;
    private TextView birthdayText;
    private String userStar;
    private int userSex;
    private int birthdayYear;
    private int birthdayMonth;
    private int birthdayDay;
    private String[] birthdayParts;
    /**
     * 2 when save sends both update requests, 1 when it sends one.
     */
    int saveMode;
    private int numid;
    private String birthdayValue;
    int nicknameOnly;
    Intent launchIntent;

    /**
     * Years count down from the current year minus 18 over 42 entries: with current year Y, index
     * 0 is Y-18 and index 41 is Y-59, and a birthday year of Y-20 is preselected at index 2.
     * Months and days are selected at their value minus one, and the day list always has 31
     * entries.
     */
    private void initPickers() {
        Calendar calendar = Calendar.getInstance();
        int latestYear = calendar.get(Calendar.YEAR) - 18;
        ArrayList years = new ArrayList();
        for (int i = 0; i < 42; i++) {
            String year = "" + (latestYear - i);
            String yearLabel = year + "年";
            years.add(new Pickers(yearLabel, year));
        }
        this.yearPicker.setData(years);
        this.yearPicker.setSelected(latestYear - this.birthdayYear);
        ArrayList months = new ArrayList();
        for (int i = 0; i < 12; i++) {
            String month = "" + (i + 1);
            String monthLabel = month + "月";
            months.add(new Pickers(monthLabel, month));
        }
        this.monthPicker.setData(months);
        this.monthPicker.setSelected(this.birthdayMonth - 1);
        ArrayList days = new ArrayList();
        for (int i = 0; i < 31; i++) {
            String day = "" + (i + 1);
            String dayLabel = day + "日";
            days.add(new Pickers(dayLabel, day));
        }
        this.dayPicker.setData(days);
        this.dayPicker.setSelected(this.birthdayDay - 1);
    }

    /**
     * Reads each picker's current entry through getShowId as an integer and shows year/month/day
     * with the zodiac sign from CommonUtils. It stores year-month-day without zero padding as the
     * tag that save compares and sends, so year Y, month 3 and day 7 give the tag Y-3-7.
     */
    private void updateBirthdayText() {
        int year = Integer.valueOf(this.yearPicker.getCurrentPickers().getShowId());
        int month = Integer.valueOf(this.monthPicker.getCurrentPickers().getShowId());
        int day = Integer.valueOf(this.dayPicker.getCurrentPickers().getShowId());
        this.birthdayText.setText(year + "/" + month + "/" + day + "(" + CommonUtils.getZodiacSign(month, day) + ")");
        this.birthdayText.setTag(year + "-" + month + "-" + day);
    }

    /**
     * Until the picker is confirmed the tag holds originalBirthday itself, so this stays false,
     * also when no original birthday was passed.
     */
    public boolean isBirthdayChanged() {
        boolean changed = false;
        // A tag equal to either the original string or the parsed year-month-day counts as
        // unchanged: an original of Y/3/7 with a confirmed picker of Y-3-7 gives false.
        // String.valueOf turns a null value into the text null, so neither side throws.
        if (!String.valueOf(this.originalBirthday).equals(String.valueOf(this.birthdayText.getTag()))
                && !(this.birthdayYear + "-" + this.birthdayMonth + "-" + this.birthdayDay).equals(String.valueOf(this.birthdayText.getTag())))
            changed = true;
        return changed;
    }

    public boolean isNicknameChanged() {
        // Starts as changed and is cleared when the original name is missing or equals the field
        // text; a missing original also shows the network-failure toast.
        boolean changed = true;
        if (this.originalName == null) {
            CommonUtils.showToast(getApplicationContext(), getString(R.string.fail_to_net));
            changed = false;
        } else if (this.originalName.equals(this.usernameEdit.getText().toString()))
            changed = false;
        return changed;
    }

    /**
     * Binds the views and sets this activity as the click listener for them; onCreate calls it
     * before filling any of these views.
     */
    public void initView() {
        this.sexText = ((TextView) findViewById(R.id.sexText));
        this.saveLayout = ((RelativeLayout) findViewById(R.id.top_save));
        this.backLayout = ((RelativeLayout) findViewById(R.id.topuserbasic_back));
        this.usernameEdit = ((EditText) findViewById(R.id.usernameEditText));
        this.pickerLayout = ((RelativeLayout) findViewById(R.id.picker_layout));
        this.yearPicker = ((PickerScrollView) findViewById(R.id.picker_year));
        this.monthPicker = ((PickerScrollView) findViewById(R.id.picker_month));
        this.dayPicker = ((PickerScrollView) findViewById(R.id.picker_day));
        this.pickerOkButton = ((TextView) findViewById(R.id.picker_ok));
        this.birthdayMenu = ((RelativeLayout) findViewById(R.id.birthdaymenu));
        this.birthdayText = ((TextView) findViewById(R.id.birthdayText));
        this.numidText = ((TextView) findViewById(R.id.numidText));
        this.birthdayMenu.setOnClickListener(this);
        this.pickerOkButton.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.saveLayout.setOnClickListener(this);
        this.usernameEdit.setOnClickListener(this);
        titleLeft = (TextView) findViewById(R.id.title_left);
        titleRight = (TextView) findViewById(R.id.title_right);
        nobleImage = (ImageView) findViewById(R.id.noble_img);
        titleRight.setText("了解贵族特权>");
        titleRight.setOnClickListener(this);
    }

    /**
     * Posts the login parameters plus the birthday value to the birthday endpoint.
     * UserBasicDataCallback gets this reply, while updateNickname's replies go to
     * UserBasicDataSaveCallback.
     */
    public void updateBirthday(String birthday) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("birthday", birthday);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/update_birthday"), new RequestParams(params), new UserBasicDataCallback(this, UpdateNameResponse.class));
    }

    public void updateNickname(String nickname) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("nickname", nickname);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/update_nickname"), new RequestParams(params), new UserBasicDataSaveCallback(this, UpdateNameResponse.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.usernameEditText:
                this.usernameEdit.setCursorVisible(true);
                break;
            case R.id.birthdaymenu:
                this.pickerLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.picker_ok:
                // Opening the panel alone changes nothing; only this confirm copies the selection
                // into birthdayText and its tag.
                this.pickerLayout.setVisibility(View.GONE);
                updateBirthdayText();
                break;
            case R.id.top_save:
                // If both changed, the birthday and then the nickname are sent with saveMode 2; if
                // one changed, only that update is sent with saveMode 1; if neither changed, the
                // screen closes with no request.
                if (isNicknameChanged() && isBirthdayChanged()) {
                    this.saveMode = 2;
                    // The tag here is the picker's year-month-day, since isBirthdayChanged is
                    // false while the tag still holds the original.
                    updateBirthday((String) this.birthdayText.getTag());
                    this.updateNickname(this.usernameEdit.getText().toString());
                } else if (isNicknameChanged() && !isBirthdayChanged()) {
                    this.saveMode = 1;
                    this.updateNickname(this.usernameEdit.getText().toString());
                } else if (!isNicknameChanged() && isBirthdayChanged()) {
                    this.saveMode = 1;
                    updateBirthday((String) this.birthdayText.getTag());
                } else {
                    finish();
                }
                break;
            case R.id.title_right:
                Intent i = new Intent(this, BannerWebViewActivity.class);
                i.putExtra("hall_master_data", DomainConfig.buildUrl("/event/royal"));
                i.putExtra("title", "贵族中心");
                startActivity(i);
                break;
            case R.id.topuserbasic_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userbasicdata);
        initView();
        originalName = this.getIntent().getStringExtra("name");
        numid = this.getIntent().getIntExtra("numid", 0);
        originalBirthday = this.getIntent().getStringExtra("userBirthday");
        userStar = this.getIntent().getStringExtra("userStar");
        userSex = this.getIntent().getIntExtra("userSexr", 0);
        nicknameOnly = getIntent().getIntExtra("nickname_only", 0);
        // Only a non-empty birthday is split. It needs three slash-separated integers, or
        // Integer.valueOf or the array index throws. With no birthday, year, month and day stay 0.
        if (originalBirthday != null && !originalBirthday.equals("")) {
            this.birthdayParts = this.originalBirthday.split("/");
            this.birthdayYear = Integer.valueOf(birthdayParts[0]);
            this.birthdayMonth = Integer.valueOf(birthdayParts[1]);
            this.birthdayDay = Integer.valueOf(birthdayParts[2]);
        }
        // Other values leave the notice and both views as the layout sets them.
        if (nicknameOnly == 0) {
            titleLeft.setText(Html.fromHtml("达到 " + "<font color='#ff464a'>" + "铂金贵族" + "</font> 等级，昵称会被自动设置为专属昵称。"));
            nobleImage.setVisibility(View.GONE);
            titleRight.setVisibility(View.VISIBLE);
        } else if (nicknameOnly == 1) {
            titleLeft.setText(Html.fromHtml("你当前贵族等级达到铂金以上，昵称已被设置为专属昵称~"));
            nobleImage.setVisibility(View.VISIBLE);
            titleRight.setVisibility(View.GONE);
        } else if (nicknameOnly == 2) {
            titleLeft.setText(Html.fromHtml("因存在重名情况，专属昵称" + "<font color='#ff464a'>" + "设置失败！" + "</font>" + "更换个昵称试试吧~"));
            nobleImage.setVisibility(View.GONE);
            titleRight.setVisibility(View.GONE);
        }
        usernameEdit.setText(originalName);
        this.numidText.setText(numid + "");
        birthdayValue = originalBirthday + "(" + userStar + ")";
        this.birthdayText.setText(originalBirthday + "(" + userStar + ")");
        // Starting the tag at the original keeps isBirthdayChanged false until the picker is
        // confirmed with a different date.
        this.birthdayText.setTag(originalBirthday);
        // The sex comes from the userSexr extra: 1 picks the first label, and anything else,
        // including the missing default 0, picks the second.
        if (userSex == 1) {
            sexText.setText("学长");
        } else {
            sexText.setText("学妹");
        }
        this.initPickers();
    }
}
