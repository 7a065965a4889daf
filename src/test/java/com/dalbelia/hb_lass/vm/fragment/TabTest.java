package com.dalbelia.hb_lass.vm.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;
import com.dalbelia.hb_lass.vm.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests of a tab of MainActivity; a tall screen so that every row of a page is laid out. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class TabTest extends ServerTest {

    protected MainActivity main;
    protected ActivityController<MainActivity> screen;

    /** Opens MainActivity, taps the bottom bar view tabId and returns the root view of its fragment. */
    protected View openTab(int tabId, Class<? extends Fragment> type) {
        main = (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        settle();
        main.findViewById(tabId).performClick();
        settle();
        frame();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getName());
    }

    /** Lets frames pass (layout) and the pull layout's spinners end. */
    protected static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** A finger drag over the pull layout, then its spinners end. */
    @Override
    protected void drag(View view, float dy) {
        super.drag(view, dy);
        frame();
    }

    protected void tapTab(View root, int index) {
        RecyclerView tabs = root.findViewById(R.id.rl_top_inflect);
        tabs.getChildAt(index).performClick();
        settle();
        frame();
    }

    protected static String tabName(View root, int index) {
        RecyclerView tabs = root.findViewById(R.id.rl_top_inflect);
        return ((TextView) tabs.getChildAt(index).findViewById(R.id.tv_name)).getText().toString();
    }
}
