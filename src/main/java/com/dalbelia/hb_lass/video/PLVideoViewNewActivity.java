/*
 * Launch packs the URL and the live flag into the intent extras. initData reads them back under
 * the same keys, attaches a MediaController only for non-live content, sets the URI and starts
 * playback. onPause pauses the video, onResume starts it again, and onDestroy stops playback.
 */
package com.dalbelia.hb_lass.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;

/**
 * Plays a catalogue video full screen with Android's VideoView. A live stream gets no
 * MediaController, since it has nothing to seek.
 */
public class PLVideoViewNewActivity extends CommonActivity {

    private VideoView videoView;
    private String videoPath;
    private boolean isLiveStreaming;

    /**
     * The keys "videoPath" and "liveStreaming" must match the ones that initData reads.
     */
    public static void Launch(Activity activity, String url, boolean isLiveStreaming) {
        Intent intent = new Intent(activity, PLVideoViewNewActivity.class);
        intent.putExtra("videoPath", url);
        intent.putExtra("liveStreaming", isLiveStreaming);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plvideo_view);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initViews() {
        videoView = findViewById(R.id.video_view);
    }

    @Override
    public void initData(Bundle bundle) {
        videoPath = bundle.getString("videoPath");
        // A missing flag reads as false, so the content is treated as seekable and gets controls.
        isLiveStreaming = bundle.getBoolean("liveStreaming");
        if (!isLiveStreaming) {
            MediaController mediaController = new MediaController(this);
            // The controller is positioned over the video view.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
        }
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();
    }

    @Override
    public void initEvents() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the player, so the view cannot play again after this call.
        videoView.stopPlayback();
    }
}
