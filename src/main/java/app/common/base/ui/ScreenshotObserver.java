/*
 * Exposes one shared instance, INSTANCE, whose onScreenshot takes a ScreenshotCallback.
 */
package app.common.base.ui;

public final class ScreenshotObserver {
    public static final ScreenshotObserver INSTANCE = new ScreenshotObserver();

    public final void onScreenshot(ScreenshotCallback sShot) {

    }
}
