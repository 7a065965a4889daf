package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for the NiceVideoPlayer of the com.xiao nicevideoplayer library: a FrameLayout that
 * keeps the video's url, headers and player type and shows its controller. start() marks it
 * playing and makes it the manager's current player; no video is decoded.
 */
public class NiceVideoPlayer extends FrameLayout {

    private int playerType;
    private String url;
    private Map<String, String> headers;
    private TxVideoPlayerController controller;
    private boolean playing;

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        playing = true;
        stateChanged();
    }

    public void pause() {
        playing = false;
        stateChanged();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        playing = false;
        stateChanged();
    }

    private void stateChanged() {
        if (controller != null) {
            controller.onPlayStateChanged(playing);
        }
    }
}
