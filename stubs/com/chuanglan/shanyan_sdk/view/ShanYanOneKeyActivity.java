// Stand-in for the ShanYan SDK's auth page: shows the masked number; a tap logs in with the cached access code.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Button;

import com.chuanglan.shanyan_sdk.auth.OneKeyLoginHandler;

import java.lang.ref.WeakReference;

public class ShanYanOneKeyActivity extends Activity {

    public static WeakReference<ShanYanOneKeyActivity> activityReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityReference = new WeakReference<>(this);
        Button login = new Button(this);
        login.setText(getIntent().getStringExtra("fakeMobile"));
        login.setOnClickListener(v -> OneKeyLoginHandler.getInstance().finishLogin(getIntent().getStringExtra("operator"),
                getIntent().getStringExtra("accessCode"), "", getIntent().getBooleanExtra("isFinish", true),
                SystemClock.uptimeMillis(), getIntent().getLongExtra("initTime", 0)));
        setContentView(login);
    }
}
