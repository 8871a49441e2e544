package app.ui.main.module.live.cache;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.util.Log;
import android.util.LruCache;

import app.common.base.text.StringDecoder;
import app.player.video.cache.proxy.ProxyServerFactory;

import core.runtime.context.AppContextHolder;

import soldenor.ioi.deassof.jijddfowd_2;
import soldenor.ioi.deassof.wsjsd;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import ojoldffol.deassof.soldenor_2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ProxyCacheManager {
    public static final String TAG = StringDecoder.decode("");

    public static final boolean DEBUG = false;

    public final jijddfowd_2 proxy;

    public final wsjsd cacheListener;

    public final ConcurrentHashMap<String, Boolean> loadedUrls = new ConcurrentHashMap<>();

    public final HashMap<String, WeakReference<wsjsd>> registeredUrls;

    public HashMap<String, String> urlMap = new HashMap();

    public int cacheSize = 5;

    public Method proxyUrlMethod;
    public Method closeMethod;
    public Class<?> proxyClass;

    public HashMap<String, String> getUrlMap() {
        return this.urlMap;
    }

    public ProxyCacheManager() {
        int cacheSize = this.cacheSize;
        // The cache instance is not kept; evicted non-empty keys would be released on a background coroutine.
        new LruCache<String, Object>(cacheSize) {
            @Override
            public void entryRemoved(boolean z, String key, Object oldValue, Object newValue) {
                super.entryRemoved(z, key, oldValue, newValue);
                if (z) {
                    if (key != null && key.length() != 0) {
                        if (ProxyCacheManager.getCloseMethod(ProxyCacheManager.this) != null
                                && ProxyCacheManager.getProxyClass(ProxyCacheManager.this) != null
                                && ProxyCacheManager.getProxyUrlMethod(ProxyCacheManager.this) != null) {
                            soldenor_2.sssiswod(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new RemoveUrlContinuation(ProxyCacheManager.this, key, null), 2, null);
                        }
                    }
                }
            }
        };
        this.registeredUrls = new HashMap<>();
        this.proxy = ProxyServerFactory.INSTANCE.create(AppContextHolder.getApplication());
        this.cacheListener = new CacheListenerImpl();
        try {
            this.proxyUrlMethod = jijddfowd_2.class.getDeclaredMethod(StringDecoder.decode(""), String.class);
            if (this.proxyUrlMethod != null) {
                this.proxyUrlMethod.setAccessible(true);
            }
            this.proxyClass = Class.forName(StringDecoder.decode(""));
            this.closeMethod = this.proxyClass != null ? this.proxyClass.getDeclaredMethod(StringDecoder.decode("")) : null;
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(StringDecoder.decode(""), Intrinsics.stringPlus(StringDecoder.decode(""), e.getMessage()));
            }
        }
    }

    public final synchronized void preloadUrl(String url) {
        try {
            this.proxy.ofasol(this.cacheListener, url);
            if (this.proxyUrlMethod != null) {
                Object MethodObject = this.proxyUrlMethod.invoke(this.proxy, url);
                if (MethodObject != null) {
                    Class<?> proxyClass2 = MethodObject.getClass();
                    Class<?> cls = this.proxyClass;
                    Intrinsics.checkNotNull(cls);
                    if (Intrinsics.areEqual(proxyClass2, cls) && this.closeMethod != null) {
                        this.closeMethod.invoke(MethodObject);
                    }
                }
            }
            this.loadedUrls.put(url, false);
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, Intrinsics.stringPlus(StringDecoder.decode(""), e.getMessage()));
            }
        }
    }

    public String getProxyUrl(String url) {
        String proxyUrl;
        String proxyUrl2 = this.proxy.welmelia(url, false);
        if (proxyUrl2 == null) {
            proxyUrl = url;
        } else {
            proxyUrl = proxyUrl2;
        }
        getUrlMap().put(proxyUrl, url);
        if (DEBUG) {
            Log.e(TAG, StringDecoder.decode("") + url + StringDecoder.decode("") + proxyUrl);
        }
        return proxyUrl;
    }

    public final class CacheListenerImpl implements wsjsd {
        @Override
        public void deassof(File cacheFile, String url, int percentsAvailable) {
            WeakReference weakReference = (WeakReference) ProxyCacheManager.getRegisteredUrls(ProxyCacheManager.this).get(url);
            if (weakReference != null) {
                wsjsd listener = (wsjsd) weakReference.get();
                if (listener != null) {
                    listener.deassof(cacheFile, url, percentsAvailable);
                }
            }
        }
    }

    public static final void preload(ProxyCacheManager manager, String url) {
        manager.preloadUrl(url);
    }

    public static final Method getProxyUrlMethod(ProxyCacheManager manager) {
        return manager.proxyUrlMethod;
    }

    public static final Method getCloseMethod(ProxyCacheManager manager) {
        return manager.closeMethod;
    }

    public static final Class getProxyClass(ProxyCacheManager manager) {
        return manager.proxyClass;
    }

    public static final HashMap getRegisteredUrls(ProxyCacheManager manager) {
        return manager.registeredUrls;
    }
}
