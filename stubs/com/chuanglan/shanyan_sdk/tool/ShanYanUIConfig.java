// Stand-in for the ShanYan SDK's auth page configuration: it keeps what the app sets for the page it would draw.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.ui.ViewCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShanYanUIConfig {

    /** One view that the app adds to the page, with the callback for a tap on it. */
    public static class CustomView {
        public final View view;
        public final boolean finishOnTap;
        public final boolean inNavBar;
        public final ViewCallback callback;

        CustomView(View view, boolean finishOnTap, boolean inNavBar, ViewCallback callback) {
            this.view = view;
            this.finishOnTap = finishOnTap;
            this.inNavBar = inNavBar;
            this.callback = callback;
        }
    }

    public final Map<String, Object> values;
    public final List<CustomView> customViews;

    ShanYanUIConfig(Builder builder) {
        values = new HashMap<>(builder.values);
        customViews = new ArrayList<>(builder.customViews);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        public Builder setFullScreen(boolean value) {
            values.put("fullScreen", value);
            return this;
        }

        public Builder setStatusBarHidden(boolean value) {
            values.put("statusBarHidden", value);
            return this;
        }

        public Builder setLightColor(boolean value) {
            values.put("lightColor", value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            values.put("statusBarColor", value);
            return this;
        }

        public Builder setNavColor(int value) {
            values.put("navColor", value);
            return this;
        }

        public Builder setNavText(String value) {
            values.put("navText", value);
            return this;
        }

        public Builder setNavTextColor(int value) {
            values.put("navTextColor", value);
            return this;
        }

        public Builder setNavTextSize(int value) {
            values.put("navTextSize", value);
            return this;
        }

        public Builder setNavReturnImgHidden(boolean value) {
            values.put("navReturnImgHidden", value);
            return this;
        }

        public Builder setLogoImgPath(Drawable value) {
            values.put("logoImgPath", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            values.put("logoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            values.put("logoHeight", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            values.put("logoOffsetY", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            values.put("numberColor", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            values.put("numFieldOffsetY", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            values.put("numberSize", value);
            return this;
        }

        public Builder setDialogDimAmount(float value) {
            values.put("dialogDimAmount", value);
            return this;
        }

        public Builder setSloganHidden(boolean value) {
            values.put("sloganHidden", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            values.put("sloganOffsetY", value);
            return this;
        }

        public Builder setSloganTextSize(int value) {
            values.put("sloganTextSize", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            values.put("sloganTextColor", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            values.put("logBtnText", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            values.put("logBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            values.put("logBtnTextSize", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            values.put("logBtnHeight", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            values.put("logBtnOffsetY", value);
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            values.put("logBtnWidth", value);
            return this;
        }

        public Builder setLogBtnImgPath(Drawable value) {
            values.put("logBtnImgPath", value);
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int value) {
            values.put("privacyOffsetBottomY", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            values.put("privacyState", value);
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            values.put("privacyTextSize", value);
            return this;
        }

        public Builder setPrivacyOffsetX(int value) {
            values.put("privacyOffsetX", value);
            return this;
        }

        public Builder setPrivacyNavColor(int value) {
            values.put("privacyNavColor", value);
            return this;
        }

        public Builder setLoadingView(View value) {
            values.put("loadingView", value);
            return this;
        }

        public Builder setCheckedImgPath(Drawable value) {
            values.put("checkedImgPath", value);
            return this;
        }

        public Builder setUncheckedImgPath(Drawable value) {
            values.put("uncheckedImgPath", value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            values.put("appPrivacyOne", new String[] {name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            values.put("appPrivacyTwo", new String[] {name, url});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            values.put("appPrivacyColor", new int[] {baseColor, linkColor});
            return this;
        }

        public Builder setPrivacyText(String start, String and1, String and2, String and3, String end) {
            values.put("privacyText", new String[] {start, and1, and2, and3, end});
            return this;
        }

        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) {
            values.put("checkBoxMargin", new int[] {left, top, right, bottom});
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnTap, boolean inNavBar, ViewCallback callback) {
            customViews.add(new CustomView(view, finishOnTap, inNavBar, callback));
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
