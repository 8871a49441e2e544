/*
 * Declares an interface with no methods, the parameter type of ScreenshotObserver.onScreenshot.
 */
package app.common.base.ui;

public interface ScreenshotCallback {
}
