package jalrito.oflfjased.deassof.wsjsd;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import account.base.util.NetworkUtils;
import account.core.http.base.HttpClient;
import account.core.http.base.RequestBuilder;
import account.core.http.base.RequestCallback;
import account.core.http.base.RequestInterceptor;
import account.core.http.base.ResponseParser;
import account.core.login.AccountServices;

import common.text.StringCodec;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpRequestClient extends AbstractHttpClient<RequestBody> {
    public OkHttpClient client;
    // A blank hidden charset name is no charset: the default one reads the answer.
    public final Charset charset = StringCodec.decode("").isEmpty() ? Charset.defaultCharset() : Charset.forName(StringCodec.decode(""));
    public Handler handler;
    public AtomicInteger retryCount = new AtomicInteger(0);
    public Context context;
    public static HashMap<String, WeakReference<Call>> callCache;

    public BaseRequest<RequestBody> request;

    static {
        StringCodec.decode("");
    }

    public OkHttpRequestClient(Context context) {
        this.context = context.getApplicationContext();
        client = new OkHttpClient.Builder().
                readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).
                connectTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(true).dns(new EventLogger()).
                addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();

                        if (OkHttpRequestClient.this.request != null &&
                                OkHttpRequestClient.this.request.interceptors != null) {
                            try {
                                for (RequestInterceptor interceptor : OkHttpRequestClient.this.request.interceptors) {
                                    Request requestIntercept = (Request) interceptor.beforeRequest(request);
                                    if (requestIntercept != null) {
                                        request = requestIntercept;
                                    }
                                }
                                okhttp3.Response response = chain.proceed(request);
                                for (RequestInterceptor interceptor : OkHttpRequestClient.this.request.interceptors) {
                                    interceptor.afterResponse(response);
                                }
                                OkHttpRequestClient.this.request.interceptors.clear();
                                return response;
                            } catch (SocketTimeoutException e) {
                                // 超时后最多重试一次
                                while (retryCount.getAndAdd(1) < 1) {
                                    try {
                                        okhttp3.Response response = chain.proceed(request);
                                        for (RequestInterceptor interceptor : OkHttpRequestClient.this.request.interceptors) {
                                            interceptor.afterResponse(response);
                                        }
                                        OkHttpRequestClient.this.request.interceptors.clear();
                                        return response;
                                    } catch (SocketTimeoutException e1) {
                                        continue;
                                    } catch (Exception e1) {
                                        return chain.proceed(request);
                                    }
                                }
                            } catch (Exception e) {
                                return chain.proceed(request);
                            }
                        }
                        return chain.proceed(request);
                    }
                }).hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                }).build();
    }

    public static void initCallCache() {
        if (callCache == null) {
            synchronized (OkHttpRequestClient.class) {
                if (callCache == null) {
                    callCache = new HashMap<>();
                }
            }
        }
    }

    @Override
    public RequestBuilder<RequestBody> newRequest() {
        request = new OkHttpRequest(this);
        return request;
    }

    @Override
    public void execute() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (AccountServices.getEventReporter() != null) {
                Bundle bundle = new Bundle();
                bundle.putString(StringCodec.decode(""), request.url);
                bundle.putString(StringCodec.decode(""), StringCodec.decode(""));
                AccountServices.getEventReporter().report(
                        67244149,
                        bundle);
            }
            if (request.interceptors != null) {
                for (RequestInterceptor interceptor : request.interceptors) {
                    try {
                        interceptor.afterResponse(null);
                    } catch (Exception e) {

                    }
                }
                request.interceptors.clear();
            }


            RequestCallback callback = request.callback;
            if (callback != null) {
                callback.onError(-4114,
                        StringCodec.decode(""));
                request.callback.onFinish();
            }
            return;
        }

        Request.Builder builder = new Request.Builder().url(request.url);

        switch (request.method) {
            // POST
            case 17:
                builder.post(request.body);
                break;
            // GET
            case 34:
                builder.get();
                break;
        }

        if (request.callback != null) {
            request.callback.onStart();
        }
        Call call = client.newCall(builder.build());
        call.enqueue(new OkHttpCallback(this));
        initCallCache();
        Uri uri = Uri.parse(request.url);
        String key = uri.getPath();
        if (key != null) {
            callCache.put(key, new WeakReference<>(call));
        }

    }


    public static class OkHttpRequest extends BaseRequest<RequestBody> {

        public OkHttpRequest(HttpClient owner) {
            super(owner);
        }

        public OkHttpRequest setMethod(int method) {
            this.method = method;
            return this;
        }

        public OkHttpRequest setBody(RequestBody body) {
            this.body = body;
            return this;
        }

        public OkHttpRequest setCallback(RequestCallback callback) {
            this.callback = callback;
            return this;
        }

        public OkHttpRequest setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public RequestBuilder<RequestBody> withCallback(RequestCallback callback) {
            return setCallback(callback);
        }

        @Override
        public RequestBuilder<RequestBody> withMethod(int method) {
            return setMethod(method);
        }

        @Override
        public RequestBuilder setBodyObject(Object body) {
            return setBody((RequestBody) body);
        }

        @Override
        public RequestBuilder<RequestBody> withUrl(String url) {
            return setUrl(url);
        }

        @Override
        public RequestBuilder<RequestBody> withParser(ResponseParser parser) {
            this.parser = parser;
            return this;
        }

        @Override
        public RequestBuilder<RequestBody> addInterceptor2(RequestInterceptor interceptor) {
            if (interceptor == null) {
                return this;
            }
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
            return this;
        }

        @Override
        public HttpClient build() {
            return owner;
        }
    }
}
