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
    public static Function0<? extends JSONObject> baseInfoProvider;
    public static Function1<? super String, String> cookieProvider;

    static {
        new HashMap<>();
    }

    public static final String sign(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : SequencesKt.asIterable(SequencesKt.sorted(CollectionsKt.asSequence(map.keySet())))) {
            stringBuilder.append(key).append("=").append(map.get(key));
        }
        stringBuilder.append("YOUR_SIGN_SALT");
        String stringBuilder2 = stringBuilder.toString();
        Charset forName = Charsets.UTF_8;
        byte[] getBytes = stringBuilder2.getBytes(forName);
        return Md5Utils.md5(getBytes);
    }

    public static final void setBaseInfoProvider(Function0<? extends JSONObject> function0) {
        baseInfoProvider = function0;
    }

    public static final <T> T upload(String str, String str2, Function1<? super JSONObject, Unit> function1, AdViewWrapper adViewWrapper, Function1<Object, ? extends T> function12, boolean z) throws LoadException {
        try {
            if (z && StringsKt.isBlank(str2)) {
                throw new LoadException("filePath illegal");
            }
            File file = (!z || StringsKt.isBlank(str2)) ? new File("") : new File(str2);
            if (!z || file.exists()) {
                if (!z || file.isFile()) {
                    if (NetworkUtils.isNetworkAvailable(Api.getContext())) {
                        String str4 = "image/jpeg";
                        if (StringsKt.endsWith(str2, ".zip", false)) {
                            str4 = "application/zip";
                        } else if (StringsKt.endsWith(str2, ".mp4", false)) {
                            str4 = "video/mpeg4";
                        } else if (StringsKt.endsWith(str2, ".png", false)) {
                            str4 = "image/png";
                        } else if (!StringsKt.endsWith(str2, ".jpg", false) && StringsKt.endsWith(str2, ".webp", false)) {
                            str4 = "image/webp";
                        }
                        MultipartBody.Builder type = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        JSONObject jSONObject = new JSONObject();
                        Function0<? extends JSONObject> function02 = baseInfoProvider;
                        if (function02 != null) {
                            JSONObject baseInfo = (JSONObject) function02.invoke();
                            if (baseInfo != null) {
                                jSONObject.put("base_info", baseInfo);
                            }
                        }
                        function1.invoke(jSONObject);
                        HashMap<String, String> hashMap = new HashMap<>();
                        Iterator<String> keys = jSONObject.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            Object opt = jSONObject.opt(next);
                            String str3 = null;
                            if (opt != null) {
                                str3 = opt.toString();
                            }
                            if (str3 == null) {
                                str3 = "";
                            }
                            hashMap.put(next, str3);
                            type.addFormDataPart(next, str3);
                        }
                        type.addFormDataPart("signature", sign(hashMap));
                        // reports upload progress of the file part to the callback
                        Function2<Long, Long, Unit> progressListener = (sent, total) -> {
                            if (adViewWrapper != null) {
                                adViewWrapper.onProgress(str2, sent, total);
                            }
                            return Unit.INSTANCE;
                        };
                        RequestBody build = !z ? type.build() : new ProgressRequestBody(type.addFormDataPart("file", file.getName(), RequestBody.Companion.create(file, MediaType.Companion.get(str4))).build(), progressListener);
                        Request.Builder url = new Request.Builder().url(str);
                        Call newBuilder = new OkHttpClient.Builder().dispatcher(AdCache.createDispatcher()).connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(true).build().newCall(url.post(build).build());
                        Response execute;
                        try {
                            if (adViewWrapper != null) {
                                adViewWrapper.onProgress(str2, 0, 0);
                            }
                            execute = newBuilder.execute();
                        } catch (Exception unused) {
                            throw new LoadException(-999, "upload exception");
                        }
                        try {
                        if (execute.isSuccessful()) {
                            ResponseBody body = execute.body();
                            if (body != null) {
                                InputStream byteStream = body.byteStream();
                                byte[] readAll = DownloadConfig.readAll(AdCache.isGzipped(execute) ? new GZIPInputStream(new JobHelper(byteStream)) : new JobHelper(byteStream));
                                String str5 = readAll != null ? new String(readAll, Charset.forName("UTF-8")) : null;
                                if (str5 != null) {
                                    JSONObject jSONObject2 = new JSONObject(str5);
                                    int optInt = jSONObject2.optInt("code");
                                    jSONObject2.optLong("logId");
                                    if (optInt == 1) {
                                        JSONObject optJSONObject = jSONObject2.optJSONObject("data");
                                        if (optJSONObject != null) {
                                            T invoke = function12.invoke(optJSONObject);
                                            if (invoke != null) {
                                                return invoke;
                                            }
                                            throw new LoadException(-994, "return parse result is null");
                                        }
                                        throw new LoadException(-994, "return data not contains data");
                                    }
                                    String optString = jSONObject2.optString("message");
                                    throw new LoadException(optInt, optString);
                                }
                                throw new LoadException(-997, "responseBody is null");
                            }
                            String valueOf = String.valueOf(execute.code());
                            throw new LoadException(-993, valueOf);
                        }
                        String valueOf2 = String.valueOf(execute.code());
                        throw new LoadException(-993, valueOf2);
                        } finally {
                            execute.close();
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
            throw sneakyThrow(thrown);
        }
    }

    public static Object upload$default(String str, String str2, Function1 function1, AdViewWrapper adViewWrapper, Function1 function12, boolean z, int i, Object obj) throws LoadException {
        if ((i & 8) != 0) {
            adViewWrapper = null;
        }
        if ((i & 32) != 0) {
            z = true;
        }
        return upload(str, str2, function1, adViewWrapper, function12, z);
    }

    public static final void setCookieProvider(Function1<? super String, String> function1) {
        cookieProvider = function1;
    }

    public static final <T> T postJson(String str, Function1<? super JSONObject, Unit> function1, Function1<Object, ? extends T> function12) throws LoadException {
        try {
            if (NetworkUtils.isNetworkAvailable(Api.getContext())) {
                JSONObject jSONObject = new JSONObject();
                Function0<? extends JSONObject> function0 = baseInfoProvider;
                if (function0 != null) {
                    JSONObject jSONObject2 = (JSONObject) function0.invoke();
                    if (jSONObject2 != null) {
                        jSONObject.put("base_info", jSONObject2);
                    }
                }
                function1.invoke(jSONObject);
                String jSONObject3 = jSONObject.toString();
                Charset charset = Charsets.UTF_8;
                byte[] getBytes = jSONObject3.getBytes(charset);
                String myMD5String = Md5Utils.md5(getBytes);
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                Function1<? super String, String> function13 = cookieProvider;
                if (function13 != null) {
                    String cookie = function13.invoke("tuctucaremac=" + myMD5String);
                    if (cookie != null) {
                        arrayMap.put("Cookie", cookie);
                    }
                }
                String str2 = str + "?tuctucaremac=" + myMD5String;
                HttpClient.Result requestSync;
                try {
                    System.currentTimeMillis();
                    HttpClient instance = HttpClient.getInstance();
                    String jSONObject4 = jSONObject.toString();
                    byte[] getBytes2 = jSONObject4.getBytes(Charsets.UTF_8);
                    requestSync = instance.requestWithHeaders(str2, getBytes2, 1, arrayMap);
                    if (requestSync == null) {
                        throw new LoadException(-996, "exception on requestSync get null");
                    }
                } catch (IllegalArgumentException e) {
                    throw new LoadException(-998, "exception on requestSync: " + e.getMessage());
                }
                if (requestSync.code == 200) {
                    String str3;
                    try {
                        // keeps the encoding error path visible to the compiler
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        byte[] bArr = requestSync.data;
                        str3 = bArr != null ? new String(bArr, Charsets.UTF_8) : null;
                        if (str3 == null) {
                            throw new LoadException(-997, "dataRawBytes is null");
                        }
                    } catch (UnsupportedEncodingException unused2) {
                        throw new LoadException(-995, "exception on convert response stream to utf-8 string");
                    }
                    JSONObject jSONObject5;
                    try {
                        jSONObject5 = new JSONObject(str3);
                    } catch (JSONException unused) {
                        throw new LoadException(-995, "exception on parse response json");
                    }
                    int optInt = jSONObject5.optInt("code");
                    String optString = jSONObject5.optString("logId");
                    if (optInt == 1) {
                        Object opt = jSONObject5.opt("data");
                        if (opt != null) {
                            if (opt instanceof JSONObject) {
                                ((JSONObject) opt).put("session_id", optString);
                            }
                            T invoke2 = function12.invoke(opt);
                            if (invoke2 != null) {
                                return invoke2;
                            }
                            throw new LoadException(-994, "return parse result is null");
                        }
                        throw new LoadException(-994, "return data not contains data");
                    }
                    if (optInt == 44007) {
                        SessionEvents.expired.postValue(Boolean.TRUE);
                    }
                    String optString2 = jSONObject5.optString("message");
                    throw new LoadException(optInt, optString2);
                } else {
                    String valueOf = String.valueOf(requestSync.code);
                    throw new LoadException(-993, valueOf);
                }
            } else {
                throw new LoadException(-992, "net not connect .");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final <T> T postJsonChecked(String str, Function1<? super JSONObject, Unit> function1, Function1<Object, ? extends T> function12) throws LoadException {
        try {
            if (NetworkUtils.isNetworkAvailable(Api.getContext())) {
                JSONObject jSONObject = new JSONObject();
                Function0<? extends JSONObject> function0 = baseInfoProvider;
                if (function0 != null) {
                    JSONObject jSONObject2 = (JSONObject) function0.invoke();
                    if (jSONObject2 != null) {
                        jSONObject.put("base_info", jSONObject2);
                    }
                }
                function1.invoke(jSONObject);
                String jSONObject3 = jSONObject.toString();
                Charset charset = Charsets.UTF_8;
                byte[] getBytes = jSONObject3.getBytes(charset);
                String myMD5String = Md5Utils.md5(getBytes);
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                Function1<? super String, String> function13 = cookieProvider;
                if (function13 != null) {
                    String cookie = function13.invoke("tuctucaremac=" + myMD5String);
                    if (cookie != null) {
                        arrayMap.put("Cookie", cookie);
                    }
                }
                String str2 = str + "?tuctucaremac=" + myMD5String;
                HttpClient.Result requestSync;
                try {
                    System.currentTimeMillis();
                    HttpClient instance = HttpClient.getInstance();
                    String jSONObject4 = jSONObject.toString();
                    byte[] getBytes2 = jSONObject4.getBytes(Charsets.UTF_8);
                    requestSync = instance.requestWithHeaders(str2, getBytes2, 1, arrayMap);
                    if (requestSync == null) {
                        throw new LoadException(-996, "exception on requestSync get null");
                    }
                } catch (IllegalArgumentException e) {
                    throw new LoadException(-998, "exception on requestSync: " + e.getMessage());
                }
                if (requestSync.code == 200) {
                    String str3;
                    try {
                        // keeps the encoding error path visible to the compiler
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        byte[] bArr = requestSync.data;
                        str3 = bArr != null ? new String(bArr, Charsets.UTF_8) : null;
                        if (str3 == null) {
                            throw new LoadException(-997, "dataRawBytes is null");
                        }
                    } catch (UnsupportedEncodingException unused2) {
                        throw new LoadException(-995, "exception on convert response stream to utf-8 string");
                    }
                    try {
                        JSONObject jSONObject5 = new JSONObject(str3);
                        int optInt = jSONObject5.optInt("code");
                        String optString = jSONObject5.optString("logId");
                        if (optInt == 1) {
                            Object opt = jSONObject5.opt("data");
                            if (opt != null) {
                                if (opt instanceof JSONObject) {
                                    ((JSONObject) opt).put("session_id", optString);
                                }
                                T invoke2 = function12.invoke(opt);
                                if (invoke2 != null) {
                                    return invoke2;
                                }
                                throw new LoadException(-994, "return parse result is null");
                            }
                            throw new LoadException(-994, "return data not contains data");
                        }
                        if (optInt == 44007) {
                            SessionEvents.expired.postValue(Boolean.TRUE);
                        }
                        String optString2 = jSONObject5.optString("message");
                        throw new LoadException(optInt, optString2);
                    } catch (JSONException unused) {
                        throw new LoadException(-995, "exception on parse response json");
                    }
                } else {
                    String valueOf = String.valueOf(requestSync.code);
                    throw new LoadException(-993, valueOf);
                }
            } else {
                String string = Api.getContext().getString(R.string.no_network);
                throw new LoadException(-992, string);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
