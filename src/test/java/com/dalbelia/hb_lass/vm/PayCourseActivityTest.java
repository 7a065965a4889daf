/*
 * Drives course buying in Robolectric against the test server from ServerTest. Most tests log in,
 * open course 101's details and tap buy to reach the pay screen, then check what each payment path
 * shows. The static PayTask.resultStatus decides the pay task's answer: the paid test sets it to
 * "9000" and restores "6001" in a finally, so the change never leaks into other tests. Toasts
 * posted from the pay thread are polled with awaitToast, while frame moves the main looper's clock
 * forward for delayed UI work.
 */
package com.dalbelia.hb_lass.vm;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.dalbelia.hb_lass.video.PLVideoViewNewActivity;
import com.dalbelia.hb_lass.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.dalbelia.hb_lass.vm.CoursesTest.open;
import static com.dalbelia.hb_lass.vm.CoursesTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PayCourseActivityTest extends ServerTest {

    /**
     * Advances the main looper's clock by 100 ms so work posted with a delay runs, then settles
     * whatever that work queued in turn.
     */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    /** Course 101's details, then its 购买 button. */
    private PayCourseActivity buyCourse() {
        login();
        CourseInfoActivity info = Robolectric.buildActivity(CourseInfoActivity.class,
                new Intent().putExtra("id", "101")).setup().get();
        frame();
        info.findViewById(R.id.bt_buy).performClick();
        PayCourseActivity pay = open(info, PayCourseActivity.class);
        View screen = pay.getWindow().getDecorView();
        // These three labels confirm that the pay screen got course 101's title and price from the
        // details screen.
        assertEquals("课程名称", text(screen, R.id.tv_pay_name));
        assertEquals("第一次约会全攻略", text(screen, R.id.course_title));
        assertEquals("￥99.00", text(screen, R.id.order_price));
        return pay;
    }

    /** Runs the main looper until the toast shows (the Alipay answer comes from the pay thread). */
    private void awaitToast(String text) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all, because the answer
        // arrives from another thread. Each settle lets the main looper run the toast once it is
        // posted. If the toast never appears, the assertion below fails and shows the last toast
        // seen instead.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            settle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayLeftUnpaidCancels() throws Exception {
        PayCourseActivity pay = buyCourse();
        // No resultStatus is set here, so the pay task gives its unpaid answer and the screen
        // reports a cancelled payment.
        pay.findViewById(R.id.bt_buy).performClick();
        settle();
        awaitToast("取消支付");
    }

    @Test
    public void wechatLeftUnpaidFails() {
        PayCourseActivity pay = buyCourse();
        // Tapping the WeChat row selects it, and the red select icon on wx_iv confirms this before
        // buy is pressed.
        pay.findViewById(R.id.payorder_wechat_rl).performClick();
        ImageView wechat = pay.findViewById(R.id.wx_iv);
        assertEquals(R.mipmap.setting_select_red, shadowOf(wechat.getDrawable()).getCreatedFromResId());
        pay.findViewById(R.id.bt_buy).performClick();
        settle();
        // Reaching the WeChat result screen while the server still has the order unpaid must end
        // in the failure toast.
        open(pay, WXPayEntryActivity.class);
        settle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidCourseReopensBoughtAndPlays() throws Exception {
        PayCourseActivity pay = buyCourse();
        // The finally below puts the value back even when an assertion in the try fails.
        PayTask.resultStatus = "9000";
        try {
            pay.findViewById(R.id.bt_buy).performClick();
            settle();
            // Marks this phone's newest order as paid on the server, so the check that follows the
            // pay task finds the course bought.
            server.lessons.payLatestOrder(PHONE);
            awaitToast("课程购买成功！");
        } finally {
            PayTask.resultStatus = "6001";
        }
        // After success, the pay screen leads back to the details of the same course, id 101.
        CourseInfoActivity info = open(pay, CourseInfoActivity.class);
        assertEquals("101", info.getIntent().getStringExtra("id"));
        frame();
        // A hidden rlt_buy bar is how the details screen shows that the course is now owned.
        assertEquals(View.GONE, info.findViewById(R.id.rlt_buy).getVisibility());
        ((TabLayout) info.findViewById(R.id.tabs)).getTabAt(1).select();
        frame();
        RecyclerView catalogue = info.findViewById(R.id.recycler_view);
        // Adapter position 1 is the second lesson, so its video path must end in 101-2.mp4.
        catalogue.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent video = shadowOf(info).getNextStartedActivity();
        assertEquals(PLVideoViewNewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.url("/video/101-2.mp4"), video.getStringExtra("videoPath"));
    }

    @Test
    public void withoutALoginDetailsSayLoginAndBuyingOpensLogin() {
        // Without login() no token is saved, so the details screen only toasts a login prompt.
        Robolectric.buildActivity(CourseInfoActivity.class, new Intent().putExtra("id", "101")).setup();
        settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // The pay screen is built directly from the extras the details screen passes. Buying
        // without a token starts LoginActivity instead of paying.
        PayCourseActivity pay = Robolectric.buildActivity(PayCourseActivity.class, new Intent()
                .putExtra("orderId", "101").putExtra("price", "99.00").putExtra("title", "第一次约会全攻略")).setup().get();
        pay.findViewById(R.id.bt_buy).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
