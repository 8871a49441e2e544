package org.lorvaria.ssplib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A GET of one tracking url, on the caller's thread; its end goes to the listener. */
public final class NetworkTask {
    private final String url;
    private final RequestListener listener;
    private boolean allowedReuseConnection;

    public NetworkTask(String url, RequestListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void setAllowedReuseConnection(boolean allowed) {
        allowedReuseConnection = allowed;
    }

    /** False when the request could not be sent; else the listener has heard its answer. */
    public boolean sendRequest() {
        HttpURLConnection connection;
        int code;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (!allowedReuseConnection) {
                connection.setRequestProperty("Connection", "close");
            }
            code = connection.getResponseCode();
        } catch (Exception e) {
            return false;
        }
        String body = "";
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            body = out.toString();
        } catch (Exception ignored) {
        } finally {
            connection.disconnect();
        }
        listener.onCompleted(code >= 200 && code < 300, body);
        return true;
    }
}
