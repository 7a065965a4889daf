/*
 * Logs in on the test server, builds the account tab and checks its account texts, then waits
 * until MyTab.shows accepts the head image for the given colour. It then checks the copy row's
 * toast and clipboard and the pages the other rows start. tap clicks a view, runs the queued main
 * looper work, then reads the next started intent.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.dalbelia.hb_lass.vm.MyTab;
import com.dalbelia.hb_lass.vm.OpenMemberActivity;
import com.dalbelia.hb_lass.vm.SettingActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFragmentTest extends ServerTest {

    private MyTab tab;

    private String text(int id) {
        return ((TextView) tab.view.findViewById(id)).getText().toString();
    }

    private Intent tap(int id) {
        tab.view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next tap
        // getNextStartedActivity hands back and drops the oldest unread intent, or null, so tap
        // returns what this click started only when every earlier intent has been read.
        return shadowOf(tab.main).getNextStartedActivity();
    }

    @Test
    public void myTabShowsTheAccountAndOpensItsPages() throws Exception {
        login();
        tab = new MyTab();
        settle();
        assertEquals(PHONE, text(R.id.tv_mobile));
        assertEquals("hblass_kefu", text(R.id.tv_wx_number));
        assertEquals("普通用户", text(R.id.tv_user_type));
        assertEquals("未购买会员", text(R.id.tv_member));
        ImageView head = tab.view.findViewById(R.id.cv_head);
        until(() -> MyTab.shows(head, 0xFF9EB8D9));

        tap(R.id.tv_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = tab.main.getSystemService(ClipboardManager.class);
        assertEquals("hblass_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The copy tap's intent was read and dropped above, so this tap sees the intent of its own
        // click.
        assertEquals(OpenMemberActivity.class.getName(), tap(R.id.tv_open_member).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(R.id.rl_set).getComponent().getClassName());
        assertTrue(webPage(tap(R.id.rl_yszc)).contains("<title>隐私政策</title>"));
        assertTrue(webPage(tap(R.id.rl_zc)).contains("<title>用户注册协议</title>"));
    }
}
