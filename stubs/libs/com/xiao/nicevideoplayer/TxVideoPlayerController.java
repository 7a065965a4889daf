package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * Stand-in for the TxVideoPlayerController of the com.xiao nicevideoplayer library: a cover image,
 * the title, the length and a play button over the player. The button starts or pauses the
 * player; when playing is not allowed it only shows a toast.
 */
public class TxVideoPlayerController extends FrameLayout {

    private NiceVideoPlayer niceVideoPlayer;
    private boolean canPlay = true;
    private ImageView imageView;
    private TextView titleView;
    private TextView lengthView;
    private TextView playView;

    /**
     * The library's controller also has a bottom bar with a seek bar, play position and
     * full-screen button; this stub builds only a cover, title, length and one play/pause button,
     * so none of those controls exist here.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        lengthView = new TextView(context);
        lengthView.setTextColor(Color.WHITE);
        lengthView.setPadding(padding, padding, padding, padding);
        addView(lengthView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        playView = new TextView(context);
        playView.setTextColor(Color.WHITE);
        playView.setTextSize(40);
        playView.setText("▶");
        addView(playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (niceVideoPlayer == null) {
                    return;
                }
                if (!canPlay) {
                    Toast.makeText(getContext(), "开通会员后可观看", Toast.LENGTH_SHORT).show();
                } else if (niceVideoPlayer.isPlaying()) {
                    niceVideoPlayer.pause();
                } else {
                    niceVideoPlayer.start();
                }
            }
        });
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        this.niceVideoPlayer = niceVideoPlayer;
    }

    void onPlayStateChanged(boolean playing) {
        imageView.setVisibility(playing ? View.GONE : View.VISIBLE);
        playView.setText(playing ? "❚❚" : "▶");
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Length of the video in milliseconds, shown as mm:ss.
     */
    public void setLenght(long length) {
        long seconds = length / 1000;
        lengthView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public ImageView imageView() {
        return imageView;
    }
}
