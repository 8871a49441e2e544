/*
 * Receives start, progress, end and error notices, and each notice carries a String.
 */
package adsdk.core.ads.callback;

public interface StatusListener {
    void onEnd(String str);

    void onError(String str);

    void onProgress(String str);

    void onStart(String str);
}
