// Stand-in for ExoPlayer 2's util.Assertions (the wallpaper viewer's player library; see README, stubs/): the check its
// BandwidthMeter copy calls.
package com.google.android.exoplayer2.util;

public final class Assertions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    private Assertions() {
    }
}
