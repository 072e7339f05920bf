package com.zenroro.club.sv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.login.activity.BindPhoneActivity;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.login.activity.SetPasswordActivity;
import com.zenroro.club.sv.login.activity.UpdatePasswordActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.settings.activity.SettingsActivity;
import com.zenroro.club.sv.start.activity.StartActivity;
import com.zy.tianwo.chat.R;

import backend.BackendState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the visible view that shows the text. */
    private static boolean click(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void bindPhoneMovesTheAccountToTheNewPhone() {
        login("13800001801");
        BackendState.Account account = BACKEND.state().accountByPhone("13800001801");
        String phone = "13800001802";
        BindPhoneActivity screen = start(BindPhoneActivity.class);
        View root = screen.getWindow().getDecorView();
        type(root, R.id.bind_phone, phone);
        screen.findViewById(R.id.bind_verification_code_tips).performClick();
        assertTrue(runUntil(() -> BACKEND.state().code(phone) != null, 5000));
        type(root, R.id.bind_verification_code, BACKEND.state().code(phone));
        screen.findViewById(R.id.bind_btn).performClick();
        assertTrue(runUntil(screen::isFinishing, 5000));
        assertEquals(phone, account.phone);
    }

    @Test
    public void setThenChangeThePassword() {
        String phone = "13800001803";
        login(phone);
        BackendState.Account account = BACKEND.state().accountByPhone(phone);
        SetPasswordActivity set = start(SetPasswordActivity.class);
        View root = set.getWindow().getDecorView();
        type(root, R.id.forget_pwd_phone, phone);
        set.findViewById(R.id.forget_pwd_verification_code_tips).performClick();
        assertTrue(runUntil(() -> BACKEND.state().code(phone) != null, 5000));
        type(root, R.id.forget_pwd_verification_code, BACKEND.state().code(phone));
        type(root, R.id.forget_pwd, "pass1234");
        type(root, R.id.forget_pwd_two, "pass1234");
        set.findViewById(R.id.forget_pwd_btn).performClick();
        assertTrue(runUntil(() -> "pass1234".equals(account.password), 5000));

        UpdatePasswordActivity update = start(UpdatePasswordActivity.class);
        root = update.getWindow().getDecorView();
        type(root, R.id.update_pwd_old, "pass1234");
        type(root, R.id.update_pwd_new, "word5678");
        type(root, R.id.update_pwd_new_two, "word5678");
        update.findViewById(R.id.update_pwd_btn).performClick();
        assertTrue(runUntil(() -> "word5678".equals(account.password), 5000));
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        login("13800001804");
        assertTrue(SessionState.getInstance().isLoggedIn());
        SettingsActivity screen = start(SettingsActivity.class);
        screen.findViewById(R.id.settings_exit).performClick();
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.btn_ok)));
        next(LoginActivity.class, 3000);
        assertTrue(screen.isFinishing());
        assertFalse(SessionState.getInstance().isLoggedIn());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // a restart: the app starts anew from what it saved
        SessionState.getInstance().reset();
        LoginManager.getInstance().init(app());
        start(StartActivity.class);
        follow(LoginActivity.class, 5000);
    }
}
