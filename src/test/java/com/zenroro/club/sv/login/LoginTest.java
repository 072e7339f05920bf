/*
 * Drives the login screens against the in-process backend state. It covers code login, password
 * login with its character check and its Enter key, the forgotten-password reset, the area-code
 * picker and the two choices on the one-key screen. Each test sets an account's password or reads
 * the issued code straight from BACKEND.state(), acts on views by id, and then checks the started
 * activity, the session's uid, or the latest toast or dialog. The two private helpers keep typing
 * and the password form's setup in one place.
 */
package com.zenroro.club.sv.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.view.KeyEvent;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.login.activity.AreaCodeActivity;
import com.zenroro.club.sv.login.activity.ForgetPasswordActivity;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.login.activity.PhoneLoginActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zy.tianwo.chat.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LoginTest extends AppTest {

    /**
     * Every field goes through reachable before its text is written; setText fills the EditText
     * directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        reachable(screen.findViewById(id));
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Gives the phone's account the password abc123, opens the password form and fills in the phone and the given password. */
    private static PhoneLoginActivity passwordForm(String phone, String typed) {
        // The password is set on the backend account before the form opens, so a typed abc123
        // matches and any other value does not.
        BACKEND.state().accountByPhone(phone).password = "abc123";
        PhoneLoginActivity screen = start(PhoneLoginActivity.class);
        // phoneLoginTv switches the screen to the password form, and the wait below lasts until
        // that form's login button is shown.
        tap(screen.findViewById(R.id.phoneLoginTv));
        runUntil(() -> screen.findViewById(R.id.login_btn_text).isShown(), 2000);
        type(screen, R.id.login_username_input, phone);
        type(screen, R.id.login_password_input, typed);
        return screen;
    }

    @Test
    public void phoneAndCodeLogsInAndOpensHome() {
        String phone = "13800001701";
        PhoneLoginActivity screen = start(PhoneLoginActivity.class);
        type(screen, R.id.phone, phone);
        tap(screen.findViewById(R.id.verification_code_tips));
        // The issued code is read back from the backend state, which is the only place the test
        // can see it.
        assertTrue(runUntil(() -> BACKEND.state().code(phone) != null, 5000));
        type(screen, R.id.verification_code, BACKEND.state().code(phone));
        tap(screen.findViewById(R.id.loginTv));
        next(HomeActivity.class, 10000);
        // Login is confirmed in two ways: the session's uid must match the backend account, and
        // the logged-in flag must be set.
        assertEquals(BACKEND.state().accountByPhone(phone).uid, SessionState.getInstance().getUid());
        assertTrue(SessionState.getInstance().isLoggedIn());
    }

    @Test
    public void codeLoginButtonsShowTheirWordsAndAreaCodeStartsAtPlus86() {
        PhoneLoginActivity screen = start(PhoneLoginActivity.class);
        for (int id : new int[] {R.id.verification_code_tips, R.id.loginTv, R.id.phoneLoginTv}) {
            TextView button = screen.findViewById(id);
            // Each of the three buttons must be shown, carry text, and be laid out with a non-zero
            // width and height.
            assertTrue(button.isShown() && button.getText().length() > 0 && button.getWidth() > 0 && button.getHeight() > 0);
        }
        assertEquals("获取验证码", ((TextView) screen.findViewById(R.id.verification_code_tips)).getText().toString());
        assertEquals("+86", ((TextView) screen.findViewById(R.id.area_code_text)).getText().toString());
    }

    @Test
    public void emptyPhoneAsksForACorrectPhone() {
        PhoneLoginActivity screen = start(PhoneLoginActivity.class);
        // The code request is made with no phone typed; the refusal comes as a dialog, not a
        // toast.
        tap(screen.findViewById(R.id.verification_code_tips));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请输入正确手机号"));
    }

    @Test
    public void wrongCodeIsRefusedAndStaysOnTheScreen() {
        String phone = "13800001704";
        PhoneLoginActivity screen = start(PhoneLoginActivity.class);
        type(screen, R.id.phone, phone);
        tap(screen.findViewById(R.id.verification_code_tips));
        assertTrue(runUntil(() -> BACKEND.state().code(phone) != null, 5000));
        // This picks a value that cannot equal the issued code: 000000, or 111111 when the code
        // itself is 000000.
        String wrong = BACKEND.state().code(phone).equals("000000") ? "111111" : "000000";
        type(screen, R.id.verification_code, wrong);
        tap(screen.findViewById(R.id.loginTv));
        assertTrue(runUntil(() -> ShadowToast.getLatestToast() != null
                && texts(ShadowToast.getLatestToast().getView()).contains("验证码错误"), 5000));
        // No activity was started and the screen is not finishing, so the refusal left the user on
        // this screen.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void phoneAndPasswordLogsInAndRefusesOtherCharacters() {
        String phone = "13800001702";
        // abc_12 contains an underscore, so the first tap must end in the digits-and-letters
        // toast; the same form then logs in with abc123.
        PhoneLoginActivity screen = passwordForm(phone, "abc_12");
        assertTrue("the password is masked", ((EditText) screen.findViewById(R.id.login_password_input)).getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(screen.findViewById(R.id.login_btn_text));
        assertEquals(List.of("密码格式有误，只能为数字、字母"), texts(ShadowToast.getLatestToast().getView()));
        type(screen, R.id.login_password_input, "abc123");
        tap(screen.findViewById(R.id.login_btn_text));
        next(HomeActivity.class, 10000);
        assertEquals(BACKEND.state().accountByPhone(phone).uid, SessionState.getInstance().getUid());
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheCode() {
        String phone = "13800001703";
        // The old password differs from new456, so the wait below can pass only once the reset has
        // reached the backend.
        BACKEND.state().accountByPhone(phone).password = "old123";
        PhoneLoginActivity login = start(PhoneLoginActivity.class);
        tap(login.findViewById(R.id.phoneLoginTv));
        runUntil(() -> login.findViewById(R.id.login_forget_password).isShown(), 2000);
        tap(login.findViewById(R.id.login_forget_password));
        ForgetPasswordActivity screen = follow(ForgetPasswordActivity.class, 2000);
        type(screen, R.id.forget_pwd_phone, phone);
        tap(screen.findViewById(R.id.forget_pwd_verification_code_tips));
        assertTrue(runUntil(() -> BACKEND.state().code(phone) != null, 5000));
        type(screen, R.id.forget_pwd_verification_code, BACKEND.state().code(phone));
        type(screen, R.id.forget_pwd, "new456");
        type(screen, R.id.forget_pwd_two, "new456");
        tap(screen.findViewById(R.id.forget_pwd_btn));
        assertTrue(runUntil(() -> "new456".equals(BACKEND.state().accountByPhone(phone).password), 5000));
        // The expected text is read from the app's string resource rather than written out in the
        // test.
        String success = screen.getString(R.string.update_pwd_success);
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(success), 5000));
    }

    @Test
    public void oneKeyLoginFallsBackToPhoneLoginAndWechatAsksToInstall() {
        LoginActivity screen = start(LoginActivity.class);
        // Both taps act on the one-key screen: next checks that the first tap started
        // PhoneLoginActivity, and the second tap is made on that same screen afterwards.
        tap(screen.findViewById(R.id.phoneLoginTv));
        next(PhoneLoginActivity.class, 3000);
        tap(screen.findViewById(R.id.wechatLoginTv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("未安装微信,是否马上下载"));
    }

    @Test
    public void pickedAreaCodeShowsOnTheLoginScreen() {
        PhoneLoginActivity screen = start(PhoneLoginActivity.class);
        tap(screen.findViewById(R.id.area_code_view));
        AreaCodeActivity areas = follow(AreaCodeActivity.class, 2000);
        type(areas, R.id.activity_areacode_input, "香港");
        RecyclerView results = areas.findViewById(R.id.activity_areacode_search_recycler_view);
        assertTrue(runUntil(() -> results.getChildCount() > 0, 2000));
        // Searching 香港 and tapping the first result must finish the picker with RESULT_OK and +852
        // in the area_code extra.
        tap(results.getChildAt(0));
        assertTrue(areas.isFinishing());
        Intent picked = shadowOf(areas).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(areas).getResultCode());
        // Robolectric does not deliver an activity result by itself, so the picked intent is fed
        // to the login screen as the answer to the request it started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertEquals("+852", picked.getStringExtra("area_code"));
        assertEquals("+852", ((TextView) screen.findViewById(R.id.area_code_text)).getText().toString());
    }

    @Test
    public void enterOnThePasswordLogsIn() {
        String phone = "13800001706";
        PhoneLoginActivity screen = passwordForm(phone, "abc123");
        EditText password = screen.findViewById(R.id.login_password_input);
        // The down and the up of Enter are both sent to the password field; no button is tapped,
        // so the login here comes from the field's key handling.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        next(HomeActivity.class, 10000);
        assertEquals(BACKEND.state().accountByPhone(phone).uid, SessionState.getInstance().getUid());
    }
}
