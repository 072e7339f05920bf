/*
 * Builds a top-aligned custom toast from the avchat_recharge_sum_popu_layout resource and keeps
 * one static instance, so a new call cancels the previous toast. The window animation is replaced
 * by reading the private mTN field and its mParams through reflection. The toast is returned
 * without being shown; showing it is left to the caller.
 */
package com.zenroro.club.sv.msg.avchat.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.DefaultSizes;
import com.luck.picture.lib.widget.toast.ToastCompat;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.lang.reflect.Field;

public class RechargeToast extends Toast {

    /**
     * Holds the most recently built toast, so that the next call to show can cancel it before
     * building a new one.
     */
    private static ToastCompat toastInstance;

    public static ToastCompat show(CharSequence text, int duration) {
        if (toastInstance != null) {
            toastInstance.cancel();
        }

        toastInstance = ToastCompat.makeText(ChatManager.getAppContext());
        LayoutInflater inflate = (LayoutInflater) ChatManager.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The text view's width is DefaultSizes.defaultMargin truncated to an int, and its height
        // is 48dp converted to pixels.
        int screenWidth = (int) DefaultSizes.defaultMargin;
        View view = inflate.inflate(R.layout.avchat_recharge_sum_popu_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, ScreenUtil.dip2px(48));
        TextView textView = view.findViewById(R.id.tv_avchat_recharge_content);
        textView.setLayoutParams(params);
        textView.setText(text);
        toastInstance.setView(view);

        // Anchors the toast at the top edge, with no x or y offset.
        toastInstance.setGravity(Gravity.TOP, 0, 0);
        toastInstance.setDuration(duration);
        //设置动画
        try {
            // getPrivateField only confirms that some class in the hierarchy has mTN. The value
            // itself is then read through the field declared on Toast.
            if (getPrivateField(toastInstance, "mTN") != null) {
                Field mTNField = Toast.class.getDeclaredField("mTN");
                mTNField.setAccessible(true);
                Object mTN = mTNField.get(toastInstance);
                Field mParamsField = mTN.getClass().getDeclaredField("mParams");
                mParamsField.setAccessible(true);
                WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) mParamsField.get(mTN);
                // Sets the AnimTopIn style as the toast window's animation. Any reflection failure
                // is swallowed, and the toast keeps its default animation.
                mParams.windowAnimations = R.style.AnimTopIn;
            }
        } catch (Exception e) {
        }
        return toastInstance;
    }

    /**
     * Fields declared by the object's runtime class or any of its superclasses are found.
     */
    private static Object getPrivateField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = null;
        // Walks from the runtime class up to Object and stops at the first class that declares the
        // field.
        for (Class<?> c = object.getClass(); c != null && field == null; c = c.getSuperclass()) {
            try {
                field = c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ignored) {
            }
        }
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        // Returns null when no class in the hierarchy declares the field.
        return null;
    }

    protected RechargeToast() {
        super(null);
    }
}
