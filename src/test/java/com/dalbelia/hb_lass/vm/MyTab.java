package com.dalbelia.hb_lass.vm;

import android.app.Activity;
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


import static org.robolectric.Shadows.shadowOf;

/** The main screen switched to the My tab through the bottom bar, for the tests of the My tab's jobs. */
public class MyTab {

    public final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    public View view;

    public MyTab() {
        main.findViewById(R.id.ly_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) view = fragment.getView();
        }
    }

    /** Taps the view and starts the screen it asks for. */
    public <T extends Activity> T open(int id, Class<T> screen) {
        view.findViewById(id).performClick();
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }


    /** Whether the middle of what the image view shows has about this colour. */
    public static boolean shows(ImageView view, int colour) {
        Drawable drawable = view.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(centre) - Color.red(colour)) + Math.abs(Color.green(centre) - Color.green(colour))
                + Math.abs(Color.blue(centre) - Color.blue(colour)) < 30;
    }
}
