/*
 * Starts an ApiServer on a free port and points the app at it through the hb_lass.server property.
 * It then launches the manifest's launcher activity under Robolectric with native graphics. After
 * four seconds of main-looper time, it draws the activity's window into a bitmap, adds the latest
 * dialog if one is showing, and writes the result as a PNG.
 */
package com.dalbelia.hb_lass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the API stand-in, then the app from the manifest's launcher activity under
 * Robolectric, lets the splash end and saves a screenshot of what shows to target/start.png.
 * Not part of the test run: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server choose a free port. Its origin is the value the app reads from
        // hb_lass.server.
        ApiServer server = ApiServer.start(0);
        System.setProperty("hb_lass.server", server.origin);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // In paused looper mode, delayed posts such as a splash timer run only when the looper is
        // advanced. Idling for four seconds of looper time lets those posts fire before the screen
        // is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // The dialog is painted over a dimmed copy of the screen: first a translucent black
            // wash, then the dialog's window centred. For example, a 600-wide dialog on a
            // 1080-wide screen is shifted right by (1080 − 600) / 2 = 240.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory, so the target folder must already exist
        // there or opening the stream throws.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + ": " + out.getAbsolutePath());
    }
}
