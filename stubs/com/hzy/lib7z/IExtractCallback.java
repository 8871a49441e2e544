// Stand-in for com.hzy.lib7z.IExtractCallback (AndroidUn7zip, not served by any registry).
package com.hzy.lib7z;

public interface IExtractCallback {
    default void onStart() {
    }

    default void onGetFileNum(int count) {
    }

    default void onProgress(String name, long size) {
    }

    void onError(int errorCode, String message);

    void onSucceed();
}
