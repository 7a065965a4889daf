package com.dalbelia.hb_lass.vm;

import com.dalbelia.hb_lass.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class UserAgreementActivityTest extends ServerTest {

    @Test
    public void showsThePolicyPageOfTheStandIn() {
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        settle();
        assertTrue(SettingActivityTest.page(activity).contains("<h3>隐私政策</h3><p>我们只收集为您提供服务所必需的信息"));
    }
}
