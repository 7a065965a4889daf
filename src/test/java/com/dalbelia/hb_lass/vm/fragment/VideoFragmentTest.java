/*
 * Drives the video and chat tabs of MainActivity against the test server: sort tabs, paging, the
 * empty page, row clicks, row dates, an unknown token, loading more on a short screen, no sorts,
 * and leaving during a refresh. Each test opens a fresh activity through openTab, whose looper
 * runs let the replies land before the asserts.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.entity.VideoListResp;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.vm.LoginActivity;
import com.dalbelia.hb_lass.vm.VideoDetailsActivity;

import apistub.ApiServer;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoFragmentTest extends TabTest {

    /**
     * Reads the id from the adapter's item rather than from a row view, so any position works; the
     * cast fails if the adapter holds another type.
     */
    private static String videoId(AdapterView<?> list, int position) {
        return ((VideoListResp.ContentBean.VideoListBean) list.getItemAtPosition(position)).getId();
    }

    /** The text of the visible view among the pull layout's own views, e.g. its empty page. */
    private static String shownState(ViewGroup pull) {
        // Only direct children of the pull layout are checked, and the first visible TextView
        // wins; with none visible the result is null.
        for (int i = 0; i < pull.getChildCount(); i++) {
            View child = pull.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void sortsAreTabsEachListsItsVideosPagedAnEmptySortShowsTheEmptyPageAndARowOpensItsDetails() {
        login();
        View root = openTab(R.id.ly_video, VideoFragment.class);
        AdapterView<?> list = root.findViewById(R.id.lv_video);
        ViewGroup pull = root.findViewById(R.id.pull_to_layout);
        assertEquals("约会技巧", tabName(root, 0));
        assertEquals("情感课堂", tabName(root, 2));
        // The first sort's first page holds 5 videos, and the tall screen from TabTest lays every
        // row out, so getChildAt(0) is the first row.
        assertEquals(5, list.getCount());
        assertEquals("11", videoId(list, 0));
        assertEquals("第一次约会去哪里", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // A drag of -200 pulls up for the next page, and the count goes from 5 to 6; +200 pulls
        // down to refresh, and the list is back to the first page of 5.
        drag(pull, -200);
        assertEquals(6, list.getCount());
        drag(pull, 200);
        assertEquals(5, list.getCount());

        tapTab(root, 2);
        assertEquals(0, list.getCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("暂无数据", shownState(pull));

        tapTab(root, 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getCount());
        assertEquals("21", videoId(list, 0));

        // Position 1 is the second row, so the details page is started with id 22.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("22", intent.getStringExtra("id"));
    }

    @Test
    public void videoRowsShowTheirOwnDates() {
        login();
        View row = ((AdapterView<?>) openTab(R.id.ly_video, VideoFragment.class).findViewById(R.id.lv_video)).getChildAt(0);
        assertEquals("2024-06-01", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aTokenTheServerDoesNotKnowSendsTheChatAndVideoTabsToLogin() {
        SpUtils.saveToken("stale");
        openTab(R.id.ly_home, HomeFragment.class);
        for (int tab : new int[]{R.id.ly_chart, R.id.ly_video}) {
            // This empty loop drains intents queued earlier, so the assert reads only the one this
            // tab's click started.
            while (shadowOf(main).getNextStartedActivity() != null) {
            }
            main.findViewById(tab).performClick();
            settle();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void loadingMoreVideosKeepsTheListWhereTheUserScrolledIt() {
        login();
        View root = openTab(R.id.ly_video, VideoFragment.class);
        ListView list = root.findViewById(R.id.lv_video);
        View pull = root.findViewById(R.id.pull_to_layout);
        // On the 480dp screen the list can scroll; after the drags append the sixth video, a first
        // visible position above 0 shows the load did not move the list back to the top.
        drag(pull, -400);
        drag(pull, -400);
        assertEquals(6, list.getCount());
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void withNoSortsTheChatAndVideoTabsOpenEmpty() {
        login();
        Object none = ApiServer.ok("获取成功", Map.of("zsm", "展示墙", "sortList", List.of()));
        server.endpoints.put("base/chatSort", req -> none);
        server.endpoints.put("base/videoSort", req -> none);
        assertEquals(0, ((AdapterView<?>) openTab(R.id.ly_chart, ChartFragment.class).findViewById(R.id.lv_chart)).getCount());
        assertEquals("暂无数据", shownState(openTab(R.id.ly_video, VideoFragment.class).findViewById(R.id.pull_to_layout)));
    }

    /** Pulls the layout down to refresh and closes the screen before the reply comes and the spinner ends. */
    private void refreshAndLeave(View pull) {
        // The teardown is posted rather than run, so the destroy happens inside drag's looper run,
        // after the pull has begun its refresh.
        new Handler(Looper.getMainLooper()).post(() -> screen.pause().stop().destroy());
        drag(pull, 200);
        assertTrue(main.isDestroyed());
    }

    @Test
    public void leavingTheChatOrVideoTabWhileItsListRefreshes() {
        login();
        refreshAndLeave(openTab(R.id.ly_chart, ChartFragment.class).findViewById(R.id.pull_to_layout_for_list));
        refreshAndLeave(openTab(R.id.ly_video, VideoFragment.class).findViewById(R.id.pull_to_layout));
    }
}
