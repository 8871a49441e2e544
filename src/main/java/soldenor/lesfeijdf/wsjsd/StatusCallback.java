/*
 * Single-method callback that reports a status as an int value.
 */
package soldenor.lesfeijdf.wsjsd;

public interface StatusCallback {
    void onStatus(int what);
}
