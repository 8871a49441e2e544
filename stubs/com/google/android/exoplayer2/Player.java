// Stands in for ExoPlayer 2's Player (the renamed player library no registry serves): its state and
// repeat-mode constants and its event listener, under the renamed member names the app calls.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;

    interface EventListener {
        /** onPlayerError */
        default void iiiisfod(ExoPlaybackException error) {
        }

        /** onPlayerStateChanged */
        default void ddfodiwow(boolean playWhenReady, int playbackState) {
        }
    }
}
