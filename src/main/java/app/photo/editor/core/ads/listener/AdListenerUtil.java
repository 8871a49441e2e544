/*
 * Static utility whose attach method takes an AdListener and an AdSlot2.
 */
package app.photo.editor.core.ads.listener;

import ads.sdk.core.api.AdSlot2;

/**
 * 广告监听器工具类
 */
public final class AdListenerUtil {

    public static void attach(AdListener listener, AdSlot2 slot) {
    }

}
