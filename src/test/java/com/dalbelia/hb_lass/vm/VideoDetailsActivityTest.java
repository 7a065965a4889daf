/*
 * Checks the video details screen, as an ordinary logged-in user, for a free video (id "11") and a
 * paid one (id "12"). open logs in, starts the screen with the id extra and settles so the details
 * arrive from the server. controller returns the single child of NiceVideoPlayer, whose children
 * are read by index: 0 is the cover image, 1 the title and 3 the play button. Both tests depend on
 * that order.
 */
package com.dalbelia.hb_lass.vm;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailsActivityTest extends ServerTest {

    private VideoDetailsActivity open(String id) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("id", id);
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The controller's views over the player: cover, title, length, play button. */
    private static ViewGroup controller(VideoDetailsActivity activity) {
        NiceVideoPlayer player = activity.findViewById(R.id.nice_video_player);
        // Asserting exactly one child makes a change in the player's view tree fail here, rather
        // than at a wrong index later.
        assertEquals(1, player.getChildCount());
        return (ViewGroup) player.getChildAt(0);
    }

    @Test
    public void aFreeVideoShowsItsDetailsAndIsSetUpToPlay() throws Exception {
        VideoDetailsActivity activity = open("11");
        assertEquals("第一次约会去哪里", text(activity.findViewById(R.id.tv_move_title)));
        assertEquals("2024-06-01", text(activity.findViewById(R.id.tv_time)));
        assertEquals("501阅读", text(activity.findViewById(R.id.tv_read_count)));
        // ly_add_hy, the members notice, stays hidden for a free video.
        assertEquals(View.GONE, activity.findViewById(R.id.ly_add_hy).getVisibility());

        NiceVideoPlayer player = activity.findViewById(R.id.nice_video_player);
        // The player keeps its URL in the private field "url", read here by reflection. The test
        // breaks if the library renames that field.
        Field url = NiceVideoPlayer.class.getDeclaredField("url");
        url.setAccessible(true);
        assertEquals(server.url("/video/11.mp4"), url.get(player));
        ViewGroup controller = controller(activity);
        assertEquals("第一次约会去哪里", text(controller.getChildAt(1)));
        ImageView cover = (ImageView) controller.getChildAt(0);
        // Polls up to 500 times at 10 ms for the cover load. A TransitionDrawable appears once the
        // loaded image fades in.
        for (int i = 0; i < 500 && !(cover.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(10);
            settle();
        }
        assertTrue("the cover fades in once loaded", cover.getDrawable() instanceof TransitionDrawable);
        // Child 3 is the play button, and on a free video a click starts playback at once.
        controller.getChildAt(3).performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void aPaidVideoShowsAnOrdinaryUserTheMembersNoticeAndWillNotPlay() {
        VideoDetailsActivity activity = open("12");
        assertEquals("421阅读", text(activity.findViewById(R.id.tv_read_count)));
        // For paid id 12 the members notice shows and the iv_free badge is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_add_hy).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_free).getVisibility());
        ViewGroup controller = controller(activity);
        assertEquals("约会中的肢体语言", text(controller.getChildAt(1)));
        // Play is refused with a toast about opening membership, and the player stays stopped.
        controller.getChildAt(3).performClick();
        assertEquals("开通会员后可观看", ShadowToast.getTextOfLatestToast());
        assertFalse(((NiceVideoPlayer) activity.findViewById(R.id.nice_video_player)).isPlaying());

        // The notice's button leads to OpenMemberActivity.
        activity.findViewById(R.id.tv_open_hy).performClick();
        assertEquals(OpenMemberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
