package app.media.common.material.remote.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends the material requests: the body is posted to the path as JSON, with the given headers.
 */
public class RequestManager2 {
    public static final RequestManager2 instance = new RequestManager2();

    public static RequestManager2 getInstance() {
        return instance;
    }

    /**
     * Posts body to path (an http or https url), trying up to attempts times while the
     * connection fails. Null when no answer came; a path that is no http(s) url throws
     * IllegalArgumentException.
     */
    public Response send(String path, byte[] body, int attempts, Map<String, String> headers) {
        if (path == null || !(path.startsWith("http://") || path.startsWith("https://"))) {
            throw new IllegalArgumentException("not an http url: " + path);
        }
        for (int i = 0; i < Math.max(1, attempts); i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int code = connection.getResponseCode();
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                return new Response(code, in == null ? null : readAll(in));
            } catch (IOException e) {
                // next attempt
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The HTTP status code and the body of an answer. */
    public static class Response {
        public final int code;
        public final byte[] body;

        public Response(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }
}
