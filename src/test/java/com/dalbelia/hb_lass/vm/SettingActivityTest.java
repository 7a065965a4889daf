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
import com.dalbelia.hb_lass.widget.DownLoadApkDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends ServerTest {

    private MyTab tab;
    private SettingActivity settings;
    private String token;

    private void openSettings() {
        token = login();
        tab = new MyTab();
        settle();
        settings = tab.open(R.id.rl_set, SettingActivity.class);
    }

    private void tap(int id) {
        settings.findViewById(id).performClick();
        settle();
    }

    private void assertLoginStartedFirst() {
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(Constant.FIRST, false));
        assertTrue(tab.main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals("", SpUtils.getToken());
    }

    static String page(Activity activity) {
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView web = activity.findViewById(R.id.wv_show);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void logOutClosesEveryScreenAndTheOldTokenIsRefused() {
        openSettings();
        tap(R.id.tv_login_out);
        assertLoginStartedFirst();

        SpUtils.saveToken(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheAccountAsksFirst() {
        openSettings();
        tap(R.id.rl_clear_account);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账户注销后数据不可恢复，请慎重考虑",
                ((TextView) dialog.findViewById(R.id.tv_tip_content)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(token, SpUtils.getToken());

        tap(R.id.rl_clear_account);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("您的账户已注销", ShadowToast.getTextOfLatestToast());
        settle();
        assertLoginStartedFirst();
    }

    @Test
    public void checkingForUpdatesComparesTheVersionAndDownloadsANewApk() throws Exception {
        openSettings();
        tap(R.id.rl_check_vision);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownLoadApkDialog);

        server.userCenter.version = "2";
        tap(R.id.rl_check_vision);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownLoadApkDialog);
        dialog.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertFalse(dialog.isShowing());
        File apk = new File(FunctionUtility.getUpgradePath(), "恋爱绅士V1.0.apk");
        try (InputStream served = new URL(server.url("/apk/hb_lass.apk")).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void clearingTheCacheEmptiesBothCaches() throws Exception {
        openSettings();
        File inner = new File(settings.getCacheDir(), "img/a.png");
        File outer = new File(settings.getExternalCacheDir(), "b.tmp");
        inner.getParentFile().mkdirs();
        assertTrue(inner.createNewFile());
        assertTrue(outer.createNewFile());
        tap(R.id.rl_clear_catch);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, settings.getCacheDir().list().length);
        assertEquals(0, settings.getExternalCacheDir().list().length);
    }

    @Test
    public void privacyPolicyShowsTheStandInsPage() {
        openSettings();
        settings.findViewById(R.id.rl_yszc).performClick();
        settle();
        Activity policy = Robolectric.buildActivity(YszcActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(page(policy).contains("<h3>隐私政策</h3><p>我们只收集为您提供服务所必需的信息"));
    }
}
