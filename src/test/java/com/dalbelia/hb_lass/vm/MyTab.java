package com.dalbelia.hb_lass.vm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.vm.fragment.MyFragment;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The way to the My tab and its screens for the tests of issue 7, and waits for work off the main thread. */
public class MyTab {

    public final MainActivity main;
    public final View view;

    /** Starts the main screen (as after login) and switches to the My tab through the bottom bar. */
    public MyTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ly_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View found = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) found = fragment.getView();
        }
        view = found;
    }

    /** Taps the view and returns the screen it starts. */
    public <T extends android.app.Activity> T open(int id, Class<T> screen) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Idles the main looper until the condition holds (image loading and payments run on their own threads). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether the middle of what the image view shows is near the colour. */
    public static boolean shows(ImageView view, int colour) {
        Drawable drawable = view.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(centre) - Color.red(colour)) < 12
                && Math.abs(Color.green(centre) - Color.green(colour)) < 12
                && Math.abs(Color.blue(centre) - Color.blue(colour)) < 12;
    }
}
