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
import com.dalbelia.hb_lass.vm.WebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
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

        assertEquals(OpenMemberActivity.class.getName(), tap(R.id.tv_open_member).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(R.id.rl_set).getComponent().getClassName());
        Intent privacy = tap(R.id.rl_yszc);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://protocol.example/protocol/info/381327115886778", privacy.getStringExtra("url"));
        assertEquals("http://protocol.example/protocol/info/381327287627959", tap(R.id.rl_zc).getStringExtra("url"));
    }
}
