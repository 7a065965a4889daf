/*
 * Checks that ChartDetailsActivity, opened with id 102 by the account login() signs in, shows the
 * chat's title and read count but hides the body and offers membership instead. The open-member
 * button starts OpenMemberActivity.
 */
package com.dalbelia.hb_lass.vm;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ChartDetailsActivityTest extends ServerTest {

    @Test
    public void aPaidChatShowsAnOrdinaryUserTheMembersNoticeInsteadOfItsBody() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartDetailsActivity.class).putExtra("id", "102");
        ChartDetailsActivity activity = Robolectric.buildActivity(ChartDetailsActivity.class, intent).setup().get();
        settle();
        assertEquals("如何让聊天不冷场", ((TextView) activity.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("89阅读", ((TextView) activity.findViewById(R.id.tv_read_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_add_hy).getVisibility());
        WebView body = activity.findViewById(R.id.m_webView);
        assertEquals(View.GONE, body.getVisibility());
        // A null last load means no HTML was ever passed to the WebView, so the body is withheld
        // and not only hidden by its GONE visibility.
        assertNull(shadowOf(body).getLastLoadDataWithBaseURL());

        activity.findViewById(R.id.tv_open_hy).performClick();
        assertEquals(OpenMemberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
