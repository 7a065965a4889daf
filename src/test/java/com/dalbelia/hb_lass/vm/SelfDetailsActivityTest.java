/*
 * Covers changing the avatar end to end. The test goes from MyTab through settings to the profile
 * screen and waits until the current avatar shows the expected colour. It then hands a picked PNG
 * back as the result of the pick intent, uploads it, and checks that a fresh profile screen loads
 * the new picture. Native graphics mode makes bitmaps hold real pixels, which MyTab.shows and the
 * drawable size checks need.
 */
package com.dalbelia.hb_lass.vm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfDetailsActivityTest extends ServerTest {

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        login();
        MyTab tab = new MyTab();
        settle();
        SettingActivity settings = tab.open(R.id.rl_set, SettingActivity.class);
        settings.findViewById(R.id.ly_self_data).performClick();
        SelfDetailsActivity profile = Robolectric.buildActivity(SelfDetailsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(PHONE, ((TextView) profile.findViewById(R.id.tv_mobile)).getText().toString());
        ImageView head = profile.findViewById(R.id.cv_head);
        // The avatar loads asynchronously, so until polls. 0xFF9EB8D9 is the colour the test
        // expects on the avatar before it is changed.
        until(() -> MyTab.shows(head, 0xFF9EB8D9));

        head.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(profile.getCacheDir(), "chosen.png");
        // A 400x300 solid red PNG is written to the cache dir and used as the picked file.
        Bitmap red = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file URI to the pending pick request, the same path a
        // gallery answer takes.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The 400x300 picture ends up at 200x200 on the head view, so the screen resizes what was
        // picked.
        assertEquals(200, head.getDrawable().getIntrinsicWidth());
        assertEquals(200, head.getDrawable().getIntrinsicHeight());
        assertTrue(MyTab.shows(head, Color.RED));

        // The title bar's right button uploads the avatar. On success it toasts and finishes the
        // screen.
        profile.findViewById(R.id.tv_title_right).performClick();
        settle();
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());

        // The new profile screen gets no intent and so must read the avatar back from the server;
        // red here proves the upload stuck.
        SelfDetailsActivity again = Robolectric.buildActivity(SelfDetailsActivity.class).setup().get();
        settle();
        ImageView newHead = again.findViewById(R.id.cv_head);
        until(() -> MyTab.shows(newHead, Color.RED));
    }
}
