/*
 * Lists four watermark modes: none, an interest ad, a subscription, or both.
 */
package app.main.core.ui.edit.watermark.list;

public enum WatermarkMode {
    NONE, INTEREST_AD, SUBSCRIBE, BOTH;
}
