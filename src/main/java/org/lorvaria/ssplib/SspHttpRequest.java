package org.lorvaria.ssplib;

import runtime.ErrorMessages;
import runtime.ResultChecker;
import runtime.io.TextStreams;
import runtime.text.Encodings;
import runtime.jvm.internal.ParamChecks;

import android.util.Log;

import androidx.annotation.WorkerThread;

import app.network.GetRequest;
import app.network.NetworkLayer;
import app.network.NetworkResult;
import network.request.parser.ResponseParser;

import jalrito.wslo.deassof.Api;

import security.strings.core.util.Strings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.lorvaria.ssplib.util.WebViews;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SspHttpRequest {
    public static String mUserAgent;

    public static final SspHttpRequest INSTANCE = new SspHttpRequest();

    public final @WorkerThread String doGet(final String url) {
        ParamChecks.checkParameter(url, Strings.decode(""));
        Object string;
        try {
            ResultChecker.Holder res = ResultChecker.INSTANCE;
            NetworkResult<String> result = new NetworkLayer<String>(Api.getHttpClient(),
                    new GetRequest() {
                        @Override
                        public Map<String, String> getParameters() {
                            LinkedHashMap<String, String> linkedHashMap;
                            linkedHashMap = new LinkedHashMap<String, String>();
                            return linkedHashMap;
                        }

                        @Override
                        public String getModuleName() {
                            return "";
                        }

                        @Override
                        public void configRequest(Request.Builder builder) {
                            super.configRequest(builder);
                            if (builder != null) {
                                builder.removeHeader(Strings.decode(""));
                                String userAgent = WebViews.getUserAgent();
                                builder.addHeader(Strings.decode(""),userAgent);
                                builder.removeHeader(Strings.decode(""));
                                builder.addHeader(Strings.decode(""), Strings.decode(""));
                            }
                        }

                        @Override
                        public String getServerUrl() {
                            return url;
                        }
                    },
                    new ResponseParser<String>() {
                        @Override
                        public NetworkResult<String> parser(Response response) throws IOException {
                            if (response != null && response.isSuccessful()) {
                                ResponseBody body = response.body();
                                String data;
                                if (body != null) {
                                    data = body.string();
                                } else {
                                    data = null;
                                }
                                String result;
                                if (data != null) {
                                    result = data;
                                } else {
                                    result = "";
                                }
                                return new NetworkResult<String>(result);
                            }
                            return new NetworkResult<String>("");
                        }
                    }).executeSync();
            string = result.data;
            ResultChecker.store(string);
        } catch (Throwable e) {
            ResultChecker.Holder res2 = ResultChecker.INSTANCE;
            string = ErrorMessages.format(e);
            ResultChecker.store(string);
        }
        if (ResultChecker.isFailure(string)) {
            string = "";
        }
        ParamChecks.checkExpression((string),Strings.decode(""));
        return (String) string;
    }

    public final String doPost(String url,String params) throws IOException {


        ParamChecks.checkParameter(url, Strings.decode(""));
        ParamChecks.checkParameter(params, Strings.decode(""));
        String destUrl = url;
        HttpURLConnection httpConnection = null;
        BufferedReader responseq = null;

        int responseCode = 0;
        try {
            URLConnection conn = new URL(destUrl).openConnection();
            if (conn instanceof HttpURLConnection) {
                httpConnection = (HttpURLConnection) conn;
            }
            if (httpConnection == null) {
                if (SspSdkKt.DEBUG) {
                    Log.w(Strings.decode(""), Strings.decode("") + destUrl);
                }
                throw new SspHttpRequestError(-2001, Strings.decode(""), null);
            }
        } catch (IOException exception) {
            if (SspSdkKt.DEBUG) {
                Log.w(Strings.decode(""), Strings.decode("") + url);
            }
            throw new SspHttpRequestError(-2000, Strings.decode(""), exception);
        }

        httpConnection.setInstanceFollowRedirects(true);
        httpConnection.setConnectTimeout(20 * 1000);
        httpConnection.setReadTimeout(30 * 1000);
        httpConnection.setDoOutput(true); // 使用 URL 连接进行输出


        httpConnection.setRequestProperty(Strings.decode(""), Strings.decode(""));
        String userAgent = WebViews.getUserAgent();
        httpConnection.setRequestProperty(Strings.decode(""),userAgent);
        try {
            httpConnection.connect(); // Open Connection

        } catch (IOException exception) {
            if (SspSdkKt.DEBUG) {
                Log.w(Strings.decode(""), Strings.decode(""), exception);
            }
            throw new SspHttpRequestError(-2002, Strings.decode(""),exception);
        }
        try {
            // Send request
            OutputStreamWriter rsponse = null;
            try {
                rsponse = new OutputStreamWriter(httpConnection.getOutputStream(), Encodings.CHARSET);
                rsponse.write(params);
            } catch (IOException exception) {
                if (SspSdkKt.DEBUG) {
                    Log.w(Strings.decode(""), Strings.decode(""), exception);
                }
                throw new SspHttpRequestError(-2003, Strings.decode(""), exception);
            } finally {
                if (rsponse != null) {
                    rsponse.close();
                }
            }

            // Check the connection status
            try {
                responseCode = httpConnection.getResponseCode();
            } catch (Exception e) {
                if (SspSdkKt.DEBUG) {
                    Log.w(Strings.decode(""), Strings.decode(""), e);
                }
                throw new SspHttpRequestError(-2004, Strings.decode(""), e);
            }
            if (SspHttpRequestKt.isHttpCodeOk(responseCode)) {
                try {
                    responseq = new BufferedReader(new InputStreamReader(httpConnection.getInputStream(), Encodings.CHARSET));

                    // Read response data
                    return TextStreams.readText(responseq);
                } catch (IOException e) {

                    if (SspSdkKt.DEBUG) {
                        Log.w(Strings.decode(""), Strings.decode(""), e);
                    }
                    throw new SspHttpRequestError(-2005, Strings.decode(""), e);

                } finally {
                    // Close Stream
                    if (responseq != null) {
                        responseq.close(); // Close Stream
                    }
                }
            } else {
                if (SspSdkKt.DEBUG) {
                    Log.w(Strings.decode(""), Strings.decode("") + responseCode);
                }
                throw new SspHttpRequestError(responseCode,Strings.decode("") + responseCode, null);
            }
        }finally {
            if (httpConnection != null) {
                httpConnection.disconnect(); // Disconnect
            }
        }
    }

    public final boolean doTouch(String url) {
        ParamChecks.checkParameter(url, Strings.decode(""));
        HttpURLConnection conn;
        try {
            URLConnection rsponse = new URL(url).openConnection();
            if ((rsponse instanceof HttpURLConnection)) {
                conn = (HttpURLConnection) rsponse;
            } else
                conn = null;
            if (conn == null) {
                if (SspSdkKt.DEBUG) {
                    Log.w(Strings.decode(""), Strings.decode("") + url);
                }
                return false;
            }
        } catch (IOException exception) {
            if (SspSdkKt.DEBUG) {
                Log.w(Strings.decode(""), Strings.decode("") + url, exception);
            }
            return false;
        }

        conn.setInstanceFollowRedirects(true);
        conn.setConnectTimeout(20 * 1000);
        conn.setReadTimeout(30 * 1000);

        String userAgent = WebViews.getUserAgent();
        conn.setRequestProperty(Strings.decode(""),userAgent);
        try {
            conn.connect(); // Open Connection
        } catch (IOException exception) {
            if (SspSdkKt.DEBUG) {
                Log.w(Strings.decode(""), Strings.decode("") + url, exception);
            }
            return false;
        }

        int code;
        try {

            try {
                // Check the connection status
                code = conn.getResponseCode();
            } catch (Exception e) {
                if (SspSdkKt.DEBUG) {
                    Log.w(Strings.decode(""), Strings.decode(""), e);
                }
                return false;
            }
            if (!SspHttpRequestKt.isHttpCodeOk(code)) {
                if (SspSdkKt.DEBUG) {
                    Log.w(Strings.decode(""), Strings.decode("") + code + ' ' + url);
                }
                return false;
            }
        } finally {
            conn.disconnect();
        }
        if (SspSdkKt.DEBUG) {
            Log.i(Strings.decode(""), Strings.decode("") + url);
        }
        return true;
    }

    public final @WorkerThread int doTouchReBackCode(String url) {
        int re = -101;
        ParamChecks.checkParameter(url, Strings.decode(""));
        Object obj;
        try {
            ResultChecker.Holder holder = ResultChecker.INSTANCE;
            obj = new NetworkLayer<String>(Api.getHttpClient(),
                            new GetRequest() {
                                @Override
                                public String getServerUrl() {
                                    return url;
                                }

                                @Override
                                public String getModuleName() {
                                    return "";
                                }

                                @Override
                                public Map<String, String> getParameters() {
                                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();

                                    return linkedHashMap;
                                }

                                @Override
                                public void configRequest(Request.Builder builder) {
                                    super.configRequest(builder);
                                    if (builder != null) {
                                        builder.removeHeader(Strings.decode(""));
                                        String userAgent = WebViews.getUserAgent();
                                        builder.addHeader(Strings.decode(""), userAgent);
                                    }
                                }
                            },
                            new ResponseParser<String>() {
                                @Override
                                public NetworkResult<String> parser(Response response) {
                                    return new NetworkResult<String>("");
                                }
                            }).executeSync().httpCode;
            ResultChecker.store(obj);
        } catch (Throwable e) {
            ResultChecker.Holder holder2 = ResultChecker.INSTANCE;
            obj = ErrorMessages.format(e);
            ResultChecker.store(obj);
        }
        if (ResultChecker.isFailure(obj)) {
            obj = re;
        }
        return (Integer) obj;
    }

    public final boolean isTrackCodeOk(int code) {
        if (100 <= code && 300 > code) {
            // success resp code
            return true;
        } else if (400 <= code && 500 > code) {
            return true;
        } else {
            return false;
        }
    }

}
