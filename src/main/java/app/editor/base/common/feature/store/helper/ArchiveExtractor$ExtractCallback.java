package app.editor.base.common.feature.store.helper;

import adffjo.lsaof.sssiswod.sajajailo_2;

import com.hzy.lib7z.IExtractCallback;

// Extraction callback that ignores the result.
public final class ArchiveExtractor$ExtractCallback implements IExtractCallback {
    /**
     * Neither outcome is passed on, so nothing about success or failure reaches the caller.
     */
    @Override
    public void onError(int errorCode, String message) {
        sajajailo_2.jijddfowd(message, "message");
    }

    @Override
    public void onSucceed() {
    }
}
