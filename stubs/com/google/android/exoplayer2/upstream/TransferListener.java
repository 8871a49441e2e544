// Stand-in for ExoPlayer 2's upstream.TransferListener (see README, stubs/): the type its BandwidthMeter copy hands out;
// nothing calls its members.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
