/*
 * Exercises the search screen FindActivity for an ordinary account and a member account. open()
 * stores the token, phone and user type through SpUtils before building the activity, so each test
 * chooses who is searching. line() renders a row through the adapter and returns whichever of the
 * full and the masked text views is visible. The tests cover tag search and copying, the refused
 * second search, keyboard search with pull-up paging, the empty-query toast, the fuzzy or exact
 * toggle, and the redirect to login without a token.
 */
package com.dalbelia.hb_lass.vm;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.dalbelia.hb_lass.utils.SpUtils;

import me.next.tagview.TagCloudView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindActivityTest extends ServerTest {

    /**
     * The SpUtils writes come before buildActivity because the screen reads them during setup, as
     * the missing-token test shows.
     */
    private FindActivity open(String token, String type) {
        SpUtils.saveToken(token);
        SpUtils.saveUserPhone(PHONE);
        SpUtils.saveUserType(type);
        FindActivity activity = Robolectric.buildActivity(FindActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * getView with a null convertView inflates a fresh row, so the result does not depend on which
     * rows the ListView has laid out; when tv_content is not VISIBLE, the masked tv_content_not is
     * read instead.
     */
    private static String line(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        TextView shown = row.findViewById(R.id.tv_content);
        return (shown.getVisibility() == View.VISIBLE ? shown : (TextView) row.findViewById(R.id.tv_content_not)).getText().toString();
    }

    @Test
    public void anOrdinaryUserSearchesOnceByTagThenIsOfferedMembership() {
        FindActivity activity = open(login(), "1");
        TagCloudView tags = activity.findViewById(R.id.tag_cloud_view);
        // Four tags are shown, and tag 1 is the one searched next.
        assertEquals(4, tags.getChildCount());
        assertEquals("周末", ((TextView) tags.getChildAt(1)).getText().toString());

        tags.getChildAt(1).performClick();
        settle();
        // Once results arrive, the hot-tag section is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.ly_hot).getVisibility());
        ListView list = activity.findViewById(R.id.lv_details);
        assertEquals(3, list.getCount());
        assertEquals("[女]你平时周末都做什么？[男]爬山或者看书。", line(list, 0));
        // Row 2 is masked for this account, so line() returns the shortened text from
        // tv_content_not.
        assertEquals("男：我知道一家很……", line(list, 2));
        // The long press goes straight to the listener with a null view; the copied text uses
        // speaker labels with colons instead of the bracketed markers shown on screen.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("男：周末有部新电影上映，一起去看吗？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((EditText) activity.findViewById(R.id.et_find_input)).setText("电影");
        activity.findViewById(R.id.tv_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("免费搜索次数已用完，请购买会员！",
                ((TextView) dialog.findViewById(R.id.tv_tip_content)).getText().toString());
        TextView buy = dialog.findViewById(R.id.btn_cancel);
        assertEquals("购买会员", buy.getText().toString());
        buy.performClick();
        assertEquals(OpenMemberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settle();
        assertEquals(3, list.getCount());
    }

    @Test
    public void aMemberSearchesByKeyboardAndPagesThroughAllLines() {
        // The member signs in through the server with its own account and is stored with user type
        // "3".
        FindActivity activity = open(server.login("13800000002", PASSWORD), "3");
        EditText input = activity.findViewById(R.id.et_find_input);
        input.setText("你");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView list = activity.findViewById(R.id.lv_details);
        assertEquals(8, list.getCount());
        // Row 3 is shown in full to the member.
        assertEquals("[男]我猜你是一个很会照顾别人的人。[女]你怎么知道？", line(list, 3));

        // Selecting the last of the eight rows and dragging the pull layout up by 300 pixels loads
        // the next page, for eleven rows.
        list.setSelection(7);
        settle();
        drag(activity.findViewById(R.id.pull_to_layout), -300);
        assertEquals(11, list.getCount());

        // A new keyword submitted through tv_cancel replaces the list instead of appending to it,
        // leaving two lines.
        input.setText("晚安");
        activity.findViewById(R.id.tv_cancel).performClick();
        settle();
        assertEquals(2, list.getCount());
        assertEquals("[男]今天辛苦了，做个好梦，晚安。", line(list, 1));
    }

    @Test
    public void anEmptyFieldAsksForAKeywordAndTheToggleMovesItsHighlight() {
        FindActivity activity = open(login(), "1");
        ((EditText) activity.findViewById(R.id.et_find_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse((boolean) SpUtils.get(activity, PHONE, false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_hot).getVisibility());

        View fuzzy = activity.findViewById(R.id.tv_fuzzy_search);
        View exact = activity.findViewById(R.id.tv_accurate_search);
        // The selected mode is the one without a ColorDrawable background; tapping exact or fuzzy
        // swaps which of the two has it.
        exact.performClick();
        assertTrue(fuzzy.getBackground() instanceof ColorDrawable);
        assertFalse(exact.getBackground() instanceof ColorDrawable);
        fuzzy.performClick();
        assertFalse(fuzzy.getBackground() instanceof ColorDrawable);
        assertTrue(exact.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void withoutATokenTheScreenGivesWayToLogin() {
        // login() is not called, so only the empty saved token decides; the screen starts
        // LoginActivity and finishes itself.
        FindActivity activity = open("", "1");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
