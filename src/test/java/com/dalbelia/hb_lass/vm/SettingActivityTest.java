/*
 * Exercises the settings screen that MyTab's rl_set row opens: logging out, closing the account
 * behind a confirm dialog, update checks that download an APK, clearing caches, and the privacy
 * pages. tap logs in and opens the screen lazily on first use, and keeps the token, tab and screen
 * in fields so one test can tap several rows on the same instance. Every tap settles afterwards.
 * assertLoggedOut serves both exit paths, and assertPrivacyPolicy serves both policy pages.
 */
package com.dalbelia.hb_lass.vm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.FunctionUtility;
import com.dalbelia.hb_lass.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends ServerTest {

    private MyTab tab;
    private SettingActivity settings;
    private String token;

    /**
     * Only the first call logs in and opens settings; later calls reuse the same screen. This
     * matters in the account test, whose second tap must act on the instance whose started intents
     * were already read.
     */
    private void tap(int id) {
        if (settings == null) {
            token = login();
            tab = new MyTab();
            settle();
            settings = tab.open(R.id.rl_set, SettingActivity.class);
        }
        settings.findViewById(id).performClick();
        settle();
    }

    /**
     * Both exit paths must start LoginActivity with Constant.FIRST set, finish both main and
     * settings, and leave an empty saved token.
     */
    private void assertLoggedOut() {
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(Constant.FIRST, false));
        assertTrue(tab.main.isFinishing() && settings.isFinishing());
        assertEquals("", SpUtils.getToken());
    }

    private static void assertPrivacyPolicy(Activity page) {
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.wv_show);
        // Checks the HTML actually loaded into the WebView, not just the title bar.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>隐私政策</h3><p>我们只收集"));
    }

    @Test
    public void logOutClosesEveryScreenAndTheOldTokenIsRefused() {
        tap(R.id.tv_login_out);
        assertLoggedOut();
        // Restoring the old token and starting main shows the server now refuses it, because main
        // sends the user to login.
        SpUtils.saveToken(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheAccountAsksFirst() {
        tap(R.id.rl_clear_account);
        // The dialog must warn that data cannot be recovered. Cancel must start nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账户注销后数据不可恢复，请慎重考虑", ((TextView) dialog.findViewById(R.id.tv_tip_content)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertNull(shadowOf(settings).getNextStartedActivity());

        tap(R.id.rl_clear_account);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The toast is read before settle, so it is shown on the confirm click itself. The logout
        // steps are checked only after settle.
        assertEquals("您的账户已注销", ShadowToast.getTextOfLatestToast());
        settle();
        assertLoggedOut();
    }

    @Test
    public void checkingForUpdatesComparesTheVersionAndDownloadsANewApk() throws Exception {
        tap(R.id.rl_check_vision);
        // With the server's version unchanged, the check reports that the app is up to date.
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        // Raising the server's version to "2" makes the check offer an update, and confirming it
        // downloads the APK into the upgrade path.
        server.userCenter.version = "2";
        tap(R.id.rl_check_vision);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        // The app writes to this fixed file name. Comparing its bytes with a fresh fetch of the
        // same URL proves the whole download was written.
        File apk = new File(FunctionUtility.getUpgradePath(), "恋爱绅士V1.0.apk");
        try (InputStream served = new URL(server.url("/apk/hb_lass.apk")).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void clearingTheCacheEmptiesBothCaches() throws Exception {
        // Seeds the internal cache with a nested directory and the external cache with a file. A
        // combined count of 0 then proves both were emptied, nested directories included.
        File app = RuntimeEnvironment.getApplication().getCacheDir();
        File external = RuntimeEnvironment.getApplication().getExternalCacheDir();
        assertTrue(new File(app, "img").mkdirs() && new File(app, "img/a.png").createNewFile());
        assertTrue(new File(external, "b.tmp").createNewFile());
        tap(R.id.rl_clear_catch);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.list().length + external.list().length);
    }

    @Test
    public void privacyPolicyShowsTheStandInsPage() {
        tap(R.id.rl_yszc);
        // The row only records an intent, so YszcActivity is built from that intent to check the
        // page it leads to.
        YszcActivity page = Robolectric.buildActivity(YszcActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        settle();
        assertPrivacyPolicy(page);
    }

    @Test
    public void userAgreementShowsTheStandInsPolicyPage() {
        // UserAgreementActivity is built with no extras and must show the same privacy policy page
        // as the settings link.
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        settle();
        assertPrivacyPolicy(page);
    }
}
