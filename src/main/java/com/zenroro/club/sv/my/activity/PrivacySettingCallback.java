/*
 * Confirms a privacy switch change. Only after the server returns a result of 1 does it redraw the
 * matching icon and store the value in settings, chosen by the setting type. For type 11 with
 * shielding on, it then uploads the cached contacts, or reads them when none are cached.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class PrivacySettingCallback extends BaseJsonResponseHandler {
    final PrivacyAcitivty activity;
    final int type;

    PrivacySettingCallback(PrivacyAcitivty activity, Class cls, int type) {
        super(cls);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // Type 10 maps to hidden_location, 11 to shield_contact, and 18 to hidden_wtop1.
            if (type == 10) {
                activity.setSwitchIcon(activity.positionIcon, activity.hideLocation);
                activity.settings.put("hidden_location", activity.hideLocation);
            } else if (type == 11) {
                activity.setSwitchIcon(activity.phoneNumberIcon, activity.shieldContact);
                activity.settings.put("shield_contact", activity.shieldContact);
                if (activity.shieldContact && activity.contacts != null && activity.contacts.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (String mobile : activity.contacts) {
                        sb.append(mobile).append(",");
                    }
                    // Joins the numbers with commas and drops the trailing comma. For example,
                    // ["138","139"] builds "138,139," and uploads "138,139".
                    activity.uploadPhoneBook(sb.toString().substring(0, sb.toString().length() - 1));
                } else if (activity.shieldContact) {
                    // With shielding on but no cached contacts, the contacts are read first.
                    activity.readContacts();
                }
            } else if (type == 18) {
                activity.setSwitchIcon(activity.hiddenTopIcon, activity.hideTop);
                activity.settings.put("hidden_wtop1", activity.hideTop);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
