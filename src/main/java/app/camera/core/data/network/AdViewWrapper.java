package app.camera.core.data.network;

/** Told how far an upload has come: the file path, the bytes sent and the total (0, 0 when the request starts). */
public interface AdViewWrapper {
    void onProgress(String path, long sent, long total);
}
