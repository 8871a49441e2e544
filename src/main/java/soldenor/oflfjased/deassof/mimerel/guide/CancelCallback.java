/*
 * Callback with a single no-argument method that signals a cancel.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

public interface CancelCallback {

    void onCancel();
}
