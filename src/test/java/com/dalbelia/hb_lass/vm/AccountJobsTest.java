/*
 * Drives the account screens through their forms against a fresh ApiServer that ServerTest starts
 * for each test. Helpers build activities from intents, type into fields, click and then settle so
 * every request and its reply is handled. Other helpers follow the activity that was started next.
 * Captcha and SMS codes are read back from the server's console output with printedCode, and
 * outcomes are checked through toasts and the token kept in SpUtils.
 */
package com.dalbelia.hb_lass.vm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.widget.CheckCodeDialog;

import apistub.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, tourist account, registration and password reset against the API stand-in. */
public class AccountJobsTest extends ServerTest {

    /**
     * With firstStart the extras carry Constant.FIRST=true, the case in which a successful login
     * starts MainActivity and finishes the screen.
     */
    private LoginActivity loginScreen(boolean firstStart) {
        Intent intent = new Intent();
        if (firstStart) intent.putExtras(bundle(Constant.FIRST, true));
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static Bundle bundle(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Settling after each click lets the app's requests and their replies finish before the test
     * looks at toasts or tokens.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Returns the most recent toast, even one left over from an earlier step, so a check after a
     * click that shows nothing would still see the old text.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes the activity that was started last, checks its class and sets it up from that same
     * intent, so its extras reach the new screen.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills the login form and logs in; true when a token was saved. */
    private boolean logsIn(String phone, String password) {
        // The token is emptied first so that a token left from an earlier login cannot make this
        // return true.
        SpUtils.saveToken("");
        LoginActivity login = loginScreen(false);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.tv_login);
        return !SpUtils.getToken().isEmpty();
    }

    @Test
    public void loginChecksTheFormThenSavesTheAccountAndOpensMain() throws Exception {
        LoginActivity login = loginScreen(true);
        // Each agreement link opens WebViewActivity. tv_agree's page is the user agreement, and
        // the other two links both open the privacy policy.
        for (int link : new int[]{R.id.tv_agree, R.id.tv_agree_ys, R.id.tv_yszc}) {
            click(login, link);
            String page = webPage(shadowOf(login).getNextStartedActivity());
            assertTrue(page.contains(link == R.id.tv_agree ? "<title>用户注册协议</title>" : "<title>隐私政策</title>"));
        }
        // The form is checked in order: phone, then password, then the agreement box, each with
        // its own toast. Once all three pass, a wrong password is refused and no token is kept.
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_login);
        assertEquals("请同意用户协议与隐私政策", toast());
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.tv_login);
        assertEquals("手机号或密码错误", toast());
        assertEquals("", SpUtils.getToken());

        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_login);
        assertFalse(SpUtils.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // A new login screen comes up with both fields filled in, which shows the successful login
        // stored the phone and password.
        LoginActivity again = loginScreen(false);
        assertEquals(PHONE, ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(PASSWORD, ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void loginAfterTheFirstStartOnlyCloses() {
        assertTrue(logsIn(PHONE, PASSWORD));
    }

    @Test
    public void touristAccountFillsTheFormAndLogsIn() {
        LoginActivity login = loginScreen(true);
        // The tourist button is refused until the agreement box is ticked, the same as the login
        // button.
        click(login, R.id.tv_other_login);
        assertEquals("请同意用户协议与隐私政策", toast());
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.tv_other_login);

        EditText password = login.findViewById(R.id.et_password);
        String phone = ((EditText) login.findViewById(R.id.et_phone)).getText().toString();
        // The tourist account fills in an 11-digit phone and shows the password as plain text,
        // with the note dialog open. Those credentials then log in.
        assertTrue(phone.matches("\\d{11}"));
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(logsIn(phone, password.getText().toString()));
    }

    /** Starts CheckPhoneActivity from the login screen's link and asks for the SMS code with the captcha. */
    private CheckPhoneActivity askSmsCode(LoginActivity login, int link, String phone) {
        click(login, link);
        CheckPhoneActivity check = next(login, CheckPhoneActivity.class);
        // Without a phone the send button is refused. With one it opens a CheckCodeDialog, whose
        // sure button is refused while its code field is empty.
        click(check, R.id.tv_send_code);
        assertEquals("请输入手机号", toast());
        type(check, R.id.et_phone, phone);
        click(check, R.id.tv_send_code);
        Dialog captcha = null;
        // Keeps the last CheckCodeDialog in the order shown, so a dialog from an earlier request
        // is passed over.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof CheckCodeDialog) captcha = shown;
        }
        captcha.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入图形验证码", toast());
        ((EditText) captcha.findViewById(R.id.et_code)).setText(printedCode("captcha for " + phone));
        // The captcha is the code the server printed for this phone. Pressing sure sends it, and
        // the server then either prints an SMS code or refuses the phone with a toast.
        click(captcha.getWindow().getDecorView(), R.id.tv_sure);
        return check;
    }

    private void click(android.view.View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    @Test
    public void registrationMakesAnAccountThatLogsIn() {
        String phone = "13900000002";
        LoginActivity login = loginScreen(true);
        CheckPhoneActivity check = askSmsCode(login, R.id.tv_register, phone);
        // After the SMS is sent, the send button shows a countdown starting with 重获(.
        assertTrue(((TextView) check.findViewById(R.id.tv_send_code)).getText().toString().startsWith("重获("));

        type(check, R.id.et_code, "000000x");
        click(check, R.id.tv_next_step);
        assertEquals("短信验证码错误", toast());
        type(check, R.id.et_code, printedCode("SMS to " + phone));
        click(check, R.id.tv_next_step);

        RegisterSetPsdActivity setPassword = next(check, RegisterSetPsdActivity.class);
        type(setPassword, R.id.et_password, "abc123");
        // Different passwords are refused. Matching ones register, save a token, open MainActivity
        // and finish both earlier screens.
        type(setPassword, R.id.et_password_sure, "abc124");
        click(setPassword, R.id.tv_register);
        assertEquals("两次输入的密码不一致", toast());
        type(setPassword, R.id.et_password_sure, "abc123");
        click(setPassword, R.id.tv_register);

        assertFalse(SpUtils.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(setPassword).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing() && login.isFinishing());
        assertTrue(logsIn(phone, "abc123"));
    }

    @Test
    public void aCaptchaImageThatFailsToLoadClosesItsLoadingDialog() throws Exception {
        // The captcha endpoint now points at an image the server does not have, so loading it
        // fails off the main thread. until polls until the dialog's loading indicator has closed.
        server.endpoints.put("login/slideCode", req -> ApiServer.ok("获取成功", server.url("/captcha/none.png")));
        LoginActivity login = loginScreen(true);
        click(login, R.id.tv_register);
        CheckPhoneActivity check = next(login, CheckPhoneActivity.class);
        type(check, R.id.et_phone, PHONE);
        click(check, R.id.tv_send_code);
        CheckCodeDialog captcha = (CheckCodeDialog) ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof CheckCodeDialog).findFirst().get();
        until(() -> !captcha.httpLoadingDialog.isShowing());
    }

    @Test
    public void aRegisteredPhoneIsRefused() {
        // PHONE is the account the server starts with, so registering it is refused once the
        // captcha is sent.
        askSmsCode(loginScreen(true), R.id.tv_register, PHONE);
        assertEquals("该手机号已注册", toast());
    }

    @Test
    public void passwordResetReplacesThePassword() {
        LoginActivity login = loginScreen(true);
        CheckPhoneActivity check = askSmsCode(login, R.id.tv_forget_psd, PHONE);
        type(check, R.id.et_code, printedCode("SMS to " + PHONE));
        click(check, R.id.tv_next_step);

        SetPsdActivity setPassword = next(check, SetPsdActivity.class);
        type(setPassword, R.id.et_password, "654321");
        type(setPassword, R.id.et_password_sure, "654321");
        click(setPassword, R.id.tv_register);
        assertTrue(setPassword.isFinishing() && check.isFinishing());

        // After the reset the old password no longer logs in and the new one does.
        assertFalse(logsIn(PHONE, PASSWORD));
        assertTrue(logsIn(PHONE, "654321"));
    }

    @Test
    public void anUnknownPhoneCannotResetItsPassword() {
        askSmsCode(loginScreen(true), R.id.tv_forget_psd, "13700000009");
        assertEquals("该手机号未注册", toast());
    }

    @Test
    public void loginForCodeLogsInAtOnceWithTheSavedAccount() {
        // With a phone and password already saved, the screen logs in without any click once its
        // requests settle, and then closes.
        SpUtils.saveUserPhone(PHONE);
        SpUtils.savePwd(PASSWORD);
        LoginForCodeActivity screen = Robolectric.buildActivity(LoginForCodeActivity.class).setup().get();
        settle();
        assertFalse(SpUtils.getToken().isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginForCodeChecksItsForm() {
        LoginForCodeActivity screen = Robolectric.buildActivity(LoginForCodeActivity.class).setup().get();
        click(screen, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(screen, R.id.et_phone, PHONE);
        click(screen, R.id.tv_login);
        assertEquals("请输入密码", toast());
        type(screen, R.id.et_password, PASSWORD);
        click(screen, R.id.tv_login);
        assertNotEquals("", SpUtils.getToken());
    }

    @Test
    public void anUnknownTokenSendsMainToLogin() {
        // With a token the server does not know, MainActivity starts LoginActivity once its
        // requests have been answered.
        SpUtils.saveToken("unknown");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
