// Stands in for ExoPlayer 2's SimpleExoPlayer (the renamed player library no registry serves), under the
// renamed member names the app calls. No video is decoded here: the player keeps what is set on it
// (play-when-ready, repeat mode, volume, view, listeners, source) and stays idle, playing nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.view.TextureView;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    public final List<Player.EventListener> listeners = new ArrayList<>();
    public final List<VideoListener> videoListeners = new ArrayList<>();
    public boolean playWhenReady;
    public int repeatMode = REPEAT_MODE_OFF;
    public float volume = 1f;
    public TextureView textureView;
    public ProgressiveMediaSource source;
    public int playbackState = STATE_IDLE;
    public boolean released;

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    /** setPlayWhenReady */
    public void wslo(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** setVideoTextureView */
    public void lsaof(TextureView view) {
        this.textureView = view;
    }

    /** addListener */
    public void fif(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** addVideoListener */
    public void idedoiid(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** prepare: the source is kept; nothing is decoded, the player stays idle. */
    public void adoe(ProgressiveMediaSource source) {
        this.source = source;
    }

    public void stop() {
        playbackState = STATE_IDLE;
    }

    /** clearVideoSurface */
    public void wldfljoad() {
        textureView = null;
    }

    public void release() {
        released = true;
        listeners.clear();
        videoListeners.clear();
    }

    /** setVolume */
    public void ei(float volume) {
        this.volume = volume;
    }
}
