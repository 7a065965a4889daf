/*
 * Tests the home tab inside MainActivity. The banner scrolls on its own and its pages open
 * articles, menu entries open topic lists, the article list renders one-picture and grid rows, and
 * shortcut views open their screens. startMain builds and settles main in a field; next checks and
 * returns main's next started intent, consuming it. Further tests check that a pull-down fetches
 * fresh counts, that no token leads to login, and that recreating main leaves one HomeFragment.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelia.bannerlibrary.ConvenientBanner;
import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.dalbelia.hb_lass.vm.ArticleActivity;
import com.dalbelia.hb_lass.vm.ArticleDetailsActivity;
import com.dalbelia.hb_lass.vm.FindActivity;
import com.dalbelia.hb_lass.vm.HomeDetailsActivity;
import com.dalbelia.hb_lass.vm.LoginActivity;
import com.dalbelia.hb_lass.vm.MainActivity;
import com.dalbelia.hb_lass.vm.SchoolIndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends ServerTest {

    private MainActivity main;

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /**
     * Each call takes the next started intent off main's queue, so successive calls check
     * navigations in the order they happened.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeTabShowsBannerMenuAndArticlesAndOpensTheirScreens() {
        login();
        startMain();

        // The banner's first child is its ViewPager, holding the 2 pages from the server.
        ViewPager pager = (ViewPager) ((ConvenientBanner) main.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Six seconds let the banner turn on its own from page 0 to page 1, and clicking that page
        // opens article 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(1).performClick();
        assertEquals("5", next(ArticleDetailsActivity.class).getStringExtra("id"));

        RecyclerView menu = main.findViewById(R.id.rv_home_menu);
        assertEquals(3, menu.getAdapter().getItemCount());
        // Menu entry 1, "约会邀约", passes menu_id "2" and its title to HomeDetailsActivity.
        View entry = menu.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("约会邀约", ((TextView) entry.findViewById(R.id.tv_menu)).getText().toString());
        entry.performClick();
        Intent topic = next(HomeDetailsActivity.class);
        assertEquals("2", topic.getStringExtra("menu_id"));
        assertEquals("约会邀约", topic.getStringExtra("title"));

        ListView list = main.findViewById(R.id.lv_home);
        assertEquals(4, list.getCount());
        View onePicture = list.getChildAt(0);
        assertEquals(View.VISIBLE, onePicture.findViewById(R.id.rl_item_one).getVisibility());
        TextView freeTitle = onePicture.findViewById(R.id.tv_with_tags);
        assertEquals("免费第一次聊天该说什么", freeTitle.getText().toString());
        // Exactly one span covers the first two characters, "免费", of the first row's title.
        assertEquals(1, ((Spanned) freeTitle.getText()).getSpans(0, 2, Object.class).length);
        assertEquals("128阅读", ((TextView) onePicture.findViewById(R.id.tv_read_count)).getText().toString());
        // Row 1 uses the grid layout with three pictures, and clicking it opens article 2.
        View grid = list.getChildAt(1);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.ly_item_two).getVisibility());
        assertEquals(3, ((GridView) grid.findViewById(R.id.rv_pic)).getCount());
        assertEquals("如何让聊天不冷场", ((TextView) grid.findViewById(R.id.tv_with_tags_two)).getText().toString());
        list.performItemClick(grid, 1, 1);
        assertEquals("2", next(ArticleDetailsActivity.class).getStringExtra("id"));

        // The three shortcut views each start their own screen, checked in click order.
        main.findViewById(R.id.ly_look_all).performClick();
        next(ArticleActivity.class);
        main.findViewById(R.id.lt_lession).performClick();
        next(SchoolIndexActivity.class);
        main.findViewById(R.id.ly_search).performClick();
        next(FindActivity.class);
    }

    @Test
    public void pullingDownLoadsTheTabAgain() {
        login();
        startMain();
        // Opening article 1's details raises its read count on the server from 128 to 129, which
        // only a reload of the tab can show.
        Bundle article = new Bundle();
        article.putString("id", "1");
        Robolectric.buildActivity(ArticleDetailsActivity.class, new Intent().putExtras(article)).setup();
        settle();

        // Dragging the pull layout down by 300 reloads the tab, and the first row then shows 129.
        drag(main.findViewById(R.id.pull_to_layout), 300);

        ListView list = main.findViewById(R.id.lv_home);
        assertEquals("129阅读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
    }

    @Test
    public void withoutATokenTheTabOpensLogin() {
        // With no token, starting main must lead to LoginActivity.
        startMain();
        next(LoginActivity.class);
    }

    @Test
    public void recreatedMainHoldsOneHomeFragment() {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // recreate destroys main and builds it again with the fragment manager's saved fragments.
        // The count of 1 fails if main adds a new HomeFragment beside the restored one.
        controller.recreate();
        settle();
        int homes = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) homes++;
        }
        assertEquals(1, homes);
    }
}
