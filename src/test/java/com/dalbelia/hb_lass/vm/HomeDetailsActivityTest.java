/*
 * Drives HomeDetailsActivity, which lists the lines of one topic and is opened through open() with
 * menu_id and title extras. The single test walks the first page, the icon spans and a masked row,
 * copying a line, loading the second page with a pull-up drag, and a drag past the last page. It
 * then reopens the topic with a member token to see the masked row in full.
 */
package com.dalbelia.hb_lass.vm;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.widget.CustomImageSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeDetailsActivityTest extends ServerTest {

    /**
     * Sets both extras, builds through setup() and calls settle(), after which the first page is
     * already in the list.
     */
    private HomeDetailsActivity open(String topic, String title) {
        Bundle extras = new Bundle();
        extras.putString("menu_id", topic);
        extras.putString("title", title);
        HomeDetailsActivity activity = Robolectric.buildActivity(HomeDetailsActivity.class,
                new Intent().putExtras(extras)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void topicShowsItsLinesPageByPage() {
        login();
        HomeDetailsActivity activity = open("1", "开场白");
        assertEquals("开场白", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_details);
        assertEquals(8, list.getCount());

        // Row 1 is inflated fresh through the adapter; its Spanned text carries two
        // CustomImageSpans, in order the man and the woman icon, each identified by the resource
        // its drawable was created from.
        View row = list.getAdapter().getView(1, null, list);
        TextView line = row.findViewById(R.id.tv_content);
        assertEquals(View.VISIBLE, line.getVisibility());
        Spanned text = (Spanned) line.getText();
        assertEquals("[男]看你也喜欢看电影，最近看了什么？[女]刚看完一部动画片。", text.toString());
        CustomImageSpan[] icons = text.getSpans(0, text.length(), CustomImageSpan.class);
        assertEquals(2, icons.length);
        assertEquals(R.mipmap.icon_man, shadowOf(icons[0].getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_woman, shadowOf(icons[1].getDrawable()).getCreatedFromResId());

        // Row 3 is members-only for this account: tv_content is GONE, the shortened line sits in
        // tv_content_not, and tapping it opens OpenMemberActivity.
        View memberRow = list.getAdapter().getView(3, null, list);
        TextView memberLine = memberRow.findViewById(R.id.tv_content_not);
        assertEquals(View.GONE, memberRow.findViewById(R.id.tv_content).getVisibility());
        assertEquals("男：我猜你是一个……", memberLine.getText().toString());
        memberLine.performClick();
        assertEquals(OpenMemberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The copied text differs from the shown one: the markers become speaker labels, with a
        // full-width colon after the first and a plain colon after the second.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("男：看你也喜欢看电影，最近看了什么？女:刚看完一部动画片。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Selecting the last row and dragging up by 300 pixels adds the second page of two lines,
        // for ten.
        list.setSelection(7);
        settle();
        drag(activity.findViewById(R.id.pull_to_layout), -300);
        assertEquals(10, list.getCount());
        assertEquals("[男]听说你做饭很好吃，是真的吗？", ((TextView) list.getAdapter().getView(9, null, list)
                .findViewById(R.id.tv_content)).getText().toString());

        // past the last page: the list stays as it is, without a message
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The latest toast is still the copy message from before, which is how the test sees that
        // the drag past the end showed none.
        list.setSelection(9);
        settle();
        drag(activity.findViewById(R.id.pull_to_layout), -300);
        assertEquals(10, list.getCount());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // With a member token saved, reopening the same topic shows row 3 in full in tv_content.
        SpUtils.saveToken(server.login("13800000002", PASSWORD));
        list = open("1", "开场白").findViewById(R.id.lv_details);
        assertEquals("[男]我猜你是一个很会照顾别人的人。[女]你怎么知道？", ((TextView) list.getAdapter().getView(3, null, list)
                .findViewById(R.id.tv_content)).getText().toString());
    }
}
