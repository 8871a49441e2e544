package app.network;

import android.content.Context;

import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import jalrito.wslo.deassof.Api;
import app.core.env.net.NetworkUtils;
import app.net.parser.ResponseParser;
import core.net.request.RequestApi;
import app.network.util.UserAgent;
import base.thread.ThreadFactories;
import netkit.conn.HostResolver;
import netkit.conn.SslHelper;
import netkit.metrics.MetricsListenerFactory;
import netkit.metrics.MetricsReporter;
import shared.text.codec.strings.StringDecoder;

public class EventLogger<T> {
    public ResponseParser<T> parser;
    public final Context context;
    public RequestApi request;
    public OkHttpClient client;
    public boolean retryOnFailure;

    public RetryListener retryListener;

    public EventLogger<T>.RequestCallback activeCall;

    public boolean canceled;

    public static OkHttpClient primaryClient, secondaryClient;

    /**
     * 系统DNS解析失败时尝试备用解析
     */
    public static class FallbackDns implements Dns {

        @Override
        public List<InetAddress> lookup(String host) throws UnknownHostException {
            try {
                return HostResolver.resolve(host, host, Dns.SYSTEM.lookup(host));
            } catch (UnknownHostException e) {
                List<InetAddress> addressList = HostResolver.lookupFallback(host);
                if (addressList != null && !addressList.isEmpty()) {
                    return addressList;
                } else {
                    throw e;
                }
            }
        }
    }

    public EventLogger(Context context, RequestApi request, ResponseParser<T> parser) {
        this(context, request, parser, false);
    }

    public EventLogger(Context context, RequestApi request, ResponseParser<T> parser, boolean retryOnFailure) {
        this(context, request, parser, retryOnFailure, null);
    }

    public EventLogger(Context context, RequestApi request, ResponseParser<T> parser, boolean retryOnFailure, ClientConfigurer configurer) {
        this(context, request, parser, retryOnFailure, configurer, "");
    }

    public EventLogger(Context context, RequestApi request, ResponseParser<T> parser, boolean retryOnFailure, ClientConfigurer configurer, String type) {
        this.context = context;
        this.retryOnFailure = retryOnFailure;
        this.parser = parser;
        this.request = request;
        parser.setRequest(request);
        request.setNetworkLayer(this);
        if (StringDecoder.decode("").equals(type)) {
            if (primaryClient == null) {
                ExecutorService executorService = new ThreadPoolExecutor(0, 20, 10,
                        TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                        ThreadFactories.create(StringDecoder.decode(""), false));
                Dispatcher dispatcher = new Dispatcher(executorService);
                dispatcher.setMaxRequests(64);
                dispatcher.setMaxRequestsPerHost(16);
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .followRedirects(true)
                        .dispatcher(dispatcher)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String s, SSLSession sslSession) {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                            }
                        })
                        .retryOnConnectionFailure(true);
                try {
                    primaryClient = builder.build();
                } catch (AssertionError e) {
                    builder.connectionSpecs(Collections.unmodifiableList(
                            Collections.singletonList(ConnectionSpec.CLEARTEXT)));
                    primaryClient = builder.build();
                }
            }
            client = createPrimaryClient(request, configurer);
            if (System.currentTimeMillis() - Api.getServerTime() > 20 * 1000L) {
                SslHelper.configure(client.sslSocketFactory());
            }
        } else {
            if (secondaryClient == null) {
                ExecutorService executorService = new ThreadPoolExecutor(0, 20, 10,
                        TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                        ThreadFactories.create(StringDecoder.decode(""), false));
                Dispatcher dispatcher = new Dispatcher(executorService);
                dispatcher.setMaxRequests(64);
                dispatcher.setMaxRequestsPerHost(16);
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .followRedirects(true)
                        .dispatcher(dispatcher)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String s, SSLSession sslSession) {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                            }
                        })
                        .retryOnConnectionFailure(true);
                try {
                    secondaryClient = builder.build();
                } catch (AssertionError e) {
                    builder.connectionSpecs(Collections.unmodifiableList(
                            Collections.singletonList(ConnectionSpec.CLEARTEXT)));
                    secondaryClient = builder.build();
                }
            }
            client = createSecondaryClient(request, configurer);
            if (System.currentTimeMillis() - Api.getServerTime() > 20 * 1000L) {
                SslHelper.configure(client.sslSocketFactory());
            }
        }
    }

    public static OkHttpClient createSecondaryClient(RequestApi request, ClientConfigurer configurer) {
        OkHttpClient.Builder builder = secondaryClient.newBuilder()
                .addInterceptor(request)
                .eventListenerFactory(new MetricsListenerFactory(true));
        if (System.currentTimeMillis() - Api.getServerTime() > 20 * 1000L) {
            builder.dns(new FallbackDns());
        }
        if (configurer != null) {
            configurer.configure(builder);
        }
        return builder.build();
    }

    public static OkHttpClient createPrimaryClient(RequestApi request, ClientConfigurer configurer) {
        OkHttpClient.Builder builder = primaryClient.newBuilder()
                .addInterceptor(request)
                .eventListenerFactory(new MetricsListenerFactory(true));
        if (System.currentTimeMillis() - Api.getServerTime() > 20 * 1000L) {
            builder.dns(new FallbackDns());
        }
        if (configurer != null) {
            configurer.configure(builder);
        }
        return builder.build();
    }

    public static void setMetricsCallback(MetricsCallback callback) {
        MetricsReporter.setCallback(callback);
    }

    public static void notifyResponse(EventLogger logger, Response response) {
        logger.onResponse2(response);
    }

    public RetryListener getRetryListener() {
        return retryListener;
    }

    /**
     * 提供对外请求入口
     */
    public void enqueue2(NetworkCallback<T> callback) {
        RequestCallback requestCallback;
        activeCall = requestCallback = new RequestCallback(context, request, retryListener, client, callback, retryOnFailure);
        requestCallback.enqueue();
    }

    /**
     * HTTP状态码是否表示请求失败
     */
    public static boolean isErrorCode(int code) {
        return code >= 400;
    }

    public final void onResponse2(final Response response) {
    }

    /**
     * 异步请求回调，失败时按条件重试
     */
    public class RequestCallback implements Callback {
        public Context context;
        public OkHttpClient client;
        public Call call;
        public NetworkCallback<T> callback;
        public int retryCount;
        public boolean retryOnFailure;
        public RetryListener listener;
        public RequestApi request;
        public RequestCallback(Context context, RequestApi request, RetryListener listener, OkHttpClient client, NetworkCallback<T> callback, boolean retryOnFailure) {
            this.callback = callback;
            this.client = client;
            this.retryOnFailure = retryOnFailure;
            this.context = context;
            this.request = request;
            this.listener = listener;
        }


        public void enqueue() {
            try {
                checkNotCanceled();

                EventLogger.this.request.preBuildBody();

                Request httpRequest = createRequest(request);

                RequestBody requestBody = httpRequest.body();
                if (requestBody != null) {
                    requestBody.contentLength();
                }

                checkNotCanceled();

                call = client.newCall(httpRequest);
                call.enqueue(this);
            } catch (Exception e) {
                onFailure(null, new IOException(e));
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (retryOnFailure && retryCount < 0 && NetworkUtils.isRetryableNetwork(context) &&
                    !(e instanceof RequestCanceledException)) {
                retryCount++;
                if (listener != null) {
                    listener.onRetry();
                }
                enqueue();
            } else {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            notifyResponse(EventLogger.this, response);

            try {
                handleResponse(callback, response);
            } catch (IOException ex) {
                onFailure(call, ex);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public static Request buildRequest(EventLogger logger, RequestApi request) throws Exception {
        return logger.createRequest(request);
    }

    public final Request createRequest(RequestApi request) throws Exception {
        HttpUrl url = request.getRequestUrl();


        String userAgent = UserAgent.getUserAgent(getContext());
        String moreUA = request.insertUA();
        if (moreUA != null) {
            userAgent = userAgent + StringDecoder.decode("") + moreUA;
        }

        Request.Builder builder = new Request.Builder()
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .removeHeader(StringDecoder.decode(""));
        // The user agent's header name is hidden: where it is blank (OkHttp refuses a blank name) the request goes without it.
        String userAgentHeader = StringDecoder.decode("");
        if (!userAgentHeader.isEmpty()) {
            builder.addHeader(userAgentHeader, userAgent);
        }

        request.configRequestBuilder(builder);
        request.clearInvokeFlag();
        request.configRequest(context, builder);
        request.checkInvokeFlag();

        return builder.build();
    }

    @WorkerThread
    public NetworkResult<T> executeSync() {
        Response response = null;
        NetworkResult<T> networkResult;
        try {
            checkNotCanceled();

            request.preBuildBody();

            Request request = createRequest(this.request);

            checkNotCanceled();

            response = client.newCall(request)
                    .execute();

            if (response != null &&
                    isErrorCode(response.code())) {
                response.close();
                return new NetworkResult<>(NetworkResult.STATUS_HTTP_ERROR, response.code());
            }

            checkNotCanceled();

            networkResult = handleResponse(null, response);

        } catch (Exception e) {
            networkResult = new NetworkResult<T>(NetworkResult.STATUS_ERROR, response != null ? response.code() : 0, e);
        }

        if (networkResult.status == NetworkResult.STATUS_ERROR && retryOnFailure) {
        }

        return networkResult;
    }

    public NetworkResult<T> handleResponse(NetworkCallback<T> callback, Response response) throws IOException {
        checkNotCanceled();

        ResponseBody body = response.body();
        if (body != null) {
            body.contentLength();
        }
        checkNotCanceled();
        int code = response.code();
        NetworkResult<T> networkResult;
        if (isErrorCode(code)) {
            networkResult = new NetworkResult<>(NetworkResult.STATUS_HTTP_ERROR, code);
            response.close();
            if (callback != null) {
                callback.onError(new HttpStatusException(StringDecoder.decode("") + code));
            }
        } else {
            checkNotCanceled();
            networkResult = parser.parser(response);
            if (networkResult != null) {
                networkResult.httpCode = code;
            }
            if (callback != null) {
                callback.onSuccess(networkResult);
            }
        }
        return networkResult;
    }

    public final void checkNotCanceled() throws RequestCanceledException {
        if (canceled) {
            throw new RequestCanceledException();
        }
    }
}
