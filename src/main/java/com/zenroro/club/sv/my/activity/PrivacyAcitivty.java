package com.zenroro.club.sv.my.activity;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Privacy switches: hide my location (setting 10), hide me from my phone contacts (11, which
 * uploads the contacts' numbers) and hide me from the top list (18), through /pushsetting/set.
 */
public class PrivacyAcitivty extends BaseActivity implements View.OnClickListener {

    SpUtils settings;
    boolean hideLocation;
    boolean shieldContact;
    boolean hideTop;
    ImageView positionIcon;
    ImageView phoneNumberIcon;
    ImageView hiddenTopIcon;
    List<String> contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        settings = SpUtils.getInstance(this, "file_settings");
        ((TextView) findViewById(R.id.top_title)).setText("隐私设置");
        findViewById(R.id.top_back).setOnClickListener(this);
        positionIcon = findViewById(R.id.privacy_location_iv);
        phoneNumberIcon = findViewById(R.id.privacy_contact_iv);
        hiddenTopIcon = findViewById(R.id.privacy_top_iv);
        positionIcon.setOnClickListener(this);
        phoneNumberIcon.setOnClickListener(this);
        hiddenTopIcon.setOnClickListener(this);

        hideLocation = (boolean) settings.get("hidden_location", Boolean.FALSE);
        shieldContact = (boolean) settings.get("shield_contact", Boolean.FALSE);
        hideTop = (boolean) settings.get("hidden_wtop1", Boolean.FALSE);
        setSwitchIcon(positionIcon, hideLocation);
        setSwitchIcon(phoneNumberIcon, shieldContact);
        setSwitchIcon(hiddenTopIcon, hideTop);
    }

    final void setSwitchIcon(ImageView icon, boolean on) {
        icon.setImageResource(on ? R.drawable.on : R.drawable.off);
    }

    final void uploadPushSetting(int type, boolean flag) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", type + "");
        params.put("status", flag ? "1" : "0");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pushsetting/set"), new RequestParams(params),
                new PrivacySettingCallback(this, HttpBaseResponse.class, type));
    }

    /** Reads the phone numbers of the contacts and uploads them. */
    final void readContacts() {
        contacts = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (!TextUtils.isEmpty(number)) {
                    contacts.add(number.replace(" ", "").replace("-", ""));
                }
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
        if (contacts.size() > 0) {
            uploadPhoneBook(TextUtils.join(",", contacts));
        }
    }

    final void uploadPhoneBook(String mobiles) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("mobiles", mobiles);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/upload_phonebook"), new RequestParams(params),
                new PrivacyRequestCallback(this, HttpBaseResponse.class));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.privacy_location_iv) {
            hideLocation = !hideLocation;
            uploadPushSetting(10, hideLocation);
        } else if (id == R.id.privacy_contact_iv) {
            shieldContact = !shieldContact;
            if (shieldContact) {
                // Turning it on needs the contacts, so it is sent once reading them is allowed.
                AndPermissionCheck.requestPermission(new PrivacyPermissionListener(this), this, Manifest.permission.READ_CONTACTS);
            } else {
                uploadPushSetting(11, false);
            }
        } else if (id == R.id.privacy_top_iv) {
            hideTop = !hideTop;
            uploadPushSetting(18, hideTop);
        }
    }
}
