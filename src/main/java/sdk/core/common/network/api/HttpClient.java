/*
 * Performs blocking HTTP calls through the OkHttp client that AdCache supplies. Each outcome is
 * reported in a Result holding a status, an HTTP or mapped error code and the body bytes, and
 * execute itself catches exceptions from the OkHttp call and from reading the body. A RequestTask
 * is built per call. Its method number selects the request body encoding, done with PayloadWriter,
 * and the matching DownloadConfig reader for the reply. execute runs on the caller's thread; call
 * wraps it for executor use and also hands the result to any ResponseCallback stored under the
 * task's URL.
 */
package sdk.core.common.network.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import lib.io.base.streams.IoUtils;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import app.network.RequestHeaders;
import jalrito.wslo.deassof.Api;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpClient {


    /**
     * Encoded bodies are sent as opaque bytes, not as JSON.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

    public final ExecutorService executor = Executors.newFixedThreadPool(8);

    /**
     * Keyed by request URL. call looks up the task's own URL here after each request.
     */
    public final HashMap<String, ResponseCallback> callbacks = new HashMap<>();

    public static HttpClient instance;
    public Context context;

    /**
     * Lazy singleton built with double-checked locking. The context is set inside the lock, before
     * any other thread can receive the instance.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                    instance.context = Api.getContext();
                }
            }
        }
        return instance;
    }


    /**
     * Runs synchronously on the calling thread and returns only after the reply has been read or
     * has failed.
     */
    public Result requestWithHeaders(String url, byte[] body, int method, ArrayMap<String, String> headers) {
        return new RequestTask(url, body, method, headers).execute();
    }

    public void removeCallback(String tag) {
        synchronized (callbacks) {
            callbacks.remove(tag);
        }
    }

    public Result request(String url, byte[] body, int method) {
        return new RequestTask(url, body, method).execute();
    }

    public class RequestTask implements Callable<Result> {
        public String url;
        public byte[] body;
        public int method;
        public ArrayMap<String, String> headers;

        public RequestTask(String url, byte[] body, int method, ArrayMap<String, String> headers) {
            this.url = url;
            this.body = body;
            this.method = method;
            if (headers != null) {
                // The headers are copied, so later changes to the caller's map do not affect this
                // request.
                this.headers = new ArrayMap<>(headers);
            }
        }

        public RequestTask(String url, byte[] body, int method) {
            this.url = url;
            this.body = body;
            this.method = method;
        }

        /**
         * status ends as 0 for a 2xx reply with a non-empty body, -2 when no response arrived, -5
         * for a non-2xx code, -6 for an empty body and -3 when reading fails.
         */
        public final Result execute() {
            Result result = new Result();
            OkHttpClient okHttpClient = AdCache.getClient();
            Request.Builder builder = new Request.Builder();
            // Shared headers go first and per-request ones after. addHeader appends, so a repeated
            // name is sent twice, not replaced.
            RequestHeaders.addHeaders(context, builder);
            if (headers != null) {
                for (int i = 0; i < headers.size(); i++) {
                    builder.addHeader(headers.keyAt(i), headers.valueAt(i));
                }
            }
            if (getRequestMode() == 1) {
                builder.url(url);
            } else {
                byte[] content = encodeBody(body);
                // A null body is posted as an empty byte array, not left off.
                RequestBody requestBody = RequestBody.create(MEDIA_TYPE, content != null ? content : new byte[0]);
                builder.url(url).post(requestBody);
            }

            Request request = builder.build();
            Response response = null;
            try {
                // When the call throws, response stays null and the status becomes -2 below, with
                // error and a mapped code already filled in.
                response = AdCache.execute(okHttpClient, request);
            } catch (Exception e) {
                result.error = e.toString();
                handleError(result, e);
            }

            if (response == null) {
                result.status = -2;
            } else {
                handleResponse(response);
                int code = response.code();
                // A code of -1 from the response is stored as -2, keeping it apart from Result's
                // default of -1.
                if (code == -1) {
                    code = -2;
                }
                result.code = code;
                if (code >= 200 && code < 300) {
                    result.status = 0;
                } else {
                    // The reply is closed at once and its body is never read, but the HTTP code is
                    // kept for the caller.
                    result.status = -5;
                    response.close();
                }

                FilterInputStream resultStream = null;
                if (result.status == 0) {
                    try {
                        ResponseBody responseBody = response.body();
                        JobHelper inputStream = new JobHelper(responseBody.byteStream());
                        // Gzip decoding sits under the method-specific reader, so a compressed
                        // reply is first gunzipped and then decoded.
                        if (AdCache.isGzipped(response)) {
                            resultStream = new GZIPInputStream(inputStream);
                        } else {
                            resultStream = inputStream;
                        }

                        byte[] bodyBytes = readBody(resultStream);
                        result.data = bodyBytes;
                        if (bodyBytes != null && bodyBytes.length > 0) {
                            result.status = 0;
                        } else {
                            // An empty reply still stores data, possibly as a zero-length array,
                            // but its status is -6.
                            result.status = -6;
                        }
                        response.close();
                    } catch (Exception e) {
                        result.status = -3;
                    } finally {
                        IoUtils.closeQuietly(resultStream);
                    }
                }
            }
            return result;
        }

        // methods 4 and 5 send only the url, without a request body
        public final int getRequestMode() {

            // Any other value, including 0, 1 and 2, posts a body.
            int m = method;
            if (m == 4 || m == 5) {
                return 1;
            }
            return 0;
        }

        public final void handleResponse(Response response) {

        }

        /**
         * Method 1 deflates the body and then prefixes the compressed length. For example, a body
         * that compresses to 120 bytes is sent as 122 bytes: 0x00 0x78 and then the data. Method 2
         * uses pack with version 5 and mask 94, and other methods send the bytes unchanged.
         */
        public final byte[] encodeBody(byte[] body) {
            if (body == null) {
                return null;
            }
            PayloadWriter packer = new PayloadWriter(body);
            int method = this.method;
            switch (method) {
                case 1:
                    packer.deflate();
                    packer.prefixShortLength();
                    break;
                case 2:
                    packer.pack(5, 94);
                    break;
                default:
            }
            return packer.toBytes();
        }

        /**
         * Uses the same method numbers as encodeBody, so each reply is decoded the same way its
         * request was encoded.
         */
        public final byte[] readBody(InputStream inputStream) {
            if (inputStream == null) {
                return null;
            }
            int m = method;
            switch (m) {
                case 1:
                    return DownloadConfig.readCompressed(inputStream);
                case 2:
                    return DownloadConfig.readPacked(inputStream);
                default:
                    return DownloadConfig.readAll(inputStream);
            }
        }

        @Override
        public Result call() throws Exception {
            Result result;
            try {
                result = execute();
            } catch (Exception e) {
                result = new Result();
                result.status = -3;
            }

            ResponseCallback callback = null;
            if (!TextUtils.isEmpty(url)) {
                callback = callbacks.get(url);
            }

            if (callback != null) {
                callback.onResult(result);
            }
            return result;
        }
    }

    /**
     * The first matching type wins. An exception of any unlisted type leaves code at its default
     * of -1.
     */
    public final void handleError(Result result, Exception e) {

        if (e instanceof SocketTimeoutException) {
            //超时
            result.code = -10;
        } else if (e instanceof UnknownHostException) {
            //未知主机
            result.code = -11;
        } else if (e instanceof UnknownServiceException) {
            //未知服务
            result.code = -12;
        } else if (e instanceof ProtocolException) {
            //http协议错误
            result.code = -13;
        } else if (e instanceof SocketException) {
            //socket异常
            result.code = -14;
        } else if (e instanceof SSLException) {
            //ssl异常
            result.code = -15;
        } else if (e instanceof transport.client.connect.ConnectTimeoutException) {
            result.code = -16;
        } else if (e instanceof transport.client.read.ReadTimeoutException) {
            result.code = -17;
        }

    }

    /**
     * A status and code of -1 mean that step was never reached.
     */
    public static class Result {
        public int status = -1;
        public int code = -1;
        public byte[] data;
        public String error;
    }

    public interface ResponseCallback {
        void onResult(Result result);
    }
}
