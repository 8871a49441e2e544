// Stands in for ExoPlayer 2's SimpleExoPlayer (the wallpaper viewer's player library), under its
// own member names. No video is decoded here: the player keeps what is set on it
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

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setVideoTextureView(TextureView view) {
        this.textureView = view;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** The source is kept; nothing is decoded, the player stays idle. */
    public void prepare(ProgressiveMediaSource source) {
        this.source = source;
    }

    public void stop() {
        playbackState = STATE_IDLE;
    }

    public void clearVideoSurface() {
        textureView = null;
    }

    public void release() {
        released = true;
        listeners.clear();
        videoListeners.clear();
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
