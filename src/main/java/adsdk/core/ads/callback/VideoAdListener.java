/*
 * Receives video load and playback notices: start, pause, continued play and completion.
 */
package adsdk.core.ads.callback;

public interface VideoAdListener {
    void onVideoAdComplete();

    void onVideoAdContinuePlay();

    void onVideoAdPaused();

    void onVideoAdStartPlay();

    void onVideoLoad();
}
