/*
 * Drives the account screens as a user would, under Robolectric. Each test logs in a phone number
 * of its own, moves through settings by taps and started intents, and checks the screens, the
 * session and the account record that BACKEND keeps. Typing and tapping first pass through
 * reachable, so a hidden or off-window field fails the test instead of being filled. SMS codes are
 * read from BACKEND's state once the app has asked for them.
 */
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
import com.zenroro.club.sv.settings.activity.AccountSafetyActivity;
import com.zenroro.club.sv.settings.activity.SettingsActivity;
import com.zenroro.club.sv.start.activity.StartActivity;
import com.zy.tianwo.chat.R;

import backend.BackendState;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A fixed phone-sized screen, so the checks on where views lie run against one known window size.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AccountTest extends AppTest {

    /**
     * Checks reachability first, because setText alone would fill a field that no user could see.
     */
    private static void type(View screen, int id, String text) {
        reachable(screen.findViewById(id));
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the visible view that shows the text. */
    private static boolean click(View v, String text) {
        // Searches depth-first and stops at the first match; because isShown also checks
        // ancestors, neither a hidden view nor anything inside it is clicked.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            tap(v);
            return true;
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

    /** Opens 账号安全 from the settings screen, as a user does. */
    private AccountSafetyActivity accountSafety() {
        // Settings is built directly; only the step to account safety goes through a tap and the
        // intent it starts.
        SettingsActivity settings = start(SettingsActivity.class);
        tap(settings.findViewById(R.id.settings_account_safety));
        return follow(AccountSafetyActivity.class, 3000);
    }

    @Test
    public void bindPhoneMovesTheAccountToTheNewPhone() {
        login("13800001801");
        BackendState.Account account = BACKEND.state().accountByPhone("13800001801");
        String phone = "13800001802";
        AccountSafetyActivity safety = accountSafety();
        TextView mobile = safety.findViewById(R.id.mobileTv);
        // The label may be set after the screen is created, so the test polls for it for up to 5
        // s.
        assertTrue(runUntil(() -> "未绑定".equals(mobile.getText().toString()), 5000));
        tap(safety.findViewById(R.id.bindPrentRl));
        BindPhoneActivity screen = follow(BindPhoneActivity.class, 3000);
        View root = screen.getWindow().getDecorView();
        type(root, R.id.bind_phone, phone);
        tap(screen.findViewById(R.id.bind_verification_code_tips));
        // The tap must make the app ask BACKEND for a code; the field is filled only once BACKEND
        // has issued one for this number.
        assertTrue(runUntil(() -> BACKEND.state().code(phone) != null, 5000));
        type(root, R.id.bind_verification_code, BACKEND.state().code(phone));
        tap(screen.findViewById(R.id.bind_btn));
        assertTrue(runUntil(screen::isFinishing, 5000));
        assertEquals(List.of("绑定成功"), texts(ShadowToast.getLatestToast().getView()));
        // account was fetched before the bind, so this checks that the same record now holds the
        // new number.
        assertEquals(phone, account.phone);
        // A fresh account-safety screen, opened through settings again, must load the new number.
        assertTrue(runUntil(() -> phone.equals(((TextView) accountSafety().findViewById(R.id.mobileTv)).getText().toString()), 5000));
    }

    @Test
    public void setThenChangeThePassword() {
        String phone = "13800001803";
        login(phone);
        // Set on the session directly, skipping the bind screens that the first test covers.
        SessionState.getInstance().setStatus(1); // the phone is bound, as above
        BackendState.Account account = BACKEND.state().accountByPhone(phone);
        AccountSafetyActivity safety = accountSafety();
        // Half a second of looper time with no condition, which lets the screen settle before the
        // tap.
        runUntil(() -> false, 500);
        tap(safety.findViewById(R.id.settings_modify_password));
        SetPasswordActivity set = follow(SetPasswordActivity.class, 3000);
        View root = set.getWindow().getDecorView();
        type(root, R.id.forget_pwd_phone, phone);
        tap(set.findViewById(R.id.forget_pwd_verification_code_tips));
        assertTrue(runUntil(() -> BACKEND.state().code(phone) != null, 5000));
        type(root, R.id.forget_pwd_verification_code, BACKEND.state().code(phone));
        type(root, R.id.forget_pwd, "pass1234");
        type(root, R.id.forget_pwd_two, "pass1234");
        tap(set.findViewById(R.id.forget_pwd_btn));
        // The password is checked in BACKEND's record, so no login with it is needed.
        assertTrue(runUntil(() -> "pass1234".equals(account.password), 5000));

        // Built directly for the same session; pass1234 is now the old password.
        UpdatePasswordActivity update = start(UpdatePasswordActivity.class);
        root = update.getWindow().getDecorView();
        type(root, R.id.update_pwd_old, "pass1234");
        type(root, R.id.update_pwd_new, "word5678");
        type(root, R.id.update_pwd_new_two, "word5678");
        tap(update.findViewById(R.id.update_pwd_btn));
        assertTrue(runUntil(() -> "word5678".equals(account.password), 5000));
        // A short wait lets the dialog appear before the latest dialog is read.
        runUntil(() -> false, 300);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("密码修改成功，请重新登录"));
        assertTrue(click(dialog, update.getString(R.string.btn_ok)));
        next(LoginActivity.class, 3000);
        assertFalse(SessionState.getInstance().isLoggedIn());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        login("13800001804");
        assertTrue(SessionState.getInstance().isLoggedIn());
        SettingsActivity screen = start(SettingsActivity.class);
        tap(screen.findViewById(R.id.settings_exit));
        runUntil(() -> false, 300);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.btn_ok)));
        next(LoginActivity.class, 3000);
        // Logging out also closes the settings screen.
        assertTrue(screen.isFinishing());
        assertFalse(SessionState.getInstance().isLoggedIn());
        // NIMClient's status must be logged out too, not only the app's session.
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // a restart: the app starts anew from what it saved
        SessionState.getInstance().reset();
        // After reset, only what was stored before can restore a login, so reaching LoginActivity
        // shows that the logout was stored as well.
        LoginManager.getInstance().init(app());
        start(StartActivity.class);
        follow(LoginActivity.class, 5000);
    }
}
