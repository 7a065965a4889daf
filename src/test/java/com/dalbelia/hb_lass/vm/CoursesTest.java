/*
 * Covers the course screens: the course index shown both in MainActivity's course tab and in
 * SchoolIndexActivity, the paged CourseListActivity, and CourseInfoActivity with its introduction
 * and catalogue tabs. Static helpers read text, force a RecyclerView to lay out at a fixed size,
 * and follow the last started intent into a built activity. frame() advances the main looper clock
 * before settle(). checkIndex() holds the index assertions that both entry points share, and the
 * paging test wraps the lesson/glist endpoint so that its first request calls online(false).
 */
package com.dalbelia.hb_lass.vm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import apistub.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoursesTest extends ServerTest {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates its child views only when laid out, so the helper measures and lays
     * it out at exactly 480 by 4000 pixels before callers read getChildAt.
     */
    static RecyclerView list(View parent) {
        RecyclerView list = parent.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * Asserts that the next intent the given activity started targets the type, then builds that
     * screen from the same intent so its extras arrive. getNextStartedActivity removes the intent
     * from the queue, so each started screen can be opened this way only once.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Idling 100 ms of clock runs main-thread work posted with a delay of up to that much before
     * settle() is called.
     */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    /**
     * Reads the private page field by reflection; renaming it or changing its type breaks this
     * with NoSuchFieldException or IllegalArgumentException.
     */
    private static int page(CourseListActivity activity) throws Exception {
        Field page = CourseListActivity.class.getDeclaredField("page");
        page.setAccessible(true);
        return page.getInt(activity);
    }

    /** Checks the index's sections and opens a course and a type's list from it. */
    private void checkIndex(Activity activity, View screen) {
        RecyclerView sections = list(screen);
        assertEquals(3, sections.getAdapter().getItemCount());
        View first = sections.getChildAt(0);
        assertEquals("恋爱入门", text(first, R.id.tv_title));
        // Each section nests its own RecyclerView under the same recycle_view id, so the lookup is
        // made on the section view and not on the screen.
        RecyclerView grid = first.findViewById(R.id.recycle_view);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        View cell = grid.getChildAt(1);
        assertEquals("走出单身的七个习惯", text(cell, R.id.tv_item_title));
        assertEquals("860人已购", text(cell, R.id.tv_study_num));
        assertEquals("49.00元", text(cell, R.id.tv_price));

        // The click goes to the cell's lt_course_item container, and the started intent carries
        // the course id 102 as a string extra.
        cell.findViewById(R.id.lt_course_item).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("102", info.getStringExtra("id"));

        // More on the second section opens that type's list, passing its id and name as extras.
        sections.getChildAt(1).findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("2", more.getStringExtra("id"));
        assertEquals("聊天技巧", more.getStringExtra("name"));
    }

    @Test
    public void courseTabShowsEachTypeWithItsCourses() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // ly_course switches the bottom bar to the course tab, whose content fills fg_content.
        main.findViewById(R.id.ly_course).performClick();
        settle();
        checkIndex(main, main.findViewById(R.id.fg_content));
    }

    @Test
    public void schoolIndexFromTheHomeTabShowsTheSameIndex() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // lt_lession on the home tab starts SchoolIndexActivity, which lays out the same index in
        // its own window.
        main.findViewById(R.id.lt_lession).performClick();
        SchoolIndexActivity school = open(main, SchoolIndexActivity.class);
        settle();
        checkIndex(school, school.getWindow().getDecorView());
    }

    @Test
    public void courseListPagesOnLoadMoreUntilTheEnd() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ly_course).performClick();
        settle();
        // More on the first section queues the list intent; the endpoint is wrapped before open()
        // so that the very first page request already goes through the wrapper.
        list(main.findViewById(R.id.fg_content)).getChildAt(0).findViewById(R.id.tv_more).performClick();
        ApiServer.Endpoint glist = server.endpoints.get("lesson/glist");
        // The wrapper calls online(false) and then answers with the original endpoint.
        server.endpoints.put("lesson/glist", req -> {
            online(false);
            return glist.answer(req);
        });
        CourseListActivity courses = open(main, CourseListActivity.class);
        settle();
        assertEquals("恋爱入门", text(courses.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = courses.findViewById(R.id.recycle_view);
        frame();
        // After the first load the list has four courses and page is 1.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(1, page(courses));
        // Restoring the original endpoint and online(true) lets a later load succeed;
        // notifyDataSetChanged followed by frame() makes the list rebind, and after it the list
        // holds six.
        server.endpoints.put("lesson/glist", glist);
        online(true);
        list.getAdapter().notifyDataSetChanged();
        frame();
        assertEquals(6, list.getAdapter().getItemCount());
        // Scrolling to the last of the six moves page to 3; a further rebind leaves page at 3 and
        // the count at six, so paging stops at the end of the data.
        list.scrollToPosition(5);
        frame();
        assertEquals(3, page(courses));
        list.getAdapter().notifyDataSetChanged();
        frame();
        assertEquals(3, page(courses));
        assertEquals(6, list.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition is used because the list has scrolled and child indexes
        // no longer match adapter positions.
        View last = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("长久关系的开始", text(last, R.id.tv_item_title));
        last.findViewById(R.id.lt_course_item).performClick();
        assertEquals("108", open(courses, CourseInfoActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void courseDetailsShowTheCourseAndItsCatalogueToAnAccountWithoutIt() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ly_course).performClick();
        settle();
        // The third cell in the first section's grid opens CourseInfoActivity for the course
        // checked below.
        RecyclerView grid = list(main.findViewById(R.id.fg_content)).getChildAt(0).findViewById(R.id.recycle_view);
        grid.getChildAt(2).findViewById(R.id.lt_course_item).performClick();
        CourseInfoActivity info = open(main, CourseInfoActivity.class);
        frame();
        View screen = info.getWindow().getDecorView();
        assertEquals("读懂对方的心", text(screen, R.id.tv_video_title));
        // The current price has no currency sign; the old price has the full-width yuan sign and a
        // strike-through, tested as a bit in the paint flags.
        assertEquals("69.00", text(screen, R.id.tv_price));
        TextView old = info.findViewById(R.id.tv_old_price);
        assertEquals("￥129.00", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, info.findViewById(R.id.rlt_buy).getVisibility());
        TabLayout tabs = info.findViewById(R.id.tabs);
        assertEquals("图文简介", tabs.getTabAt(0).getText());

        // The page servedPage() returns for the introduction WebView must carry the course title
        // in its title element.
        assertTrue(servedPage(info.findViewById(R.id.web_view)).contains("<title>读懂对方的心</title>"));

        assertEquals("课程目录", tabs.getTabAt(1).getText());
        // Selecting the catalogue tab needs frame() before its RecyclerView is read.
        tabs.getTabAt(1).select();
        frame();
        RecyclerView catalogue = info.findViewById(R.id.recycler_view);
        assertEquals(2, catalogue.getAdapter().getItemCount());
        View entry = catalogue.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("言外之意", text(entry, R.id.tv_catelog_title));
        assertEquals("13:08", text(entry, R.id.tv_video_minute));
        // This account does not own the course, so tapping a catalogue entry shows the
        // members-only toast and starts no activity.
        entry.performClick();
        assertEquals(info.getString(R.string.is_member_can_watch_vedio), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        // Buy starts PayCourseActivity with order id 103 and the shown price and title, all as
        // string extras.
        info.findViewById(R.id.bt_buy).performClick();
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(PayCourseActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("103", pay.getStringExtra("orderId"));
        assertEquals("69.00", pay.getStringExtra("price"));
        assertEquals("读懂对方的心", pay.getStringExtra("title"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCourseWithoutCatalogueStillShows() {
        login();
        // Wraps lesson/info to replace the reply's catalogs with an empty JSON array; the casts
        // assume the original endpoint answers a map holding a JsonObject under content.
        ApiServer.Endpoint details = server.endpoints.get("lesson/info");
        server.endpoints.put("lesson/info", req -> {
            Map<String, Object> reply = (Map<String, Object>) details.answer(req);
            ((JsonObject) reply.get("content")).add("catalogs", new JsonArray());
            return reply;
        });
        // Built directly with id 103, and the expected title matches the course checked above; the
        // screen must still fill its title and keep the catalogue tab when the catalogue is empty.
        CourseInfoActivity info = Robolectric.buildActivity(CourseInfoActivity.class, new Intent().putExtra("id", "103")).setup().get();
        frame();
        assertEquals("读懂对方的心", text(info.getWindow().getDecorView(), R.id.tv_video_title));
        assertEquals("课程目录", ((TabLayout) info.findViewById(R.id.tabs)).getTabAt(1).getText());
    }
}
