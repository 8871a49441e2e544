/*
 * Builds analytics events for store network calls and store material items and hands them to the
 * shared EventReporter. getTypeName turns a numeric material type into a report label.
 * reportNetworkMonitor sends the status code as text. reportAssetItem adds the type label and the
 * context's label from LabelProvider before sending an item event.
 */
package app.editor.base.common.feature.store.helper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.editor.base.common.feature.EventReporter;
import app.studio.core.base.label.LabelProvider;

public final class StoreReporter {
    public static final StoreReporter INSTANCE = new StoreReporter();

    // Maps a store material type to the name used in reports.
    public static final String getTypeName(Integer type) {
        // A null or unlisted type gives an empty string; for example 900000 gives "sticker" and
        // 9007 gives "status_text".
        return (type != null && type.intValue() == 800000) ? "background" : (type != null && type.intValue() == 900000) ? "sticker" : (type != null && type.intValue() == 1000000) ? "status" : (type != null && type.intValue() == 1100000) ? "faceswap" : (type != null && type.intValue() == 9007) ? "status_text" : (type != null && type.intValue() == 8020) ? "foreground" : "";
    }

    public static final void reportNetworkMonitor(String url, String status, Integer code, long duration, String message) {
        String codeText;
        EventReporter reporter = EventReporter.getInstance();
        // A null code is passed on as null, not turned into text.
        if (code == null) {
            codeText = null;
        } else {
            codeText = String.valueOf(code.intValue());
        }
        reporter.track("store_network_monitor", url, status, duration, codeText, message);
    }

    public static final void reportAssetItem(Context context, Integer type, String materialId, long duration, String result_code, String message, String extra) {
        Intrinsics.checkNotNullParameter(materialId, "materialId");
        Intrinsics.checkNotNullParameter(result_code, "result_code");
        // A null context drops the event with no error, but only after materialId and result_code
        // have passed their null checks.
        if (context == null) {
            return;
        }
        String typeName = getTypeName(type);
        EventReporter.getInstance().trackDetail("store_asset_item", materialId, typeName, duration, result_code, message, null, LabelProvider.getInstance(context).getLabel(), extra);
    }
}
