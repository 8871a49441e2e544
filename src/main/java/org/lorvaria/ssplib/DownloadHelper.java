package org.lorvaria.ssplib;

import java.util.HashMap;
import java.util.Map;

/** Hands the download pop-up's listener on, by key, to the web page the pop-up opens. */
public final class DownloadHelper {
    private static final Map<String, IDownLoadPopListener> listeners = new HashMap<>();

    private DownloadHelper() {
    }

    public static void putListener(String key, IDownLoadPopListener listener) {
        listeners.put(key, listener);
    }

    public static IDownLoadPopListener getListener(String key) {
        return listeners.get(key);
    }
}
