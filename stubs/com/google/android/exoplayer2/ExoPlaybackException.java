// Stands in for ExoPlayer 2's ExoPlaybackException (the wallpaper viewer's player library).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
