/*
 * Sends multipart form uploads and JSON POST requests to a server, and turns its `{code, message,
 * data}` JSON replies into either a caller-parsed result or a LoadException. Each request first
 * builds a JSONObject that holds the optional "base_info" from baseInfoProvider, then lets the
 * caller's bodyWriter add fields. upload signs the form fields with sign and posts them through
 * its own OkHttpClient. postJson and postJsonChecked hash the JSON body, attach that hash as a
 * query parameter and as an optional cookie from cookieProvider, and send through HttpClient. The
 * two providers are shared static state, set through their setters and read by every request.
 */
package app.client.common.network.http;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

import android.util.ArrayMap;

import jalrito.wslo.deassof.Api;
import account.base.util.NetworkUtils;
import app.camera.core.data.network.AdViewWrapper;
import sdk.core.common.network.api.AdCache;
import sdk.core.common.network.api.DownloadConfig;
import sdk.core.common.network.api.HttpClient;
import sdk.core.common.network.api.JobHelper;
import sdk.core.common.network.api.LoadException;

import app.client.common.base.R;
import app.studio.core.base.util.Md5Utils;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkApi {
    /**
     * Supplies the common "base_info" object merged into each request body. When the field is
     * null, or the provider returns null, no "base_info" key is sent.
     */
    public static Function0<? extends JSONObject> baseInfoProvider;
    /**
     * Receives "tuctucaremac=<md5>" for each JSON request and returns the Cookie header value. A
     * null provider or a null result sends no Cookie header.
     */
    public static Function1<? super String, String> cookieProvider;

    static {
        new HashMap<>();
    }

    /**
     * Keys are sorted in natural string order and each pair is written as key=value with no
     * separator between pairs. The fixed suffix is appended and the MD5 of the UTF-8 bytes is
     * returned. For {b=2, a=1} the hashed text is "a=1b=2" plus the suffix, so map order never
     * changes the result; a null value would be appended as the text "null".
     */
    public static final String sign(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : SequencesKt.asIterable(SequencesKt.sorted(CollectionsKt.asSequence(map.keySet())))) {
            stringBuilder.append(key).append("=").append(map.get(key));
        }
        stringBuilder.append("YOUR_SIGN_SALT");
        String payload = stringBuilder.toString();
        Charset charset = Charsets.UTF_8;
        byte[] bytes = payload.getBytes(charset);
        return Md5Utils.md5(bytes);
    }

    /**
     * Each request reads this field once while building its body, so a request already past that
     * point keeps the old provider's output.
     */
    public static final void setBaseInfoProvider(Function0<? extends JSONObject> provider) {
        baseInfoProvider = provider;
    }

    /**
     * Checks the file only when uploadFile is true, then checks that the network is available. It
     * builds a multipart form from every top-level params entry plus "signature" and, when
     * uploadFile is true, a "file" part, then executes the request synchronously on the calling
     * thread. Failures throw LoadException: -992 when offline, -999 when execute throws, -993 with
     * the HTTP status, -997 when the body reads as null, -994 for missing data or a null parse, or
     * otherwise the server's code and message.
     */
    public static final <T> T upload(String uploadUrl, String filePath, Function1<? super JSONObject, Unit> bodyWriter, AdViewWrapper adViewWrapper, Function1<Object, ? extends T> parser, boolean uploadFile) throws LoadException {
        try {
            // When uploadFile is false the path is neither required nor checked, and only the form
            // fields are posted.
            if (uploadFile && StringsKt.isBlank(filePath)) {
                throw new LoadException("filePath illegal");
            }
            // When no file is sent, an empty-path File is created so the reference is non-null. It
            // is never read, because the file part is added only when uploadFile is true.
            File file = (!uploadFile || StringsKt.isBlank(filePath)) ? new File("") : new File(filePath);
            if (!uploadFile || file.exists()) {
                if (!uploadFile || file.isFile()) {
                    if (NetworkUtils.isNetworkAvailable(Api.getContext())) {
                        // The content type is chosen from the path suffix, case-sensitively.
                        // ".zip", ".mp4", ".png" and ".webp" each get their own type, and every
                        // other path, including ".jpg" or no extension, stays "image/jpeg".
                        String mimeType = "image/jpeg";
                        if (StringsKt.endsWith(filePath, ".zip", false)) {
                            mimeType = "application/zip";
                        } else if (StringsKt.endsWith(filePath, ".mp4", false)) {
                            mimeType = "video/mpeg4";
                        } else if (StringsKt.endsWith(filePath, ".png", false)) {
                            mimeType = "image/png";
                        } else if (!StringsKt.endsWith(filePath, ".jpg", false) && StringsKt.endsWith(filePath, ".webp", false)) {
                            mimeType = "image/webp";
                        }
                        MultipartBody.Builder type = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        JSONObject params = new JSONObject();
                        Function0<? extends JSONObject> provider = baseInfoProvider;
                        if (provider != null) {
                            JSONObject baseInfo = (JSONObject) provider.invoke();
                            if (baseInfo != null) {
                                params.put("base_info", baseInfo);
                            }
                        }
                        // The caller's writer runs after "base_info" is set, so it can add fields
                        // or replace "base_info".
                        bodyWriter.invoke(params);
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Each top-level value is flattened with toString, so a nested object such
                        // as "base_info" is sent as JSON text. The same string goes to the form
                        // part and to the map that sign hashes, so the posted values are exactly
                        // the signed ones.
                        Iterator<String> keys = params.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            Object opt = params.opt(next);
                            String value = null;
                            if (opt != null) {
                                value = opt.toString();
                            }
                            if (value == null) {
                                value = "";
                            }
                            hashMap.put(next, value);
                            type.addFormDataPart(next, value);
                        }
                        // The hash covers only the fields added above. The "signature" part is
                        // added after hashing, and the file part after that, so neither is part of
                        // the hash.
                        type.addFormDataPart("signature", sign(hashMap));
                        // reports upload progress of the file part to the callback
                        Function2<Long, Long, Unit> progressListener = (sent, total) -> {
                            // Without a wrapper, progress is dropped; with one, progress is
                            // reported keyed by filePath.
                            if (adViewWrapper != null) {
                                adViewWrapper.onProgress(filePath, sent, total);
                            }
                            return Unit.INSTANCE;
                        };
                        // Without a file, the plain form is sent. With one, the file is added
                        // under the field "file" with its own name and the chosen type, and the
                        // whole body is wrapped in ProgressRequestBody with the listener above.
                        RequestBody requestBody = !uploadFile ? type.build() : new ProgressRequestBody(type.addFormDataPart("file", file.getName(), RequestBody.Companion.create(file, MediaType.Companion.get(mimeType))).build(), progressListener);
                        Request.Builder url = new Request.Builder().url(uploadUrl);
                        // A fresh client is built for each upload, using AdCache's dispatcher,
                        // 30-second connect, write and read timeouts, and retry on connection
                        // failure; nothing from it is reused between calls.
                        Call call = new OkHttpClient.Builder().dispatcher(AdCache.createDispatcher()).connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(true).build().newCall(url.post(requestBody).build());
                        Response response;
                        try {
                            if (adViewWrapper != null) {
                                // Reports 0 of 0 before the call starts, so the callback hears of
                                // the upload before any byte progress arrives.
                                adViewWrapper.onProgress(filePath, 0, 0);
                            }
                            response = call.execute();
                        } catch (Exception unused) {
                            // Any failure of execute, including a timeout, is collapsed into -999
                            // and its cause is discarded.
                            throw new LoadException(-999, "upload exception");
                        }
                        try {
                        // The finally below closes the response on every exit from this block,
                        // including a return and any throw raised while reading or parsing.
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                InputStream byteStream = body.byteStream();
                                // The body is decompressed only when AdCache.isGzipped reports the
                                // response as gzip. The resulting bytes are then decoded as UTF-8.
                                byte[] readAll = DownloadConfig.readAll(AdCache.isGzipped(response) ? new GZIPInputStream(new JobHelper(byteStream)) : new JobHelper(byteStream));
                                String responseText = readAll != null ? new String(readAll, Charset.forName("UTF-8")) : null;
                                if (responseText != null) {
                                    // A malformed reply throws JSONException here. It is not
                                    // turned into a LoadException, and it reaches the caller
                                    // unchanged through sneakyThrow.
                                    JSONObject responseJson = new JSONObject(responseText);
                                    int code = responseJson.optInt("code");
                                    responseJson.optLong("logId");
                                    // Only code 1 counts as success. "data" must be a JSON object,
                                    // so an array or a primitive in "data" gives -994 just as a
                                    // missing one does.
                                    if (code == 1) {
                                        JSONObject data = responseJson.optJSONObject("data");
                                        if (data != null) {
                                            T result = parser.invoke(data);
                                            if (result != null) {
                                                return result;
                                            }
                                            throw new LoadException(-994, "return parse result is null");
                                        }
                                        throw new LoadException(-994, "return data not contains data");
                                    }
                                    String message = responseJson.optString("message");
                                    throw new LoadException(code, message);
                                }
                                throw new LoadException(-997, "responseBody is null");
                            }
                            // A successful reply without a body and any reply outside 200–299 both
                            // end as -993, with the HTTP status as the message.
                            String statusCode = String.valueOf(response.code());
                            throw new LoadException(-993, statusCode);
                        }
                        String statusCode = String.valueOf(response.code());
                        throw new LoadException(-993, statusCode);
                        } finally {
                            response.close();
                        }
                    } else {
                        throw new LoadException(-992, "net not connect .");
                    }
                } else {
                    throw new LoadException("filePath is not File ");
                }
            } else {
                throw new LoadException("file not exist ");
            }
        } catch (Throwable thrown) {
            // The LoadExceptions thrown above also pass through here and are rethrown as they are,
            // keeping their codes.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This is the Kotlin default-argument bridge. The 8 bit of mask marks adViewWrapper as omitted
     * and defaults it to null, and the 32 bit marks uploadFile and defaults it to true. Other bits
     * and obj are ignored.
     */
    public static Object upload$default(String uploadUrl, String filePath, Function1 bodyWriter, AdViewWrapper adViewWrapper, Function1 parser, boolean uploadFile, int mask, Object obj) throws LoadException {
        if ((mask & 8) != 0) {
            adViewWrapper = null;
        }
        if ((mask & 32) != 0) {
            uploadFile = true;
        }
        return upload(uploadUrl, filePath, bodyWriter, adViewWrapper, parser, uploadFile);
    }

    /**
     * Later JSON requests read the new provider when they build their Cookie header.
     */
    public static final void setCookieProvider(Function1<? super String, String> provider) {
        cookieProvider = provider;
    }

    /**
     * Builds the JSON body, hashes its text with MD5, and sends that hash as the "tuctucaremac"
     * query parameter and, through cookieProvider, in the Cookie header. The body is posted
     * synchronously via HttpClient. For example, a url "/p" with hash h is requested as
     * "/p?tuctucaremac=h". A result comes back only for HTTP 200 with a JSON reply whose code is 1
     * and whose "data" is non-null.
     */
    public static final <T> T postJson(String url, Function1<? super JSONObject, Unit> bodyWriter, Function1<Object, ? extends T> parser) throws LoadException {
        try {
            if (NetworkUtils.isNetworkAvailable(Api.getContext())) {
                JSONObject params = new JSONObject();
                Function0<? extends JSONObject> infoProvider = baseInfoProvider;
                if (infoProvider != null) {
                    JSONObject baseInfo = (JSONObject) infoProvider.invoke();
                    if (baseInfo != null) {
                        params.put("base_info", baseInfo);
                    }
                }
                bodyWriter.invoke(params);
                // The hash is taken over params.toString(), and the body comes from a second
                // toString of the same unchanged object, so the hashed text and the sent bytes
                // match.
                String paramsJson = params.toString();
                Charset charset = Charsets.UTF_8;
                byte[] paramsBytes = paramsJson.getBytes(charset);
                String myMD5String = Md5Utils.md5(paramsBytes);
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                Function1<? super String, String> cookieFactory = cookieProvider;
                if (cookieFactory != null) {
                    String cookie = cookieFactory.invoke("tuctucaremac=" + myMD5String);
                    if (cookie != null) {
                        arrayMap.put("Cookie", cookie);
                    }
                }
                String signedUrl = url + "?tuctucaremac=" + myMD5String;
                HttpClient.Result requestSync;
                try {
                    System.currentTimeMillis();
                    HttpClient instance = HttpClient.getInstance();
                    String bodyJson = params.toString();
                    byte[] bodyBytes = bodyJson.getBytes(Charsets.UTF_8);
                    // Only an IllegalArgumentException from the client is mapped to -998, and a
                    // null result gives -996. Other exceptions leave through the outer catch
                    // unchanged.
                    requestSync = instance.requestWithHeaders(signedUrl, bodyBytes, 1, arrayMap);
                    if (requestSync == null) {
                        throw new LoadException(-996, "exception on requestSync get null");
                    }
                } catch (IllegalArgumentException e) {
                    throw new LoadException(-998, "exception on requestSync: " + e.getMessage());
                }
                // Any status other than 200, including other 2xx codes, throws -993 with the
                // status as the message.
                if (requestSync.code == 200) {
                    String responseText;
                    try {
                        // keeps the encoding error path visible to the compiler
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        byte[] rawBytes = requestSync.data;
                        responseText = rawBytes != null ? new String(rawBytes, Charsets.UTF_8) : null;
                        if (responseText == null) {
                            throw new LoadException(-997, "dataRawBytes is null");
                        }
                    } catch (UnsupportedEncodingException unused2) {
                        throw new LoadException(-995, "exception on convert response stream to utf-8 string");
                    }
                    JSONObject responseJson;
                    try {
                        responseJson = new JSONObject(responseText);
                    } catch (JSONException unused) {
                        throw new LoadException(-995, "exception on parse response json");
                    }
                    int code = responseJson.optInt("code");
                    String logId = responseJson.optString("logId");
                    if (code == 1) {
                        // "data" may be any JSON value. When it is an object, the reply's "logId"
                        // is copied into it as "session_id" before parsing. If "logId" is absent,
                        // optString gives "" and that empty string is stored.
                        Object data = responseJson.opt("data");
                        if (data != null) {
                            if (data instanceof JSONObject) {
                                ((JSONObject) data).put("session_id", logId);
                            }
                            T result = parser.invoke(data);
                            if (result != null) {
                                return result;
                            }
                            throw new LoadException(-994, "return parse result is null");
                        }
                        throw new LoadException(-994, "return data not contains data");
                    }
                    // Code 44007 posts true to SessionEvents.expired before the error is thrown,
                    // so observers learn of the expired session even though the caller also gets a
                    // LoadException carrying that code.
                    if (code == 44007) {
                        SessionEvents.expired.postValue(Boolean.TRUE);
                    }
                    String message = responseJson.optString("message");
                    throw new LoadException(code, message);
                } else {
                    String statusCode = String.valueOf(requestSync.code);
                    throw new LoadException(-993, statusCode);
                }
            } else {
                throw new LoadException(-992, "net not connect .");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the request and handles the reply the same way as postJson, with two differences. A
     * JSONException anywhere in reply handling, including one raised by the parser or by adding
     * "session_id", becomes -995. When offline, the -992 message is the localized
     * R.string.no_network text instead of a fixed string.
     */
    public static final <T> T postJsonChecked(String url, Function1<? super JSONObject, Unit> bodyWriter, Function1<Object, ? extends T> parser) throws LoadException {
        try {
            if (NetworkUtils.isNetworkAvailable(Api.getContext())) {
                JSONObject params = new JSONObject();
                Function0<? extends JSONObject> infoProvider = baseInfoProvider;
                if (infoProvider != null) {
                    JSONObject baseInfo = (JSONObject) infoProvider.invoke();
                    if (baseInfo != null) {
                        params.put("base_info", baseInfo);
                    }
                }
                bodyWriter.invoke(params);
                String paramsJson = params.toString();
                Charset charset = Charsets.UTF_8;
                byte[] paramsBytes = paramsJson.getBytes(charset);
                String myMD5String = Md5Utils.md5(paramsBytes);
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                Function1<? super String, String> cookieFactory = cookieProvider;
                if (cookieFactory != null) {
                    String cookie = cookieFactory.invoke("tuctucaremac=" + myMD5String);
                    if (cookie != null) {
                        arrayMap.put("Cookie", cookie);
                    }
                }
                String signedUrl = url + "?tuctucaremac=" + myMD5String;
                HttpClient.Result requestSync;
                try {
                    System.currentTimeMillis();
                    HttpClient instance = HttpClient.getInstance();
                    String bodyJson = params.toString();
                    byte[] bodyBytes = bodyJson.getBytes(Charsets.UTF_8);
                    requestSync = instance.requestWithHeaders(signedUrl, bodyBytes, 1, arrayMap);
                    if (requestSync == null) {
                        throw new LoadException(-996, "exception on requestSync get null");
                    }
                } catch (IllegalArgumentException e) {
                    throw new LoadException(-998, "exception on requestSync: " + e.getMessage());
                }
                if (requestSync.code == 200) {
                    String responseText;
                    try {
                        // keeps the encoding error path visible to the compiler
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        byte[] rawBytes = requestSync.data;
                        responseText = rawBytes != null ? new String(rawBytes, Charsets.UTF_8) : null;
                        if (responseText == null) {
                            throw new LoadException(-997, "dataRawBytes is null");
                        }
                    } catch (UnsupportedEncodingException unused2) {
                        throw new LoadException(-995, "exception on convert response stream to utf-8 string");
                    }
                    try {
                        JSONObject responseJson = new JSONObject(responseText);
                        int code = responseJson.optInt("code");
                        String logId = responseJson.optString("logId");
                        if (code == 1) {
                            Object data = responseJson.opt("data");
                            if (data != null) {
                                if (data instanceof JSONObject) {
                                    ((JSONObject) data).put("session_id", logId);
                                }
                                T result = parser.invoke(data);
                                if (result != null) {
                                    return result;
                                }
                                throw new LoadException(-994, "return parse result is null");
                            }
                            throw new LoadException(-994, "return data not contains data");
                        }
                        if (code == 44007) {
                            SessionEvents.expired.postValue(Boolean.TRUE);
                        }
                        String message = responseJson.optString("message");
                        throw new LoadException(code, message);
                    } catch (JSONException unused) {
                        throw new LoadException(-995, "exception on parse response json");
                    }
                } else {
                    String statusCode = String.valueOf(requestSync.code);
                    throw new LoadException(-993, statusCode);
                }
            } else {
                String message = Api.getContext().getString(R.string.no_network);
                throw new LoadException(-992, message);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java erases T, so the cast checks nothing and the original throwable is thrown as it is.
        // The RuntimeException return type only lets callers write `throw sneakyThrow(...)` so the
        // compiler sees the path end; the method never actually returns.
        throw (T) thrown;
    }
}
