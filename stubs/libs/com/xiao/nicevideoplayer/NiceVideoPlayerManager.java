package com.xiao.nicevideoplayer;

/**
 * Stand-in for the NiceVideoPlayerManager of the com.xiao nicevideoplayer library: remembers the
 * player that started last, so starting another or releasing stops it.
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer currentPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (currentPlayer != player) {
            releaseNiceVideoPlayer();
            currentPlayer = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    /**
     * True when the back press was used to leave full screen; this player has no full screen.
     */
    public boolean onBackPressd() {
        return false;
    }
}
