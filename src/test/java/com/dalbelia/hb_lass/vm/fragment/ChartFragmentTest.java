/*
 * Tests the chat tab of the main screen using TabTest's helpers. The server's sorts appear as
 * tabs, and each lists its chats paged by dragging; a row opens its details. The picture wall
 * pages its images, and a tap previews one in a popup, which saves on long press once storage
 * permission is granted. A refused sort list still lets the wall open. openTab returns the tab's
 * root view. main is the hosting activity. server.endpoints replaces an API answer for a single
 * test.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.entity.ChartListResp;
import com.dalbelia.hb_lass.http.entity.ShowListResp;
import com.dalbelia.hb_lass.vm.ChartDetailsActivity;

import apistub.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChartFragmentTest extends TabTest {

    /**
     * Adapter items are ChatListBean objects, and their id shows which chat sits at a position.
     */
    private static String chatId(AdapterView<?> list, int position) {
        return ((ChartListResp.ContentBean.ChatListBean) list.getItemAtPosition(position)).getId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sortsAreTabsEachListsItsChatsPagedAndARowOpensItsDetails() {
        login();
        View root = openTab(R.id.ly_chart, ChartFragment.class);
        AdapterView<?> list = root.findViewById(R.id.lv_chart);
        View pull = root.findViewById(R.id.pull_to_layout_for_list);
        assertEquals("展示墙", ((TextView) root.findViewById(R.id.tv_zsm)).getText().toString());
        assertEquals("聊天技巧", tabName(root, 0));
        assertEquals("开场白", tabName(root, 2));
        // The first sort shows a first page of 5 chats, starting at id 101.
        assertEquals(5, list.getCount());
        assertEquals("101", chatId(list, 0));

        tapTab(root, 1);
        // The second sort has only 2 chats, starting at id 201.
        assertEquals(2, list.getCount());
        assertEquals("201", chatId(list, 0));

        tapTab(root, 0);
        // Dragging up 200 loads the next page: 5 + 2 = 7, with 107 last. A second drag up still
        // shows 7, so no page follows. Dragging down 200 refreshes back to the first page of 5.
        drag(pull, -200);
        assertEquals(7, list.getCount());
        assertEquals("107", chatId(list, 6));
        drag(pull, -200);
        assertEquals(7, list.getCount());
        drag(pull, 200);
        assertEquals(5, list.getCount());

        // Clicking row 0, chat 101, starts ChartDetailsActivity on main, and the details screen is
        // built from that intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChartDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ChartDetailsActivity details = Robolectric.buildActivity(ChartDetailsActivity.class, intent).setup().get();
        settle();
        assertEquals("第一次聊天说什么", text(details, R.id.tv_content_title));
        assertEquals("2024-03-01", text(details, R.id.tv_time));
        assertEquals("121阅读", text(details, R.id.tv_read_count));
        WebView body = details.findViewById(R.id.m_webView);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>先从对方的兴趣聊起。</p>"));
        // This chat hides the members notice.
        assertEquals(View.GONE, details.findViewById(R.id.ly_add_hy).getVisibility());
    }

    @Test
    public void aOnePictureRowShowsItsOwnTime() {
        login();
        // Row 0 is a one-picture row, and it must show its own chat's time.
        View row = ((AdapterView<?>) openTab(R.id.ly_chart, ChartFragment.class).findViewById(R.id.lv_chart)).getChildAt(0);
        assertEquals("2024-03-01", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWallPagesItsPicturesAndATapPreviewsOneThatSavesWithPermissionAndClosesOnATap() throws Exception {
        login();
        View root = openTab(R.id.ly_chart, ChartFragment.class);
        // rl_zsm switches to the wall. frame lets delayed layout run, after which the list's pull
        // layout is hidden.
        root.findViewById(R.id.rl_zsm).performClick();
        settle();
        frame();
        AdapterView<?> grid = root.findViewById(R.id.g_chart);
        assertEquals(View.GONE, root.findViewById(R.id.pull_to_layout_for_list).getVisibility());
        // The wall's first page has 9 pictures; dragging up adds 2 more for 11, and item 10 is
        // show11.png.
        assertEquals(9, grid.getCount());
        drag(root.findViewById(R.id.pull_to_layout), -200);
        assertEquals(11, grid.getCount());
        assertEquals(server.url("/img/show11.png"),
                ((ShowListResp.ContentBean.ShowListBean) grid.getItemAtPosition(10)).getImage());

        // The popup appears only after the picture loads, so this polls for up to about five
        // seconds.
        grid.performItemClick(grid.getChildAt(10), 10, 10);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && app.getLatestPopupWindow() == null; i++) {
            Thread.sleep(10);
            settle();
        }
        PopupWindow popup = app.getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ImageView picture = popup.getContentView().findViewById(R.id.iv_image);
        // A positive bitmap width shows the picture really decoded, which needs native graphics
        // mode.
        assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > 0);

        // Without permission, a long press only requests WRITE_EXTERNAL_STORAGE and saves nothing,
        // so no toast exists yet.
        picture.performLongClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Once both storage permissions are granted, a long press saves the picture and broadcasts
        // a media scan. The scanned file's non-zero length shows bytes were written.
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        picture.performLongClick();
        assertEquals("图片已保存到本地图库", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = app.getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);

        // A plain tap on the picture dismisses the popup.
        picture.performClick();
        assertFalse(popup.isShowing());

        // Switching to sort 1 leaves the wall: its pull layout hides and the list shows chats from
        // 201.
        tapTab(root, 1);
        assertEquals(View.GONE, root.findViewById(R.id.pull_to_layout).getVisibility());
        assertEquals("201", chatId(root.findViewById(R.id.lv_chart), 0));
    }

    @Test
    public void withItsSortsRefusedTheWallOpensAndAPictureThatFailsToLoadEndsItsLoadingDialog() throws Exception {
        login();
        // The sort list is refused, and the wall returns one picture whose URL the test expects to
        // fail to load.
        server.endpoints.put("base/chatSort", req -> ApiServer.fail(ApiServer.REFUSED, "维护中"));
        server.endpoints.put("base/showList", req -> ApiServer.ok("获取成功",
                Map.of("showList", List.of(Map.of("image", server.url("/gone.png"))))));
        View root = openTab(R.id.ly_chart, ChartFragment.class);
        root.findViewById(R.id.rl_zsm).performClick();
        settle();
        frame();
        AdapterView<?> grid = root.findViewById(R.id.g_chart);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The loading dialog shows on the tap and must close once the load fails, which until
        // polls for.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
