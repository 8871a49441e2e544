/*
 * Callback that receives an integer error code when an ad fails.
 */
package app.photo.editor.core.ads.listener;

public interface AdFailListener {
    void onAdFailed(int errorCode);
}
