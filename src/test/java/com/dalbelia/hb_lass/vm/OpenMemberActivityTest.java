/*
 * Tests the membership purchase screen, reached from the My tab, and its payment flow over WeChat
 * and Alipay. A @Before hook wraps pay/getPayCode to record each order's parameters in orders, and
 * pay() returns the newest one after tapping buy, choosing a channel and confirming. For WeChat,
 * pay() also builds WXPayEntryActivity from the intent the screen started. Payment outcomes come
 * from static fields on PayTask and WXApiImpl, which the tests set and then restore to "6001" and
 * -2 in finally blocks.
 */
package com.dalbelia.hb_lass.vm;

import android.content.ClipboardManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.dalbelia.hb_lass.widget.PaySuccessDialog;
import com.dalbelia.hb_lass.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXApiImpl;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenMemberActivityTest extends ServerTest {

    /**
     * Parameters of each pay/getPayCode request, in order; each is copied into a new map at
     * request time.
     */
    private final List<Map<String, String>> orders = new ArrayList<>();
    /**
     * Set by openMember() and destroyed by close() after each test, so a test that never calls
     * openMember() makes close() throw NullPointerException.
     */
    private ActivityController<OpenMemberActivity> controller;
    private OpenMemberActivity member;

    /** Records the orders the app asks for, then lets the stand-in answer them. */
    @Before
    public void recordOrders() {
        // Keeps the endpoint registered before, so the wrapper can record the request and then
        // delegate to it.
        ApiServer.Endpoint payCode = server.endpoints.get("pay/getPayCode");
        server.endpoints.put("pay/getPayCode", req -> {
            orders.add(new HashMap<>(req.params));
            return payCode.answer(req);
        });
    }

    @After
    public void close() {
        controller.destroy();
    }

    /**
     * Logs in, switches to the My tab through MyTab and taps open-member there, then builds
     * OpenMemberActivity from the intent the main screen started and keeps its controller for
     * destroy.
     */
    private void openMember() {
        login();
        MyTab tab = new MyTab();
        settle();
        tab.view.findViewById(R.id.tv_open_member).performClick();
        controller = Robolectric.buildActivity(OpenMemberActivity.class, shadowOf(tab.main).getNextStartedActivity()).setup();
        member = controller.get();
        settle();
    }

    /**
     * Takes the card banner's first child as its ViewPager; setting the item selects that plan.
     */
    private void page(int page) {
        ((ViewPager) ((ViewGroup) member.findViewById(R.id.card_banner)).getChildAt(0)).setCurrentItem(page);
    }

    /**
     * Compares the title, description and price joined with "|", then checks that only the
     * indicator at the page's index uses the focused drawable.
     */
    private void assertPlan(int page, String plan) {
        page(page);
        TextView[] texts = {member.findViewById(R.id.tv_tq), member.findViewById(R.id.tv_tq_msg), member.findViewById(R.id.tv_money)};
        assertEquals(plan, texts[0].getText() + "|" + texts[1].getText() + "|" + texts[2].getText());
        int[] indicators = {R.id.v_one, R.id.v_two, R.id.v_3};
        for (int i = 0; i < 3; i++) {
            assertEquals(i == page ? R.drawable.ic_hy_indicator_focused : R.drawable.ic_hy_indicator,
                    shadowOf(member.findViewById(indicators[i]).getBackground()).getCreatedFromResId());
        }
    }

    /**
     * Reads the resource the icon in the latest popup was created from; the chosen channel shows
     * icon_choose_pay_type_s and the other icon_choose_pay_type_n.
     */
    private int chosen(int icon) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return shadowOf(((ImageView) popup.findViewById(icon)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the payment popup, chooses the channel (0 keeps WeChat), confirms; WeChat answers. */
    private Map<String, String> pay(int channel) {
        member.findViewById(R.id.tv_buy).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        if (channel != 0) popup.findViewById(channel).performClick();
        // Toasts are cleared just before confirming, so any toast read afterwards comes from this
        // payment.
        ShadowToast.reset();
        popup.findViewById(R.id.tv_commit).performClick();
        settle();
        // WeChat's answer comes back through WXPayEntryActivity, so it is built from the intent
        // the screen started.
        if (channel == 0) {
            Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(member).getNextStartedActivity()).setup();
            settle();
        }
        // Returns the last recorded order; if confirming sent no request, this is an earlier
        // order, or IndexOutOfBoundsException when none was recorded.
        return orders.get(orders.size() - 1);
    }

    private void knowAfterSuccess() throws Exception {
        // Waits until the latest dialog is a PaySuccessDialog; after its message is checked,
        // tapping know copies the service account to the clipboard and finishes the screen.
        until(() -> ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
        assertEquals("支付成功！请添加客服微信 hblass_kefu 领取学习资料",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        ClipboardManager clipboard = member.getSystemService(ClipboardManager.class);
        assertEquals("hblass_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(member.isFinishing());
    }

    @Test
    public void withoutThePlansBuyingOpensNoPopup() {
        // With base/userPay refused, the plans never load: the refusal's message is toasted and
        // buy opens no popup.
        server.endpoints.put("base/userPay", req -> ApiServer.fail(ApiServer.REFUSED, "暂无套餐"));
        openMember();
        assertEquals("暂无套餐", ShadowToast.getTextOfLatestToast());
        member.findViewById(R.id.tv_buy).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void pagingTheBannerSwitchesThePlan() {
        openMember();
        // The year and lifetime plans share one description, so only their titles and prices
        // differ.
        String senior = "|高级会员：全部课程、视频与话术，专属导师一对一答疑|¥ ";
        assertPlan(0, "月卡会员特权|月卡会员：30天内观看全部课程、视频与话术，每日更新|¥ 30");
        assertPlan(1, "年卡会员特权" + senior + "198");
        assertPlan(2, "永久会员特权" + senior + "398");
    }

    @Test
    public void eachPlanIsOrderedAtItsPriceAndUnpaidOrdersFail() throws Exception {
        openMember();
        // Each row holds the type and price expected for page i; every WeChat order also sends
        // pay_id 2 and fails under the default payErrCode.
        String[][] plans = {{"2", "30"}, {"4", "198"}, {"3", "398"}};
        for (int i = 0; i < 3; i++) {
            page(i);
            Map<String, String> order = pay(0);
            assertEquals(R.mipmap.icon_choose_pay_type_s, chosen(R.id.iv_wx));
            assertEquals(plans[i][0] + " " + plans[i][1] + " 2", order.get("type") + " " + order.get("price") + " " + order.get("pay_id"));
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        }
        // Choosing ly_zfb sends pay_id 1 and moves the selected icon from WeChat to Alipay; the
        // cancel toast is awaited with until() and not read at once.
        assertEquals("1", pay(R.id.ly_zfb).get("pay_id"));
        assertEquals(R.mipmap.icon_choose_pay_type_s, chosen(R.id.iv_zfb));
        assertEquals(R.mipmap.icon_choose_pay_type_n, chosen(R.id.iv_wx));
        until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaidOrderShowsTheMessageAndLeadsToWeChat() throws Exception {
        openMember();
        // "9000" makes the Alipay result a success, and the finally block restores "6001" even
        // when an assertion fails.
        PayTask.resultStatus = "9000";
        try {
            pay(R.id.rl_zfb);
            knowAfterSuccess();
        } finally {
            PayTask.resultStatus = "6001";
        }
        // After the success dialog, the screen starts WeChat's launcher activity.
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(member).getNextStartedActivity().getComponent().getClassName());

        // The first screen is destroyed by hand before the second openMember(), because close()
        // destroys only the latest controller.
        controller.destroy();
        openMember();
        // checkActivities(true) makes startActivity throw for intents that no activity resolves,
        // so launching WeChat now ends in the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // payErrCode 0 makes the WeChat payment succeed, and the finally block restores -2.
        WXApiImpl.payErrCode = 0;
        try {
            pay(0);
            knowAfterSuccess();
        } finally {
            WXApiImpl.payErrCode = -2;
        }
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }
}
