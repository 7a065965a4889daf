/*
 * Drives the article list screen and the article details screen through Robolectric, logging in
 * first in every test. The list test checks the tab strip of sorts, the rows of the selected sort
 * and their free marker, then switches tab and opens a row. The details tests build
 * ArticleDetailsActivity through details() with an "id" extra and check its header fields, the
 * HTML handed to its WebView, and the toast shown for an unknown id.
 */
package com.dalbelia.hb_lass.vm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleActivityTest extends ServerTest {

    /**
     * Builds the details screen with the article id in the "id" string extra, as the list starts
     * it, runs setup() and calls settle() before returning, as the other tests do after each step
     * that loads data.
     */
    private ArticleDetailsActivity details(String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class,
                new Intent().putExtras(extras)).setup().get();
        settle();
        return activity;
    }

    /**
     * Casts without checking, so an id that names a view other than a TextView throws
     * ClassCastException, and a missing id throws NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void sortsAreTabsEachListingItsArticles() {
        login();
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        settle();
        // The sorts sit in a RecyclerView of tabs; the first tab starts selected, which its
        // VISIBLE v_line underline shows.
        RecyclerView tabs = activity.findViewById(R.id.rl_top_inflect);
        assertEquals(3, tabs.getAdapter().getItemCount());
        View first = tabs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("恋爱技巧", text(first, R.id.tv_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_line).getVisibility());
        ListView list = activity.findViewById(R.id.lv_article);
        assertEquals(3, list.getCount());
        // getChildAt indexes the rows that are laid out, so child 0 is adapter position 0 only
        // while the list is unscrolled.
        View row = list.getChildAt(0);
        assertEquals("第一次聊天该说什么", text(row, R.id.tv_title));
        assertEquals("128阅读", text(row, R.id.tv_read_count));
        // Row 0 shows the free marker and row 1 hides it as INVISIBLE, not GONE, and the check is
        // on that exact constant.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_free).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_free).getVisibility());

        // Clicking the second tab moves the underline to it, clears it from the first, and
        // replaces the list with that sort's two articles.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(View.VISIBLE, tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.v_line).getVisibility());
        assertEquals(View.INVISIBLE, tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_line).getVisibility());
        assertEquals(2, list.getCount());
        assertEquals("第一次约会去哪里", text(list.getChildAt(0), R.id.tv_title));
        // performItemClick passes position 1 and row id 1, yet the started intent must carry "4",
        // so the id in the extra comes from the row's article and not from either argument.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("id"));
    }

    @Test
    public void rowsShowTheirArticlesOwnTimes() {
        login();
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        settle();
        // The time cell must show the article's own date, the same string the details screen shows
        // for article 1.
        assertEquals("2019-05-20", text(((ListView) activity.findViewById(R.id.lv_article)).getChildAt(0), R.id.tv_time));
    }

    @Test
    public void detailsShowTitleTimeReadsAndBody() {
        login();
        ArticleDetailsActivity activity = details("1");
        View screen = activity.getWindow().getDecorView();
        assertEquals("第一次聊天该说什么", text(screen, R.id.tv_content_title));
        assertEquals("2019-05-20", text(screen, R.id.tv_time));
        // The expected count is one above the 128 the list shows for the same title.
        assertEquals("129阅读", text(screen, R.id.tv_read_count));
        // The body reaches the WebView through loadDataWithBaseURL; the expected fragment has the
        // image src as an absolute URL on the test server for /img/article1.png.
        String html = shadowOf((WebView) activity.findViewById(R.id.m_webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<body><p>第一次聊天，从对方的<b>兴趣</b>说起。</p><img src=\"" + server.url("/img/article1.png") + "\"></body>"));
    }

    @Test
    public void anUnknownArticleShowsTheRefusal() {
        login();
        // Id 99 has no article, and the screen reports this through a toast, read as the latest
        // one shown.
        details("99");
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }
}
