/*
 * Forwards a material_display event with the source, id list, entrance and trigger to the sticker
 * SDK holder, and drops the call when the id list is empty.
 */
package soldenor.oflfjased.deassof.mimerel.ie.oflfjased;

import app.sticker.sdk.store.ie.StickerSdkHolder;

import kotlin.jvm.internal.Intrinsics;

public final class MaterialClickLogger {
    public static final void logMaterialClick(String ids, String fromSource, int entrance, String trigger) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(fromSource, "fromSource");
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        if (ids.length() != 0) {
            StickerSdkHolder.getInstance().trackEvent("material_display", fromSource, ids, entrance, trigger);
        }
    }
}
