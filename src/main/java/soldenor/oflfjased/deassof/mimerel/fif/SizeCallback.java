/*
 * Callback receiving a width and height change, plus a readiness signal.
 */
package soldenor.oflfjased.deassof.mimerel.fif;

public interface SizeCallback {
    void onSizeChanged(int width, int height);
    void onReady();
}
