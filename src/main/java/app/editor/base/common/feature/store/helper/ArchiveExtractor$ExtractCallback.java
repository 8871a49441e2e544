/*
 * Implements the 7z extraction callback with handlers that drop every outcome, so neither success
 * nor an error code reaches the caller; onError only rejects a null message.
 */
package app.editor.base.common.feature.store.helper;

import kotlin.jvm.internal.Intrinsics;

import com.hzy.lib7z.IExtractCallback;

// Extraction callback that ignores the result.
public final class ArchiveExtractor$ExtractCallback implements IExtractCallback {
    @Override
    public void onError(int errorCode, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public void onSucceed() {
    }
}
