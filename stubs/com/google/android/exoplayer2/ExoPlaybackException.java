// Stands in for ExoPlayer 2's ExoPlaybackException (the renamed player library no registry serves).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
