/*
 * Receives either a cancel or a selection given as an int and a String.
 */
package adsdk.core.ads.callback;

public interface SelectionListener {
    void onCancel();

    void onSelected(int i, String str);
}
