/*
 * Tests the launch screen: a splash animation, then either a consent dialog or, once consent is
 * stored, straight navigation. splashEnded builds the screen, checks that the animation is running
 * and advances the main looper four seconds past it. Consent is kept in SpUtils under the app's
 * version code as the key, so consentKey has to match what the screen writes. In this dialog
 * btn_cancel is the agree button and btn_confirm the refuse button, as the tests use them.
 */
package com.dalbelia.hb_lass.vm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.dalbelia.hb_lass.utils.AppUtils;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends ServerTest {

    private WelcomeActivity splashEnded() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.img_splash_love).getAnimation());
        // Moving the clock four seconds lets the splash's end callbacks run, so the dialog or
        // intent exists when the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    private String consentKey() {
        // Appending "" turns the numeric version code into the string key.
        return AppUtils.getVersionCode(RuntimeEnvironment.getApplication()) + "";
    }

    @Test
    public void consentDialogShowsAfterTheSplashAndAgreeingEntersLogin() {
        WelcomeActivity activity = splashEnded();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_tip_content)).getText();
        assertEquals("使用该软件，即表示您同意该软件的使用条款和用户协议与隐私政策", text.toString());
        // The two underlined spans are the user agreement and privacy policy links inside the
        // sentence.
        assertEquals(2, text.getSpans(0, text.length(), UnderlineSpan.class).length);

        // Agreeing stores consent for this version and moves on to login.
        dialog.findViewById(R.id.btn_cancel).performClick();

        assertTrue((boolean) SpUtils.get(activity, consentKey(), false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(Constant.FIRST, false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingClosesTheApp() {
        WelcomeActivity activity = splashEnded();
        // Refusing finishes the screen, starts nothing and saves no consent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse((boolean) SpUtils.get(activity, consentKey(), false));
    }

    @Test
    public void aSavedTokenEntersMain() {
        // With a saved token, agreeing leads to MainActivity instead of login.
        SpUtils.saveToken("token");
        WelcomeActivity activity = splashEnded();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedConsentSkipsTheDialog() {
        // Consent already stored for this version skips the dialog, and login opens directly.
        SpUtils.put(RuntimeEnvironment.getApplication(), consentKey(), true);
        WelcomeActivity activity = splashEnded();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachLinkOpensItsPage() throws Exception {
        WelcomeActivity activity = splashEnded();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = new String[2];
        for (ClickableSpan link : links) {
            link.onClick(content);
            // getSpans gives no order the test relies on, so each page is filed by the span's
            // start. The first link starts before character 20 and goes to slot 0; the later
            // privacy link goes to slot 1.
            pages[text.getSpanStart(link) < 20 ? 0 : 1] = webPage(shadowOf(activity).getNextStartedActivity());
        }
        assertTrue(pages[0].contains("<title>用户注册协议</title>"));
        assertTrue(pages[1].contains("<title>隐私政策</title>"));
    }
}
