package app.sdk.ads.core.cache;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.sdk.ads.core.Ad;
import app.sdk.ads.core.AdManager;
import app.sdk.ads.core.AdNetwork;
import app.ads.core.session.LoadCallback;
import sdk.ads.mediation.node.util.Cancelable;
import app.sdk.ads.core.util.Logger;

import security.strings.codec.runtime.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 缓存广告管理器接口，提供广告加载和缓存功能
 *
 * @param <C> 广告网络类型
 * @param <T> 广告类型
 */
public interface CachingAdManager<C extends AdNetwork, T extends Ad<?, C>> extends AdManager<C, T> {

    /** 缓存存储单例 */
    CacheStore CACHE_STORE = CacheStore.INSTANCE;
    
    /**
     * 缓存存储实现
     * 管理广告、回调和标志在内存中的存储
     */
    final class CacheStore {
        /** 单例实例 */
        public static final CacheStore INSTANCE = new CacheStore();
        
        /** 广告缓存映射 */
        public static final Lazy<Map<Class<? extends AdManager<?, ?>>, Map<Object, Ad<?, ?>>>> values = LazyKt.lazy(AdMapFactory.INSTANCE);
        /** 读写锁，保护缓存访问 */
        public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        /** 加载标志映射 */
        public static final Lazy<Map<Class<? extends AdManager<?, ?>>, Map<Object, Boolean>>> flags = LazyKt.lazy(FlagMapFactory.INSTANCE);
        /** 加载回调映射 */
        public static final Lazy<Map<Class<? extends AdManager<?, ?>>, Map<Object, LoadCallback<Ad<?, ?>>>>> callbacks = LazyKt.lazy(CallbackMapFactory.INSTANCE);
        
        /**
         * 获取读写锁
         * @return 用于缓存同步的读写锁
         */
        public static final ReentrantReadWriteLock getLock() {
            return lock;
        }
        
        /**
         * 获取缓存加载标志映射
         * @return 按广告管理器类和请求键索引的标志映射
         */
        public final Map<Class<? extends AdManager<?, ?>>, Map<Object, Boolean>> getFlags() {
            return flags.getValue();
        }
        
        /**
         * 获取加载回调映射
         * @return 按广告管理器类和请求键索引的回调映射
         */
        public final Map<Class<? extends AdManager<?, ?>>, Map<Object, LoadCallback<Ad<?, ?>>>> getCallbacks() {
            return callbacks.getValue();
        }
        
        /**
         * 获取广告缓存映射
         * @return 按广告管理器类和请求键索引的广告映射
         */
        public final Map<Class<? extends AdManager<?, ?>>, Map<Object, Ad<?, ?>>> getAds() {
            return values.getValue();
        }
    }
    


    /**
     * 缓存内部操作辅助类
     * 包含缓存系统的核心实现方法
     */
    final class CacheOps {
        
        /**
         * 将广告存入缓存
         */
        public static final void putAd(CachingAdManager manager, Object cacheKey, Ad ad) {
            storeAd(manager, cacheKey, ad);
        }
        
        /**
         * 存储广告到缓存
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> void storeAd(CachingAdManager<C, T> manager, Object cacheKey, T ad) {
            removeIfNotReady(manager, cacheKey);
            
            // 获取写锁前先释放本线程持有的读锁，结束后再恢复
            ReentrantReadWriteLock lock = CacheStore.getLock();
            ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
            int readHoldCount;
            if (lock.getWriteHoldCount() == 0) {
                readHoldCount = lock.getReadHoldCount();
            } else {
                readHoldCount = 0;
            }
            for (int i = 0; i < readHoldCount; i++) {
                readLock.unlock();
            }
            ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
            writeLock.lock();
            try {
                Map<Class<? extends AdManager<?, ?>>, Map<Object, Ad<?, ?>>> adsMap = CacheStore.INSTANCE.getAds();
                Class<? extends AdManager<C, T>> clazz = cacheKey(manager);
                
                Map<Object, Ad<?, ?>> map = adsMap.get(clazz);
                if (map == null) {
                    map = new LinkedHashMap<>();
                    adsMap.put(clazz, map);
                }
                map.put(cacheKey, ad);
            } finally {
                for (int i = 0; i < readHoldCount; i++) {
                    readLock.lock();
                }
                writeLock.unlock();
            }
        }
        
        /**
         * 记录取消日志并移除等待中的回调
         */
        public static void logFailure(Object cacheKey, boolean force, CachingAdManager manager) {
            Logger.logDefault(Logger.LOG, StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                    + StringDecoder.decode("") + force
                    + StringDecoder.decode(""), null, 4, null);
            removeCallback(manager, cacheKey);
        }
        
        /**
         * 记录取消日志并移除等待中的回调
         */
        public static void logCancel(Object cacheKey, boolean force, CachingAdManager manager) {
            Logger.logDefault(Logger.LOG, StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                    + StringDecoder.decode("") + force
                    + StringDecoder.decode(""), null, 4, null);
            removeCallback(manager, cacheKey);
        }
        
        /**
         * 设置加载标志
         */
        public static final void setFlag(CachingAdManager manager, Object cacheKey, boolean value) {
            putFlag(manager, cacheKey, value);
        }
        
        /**
         * 放入回调；同一键上被替换的等待回调收到失败
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> void putCallback(CachingAdManager<C, T> manager, Object cacheKey, LoadCallback<T> callback) {
            LoadCallback<Ad<?, ?>> previous;
            synchronized (CacheStore.INSTANCE.getCallbacks()) {
                Class<? extends AdManager<C, T>> clazz = cacheKey(manager);
                Map<Class<? extends AdManager<?, ?>>, Map<Object, LoadCallback<Ad<?, ?>>>> callbacksMap = CacheStore.INSTANCE.getCallbacks();
                
                Map<Object, LoadCallback<Ad<?, ?>>> map = callbacksMap.get(clazz);
                if (map == null) {
                    map = new LinkedHashMap<>();
                    callbacksMap.put(clazz, map);
                }
                previous = map.put(cacheKey, (LoadCallback) callback);
            }
            if (previous != null && previous != callback) {
                previous.onFailure();
            }
        }
        
        /**
         * 放入标志
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> void putFlag(CachingAdManager<C, T> manager, Object cacheKey, boolean value) {
            synchronized (manager) {
                Map<Class<? extends AdManager<?, ?>>, Map<Object, Boolean>> flagsMap = CacheStore.INSTANCE.getFlags();
                Class<? extends AdManager<C, T>> clazz = cacheKey(manager);
                
                Map<Object, Boolean> map = flagsMap.get(clazz);
                if (map == null) {
                    map = new LinkedHashMap<>();
                    flagsMap.put(clazz, map);
                }
                map.put(cacheKey, value);
            }
        }
        
        /**
         * 获取标志
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> boolean hasFlag(CachingAdManager<C, T> manager, Object cacheKey) {
            synchronized (manager) {
                Map<Object, Boolean> map = CacheStore.INSTANCE.getFlags().get(cacheKey(manager));
                return Boolean.TRUE.equals(map == null ? null : map.get(cacheKey));
            }
        }
        
        /**
         * 移除并返回回调
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> LoadCallback<T> removeCallback(CachingAdManager<C, T> manager, Object cacheKey) {
            synchronized (CacheStore.INSTANCE.getCallbacks()) {
                Map<Object, LoadCallback<Ad<?, ?>>> map = CacheStore.INSTANCE.getCallbacks().get(cacheKey(manager));
                
                LoadCallback callback = map != null ? map.remove(cacheKey) : null;
                if (callback instanceof LoadCallback) {
                    return (LoadCallback<T>) callback;
                } else {
                    return null;
                }
            }
        }
        
        /**
         * 加载广告
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> void load(CachingAdManager<C, T> manager, Object cacheKey, Function0<? extends C> supplier) {
            Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey + "");
            
            if (manager.isCached(cacheKey)) {
                Logger.logDefault(Logger.LOG, StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                        + StringDecoder.decode(""), null, 4, null);
                return;
            }
            
            if (hasFlag(manager, cacheKey)) {
                Logger.logDefault(Logger.LOG, StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                        + StringDecoder.decode(""), null, 4, null);
                return;
            }
            
            putFlag(manager, cacheKey, true);
            
            Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey + StringDecoder.decode(""));
            
            manager.putAd(
                supplier.invoke(),
                new LoadCallback<T>() {
                    @Override
                    public void onLoaded(T ad) {
                        Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey + "");
                        
                        setFlag(manager, cacheKey, false);
                        
                        LoadCallback<T> callback = getCallback(manager, cacheKey);
                        if (callback == null) {
                            // 获取写锁前先释放本线程持有的读锁，结束后再恢复
                            ReentrantReadWriteLock lock = CacheStore.getLock();
                            ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
                            int readHoldCount;
                            if (lock.getWriteHoldCount() == 0) {
                                readHoldCount = lock.getReadHoldCount();
                            } else {
                                readHoldCount = 0;
                            }
                            for (int i = 0; i < readHoldCount; i++) {
                                readLock.unlock();
                            }
                            ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
                            writeLock.lock();
                            try {
                                storeAd(manager, cacheKey, ad);
                            } finally {
                                for (int i = 0; i < readHoldCount; i++) {
                                    readLock.lock();
                                }
                                writeLock.unlock();
                            }
                        } else {
                            callback.onLoaded(ad);
                        }
                    }
                    
                    @Override
                    public void onFailure() {
                        Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey + "");
                        
                        setFlag(manager, cacheKey, false);
                        
                        LoadCallback<T> callback = getCallback(manager, cacheKey);
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }
            );
        }
        
        /**
         * 如果广告未准备好则移除
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> void removeIfNotReady(CachingAdManager<C, T> manager, Object cacheKey) {
            Class<? extends AdManager<C, T>> clazz = cacheKey(manager);
            
            ReentrantReadWriteLock.ReadLock sharedLock = CacheStore.getLock().readLock();
            sharedLock.lock();
            Ad<?, ?> ad;
            try {
                Map<Object, Ad<?, ?>> map = CacheStore.INSTANCE.getAds().get(clazz);
                ad = map != null ? map.get(cacheKey) : null;
            } finally {
                sharedLock.unlock();
            }
            
            if (ad != null && !ad.isReady()) {
                // 获取写锁前先释放本线程持有的读锁，结束后再恢复
                ReentrantReadWriteLock lock = CacheStore.getLock();
                ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
                int readHoldCount;
                if (lock.getWriteHoldCount() == 0) {
                    readHoldCount = lock.getReadHoldCount();
                } else {
                    readHoldCount = 0;
                }
                for (int i = 0; i < readHoldCount; i++) {
                    readLock.unlock();
                }
                ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
                writeLock.lock();
                try {
                    Map<Object, Ad<?, ?>> map = CacheStore.INSTANCE.getAds().get(clazz);
                    if (map != null) {
                        map.remove(cacheKey);
                    }
                } finally {
                    for (int i = 0; i < readHoldCount; i++) {
                        readLock.lock();
                    }
                    writeLock.unlock();
                }
            }
        }
        
        /**
         * 请求加载广告
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> Cancelable request(CachingAdManager<C, T> manager, Object cacheKey, Function0<? extends C> supplier, boolean failWhenNotReady, LoadCallback<T> callback) {
            Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                    + StringDecoder.decode("") + failWhenNotReady
                    + StringDecoder.decode(""));
            
            T ad = manager.getCached(cacheKey);
            if (ad != null) {
                Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                        + StringDecoder.decode("") + failWhenNotReady
                        + StringDecoder.decode(""));
                callback.onLoaded(ad);
                return Cancelable.NOOP.asCancelable();
            }
            
            Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                    + StringDecoder.decode("") + failWhenNotReady
                    + StringDecoder.decode(""));
            
            if (hasFlag(manager, cacheKey)) {
                Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                        + StringDecoder.decode("") + failWhenNotReady
                        + StringDecoder.decode(""));
                putCallback(manager, cacheKey, callback);
                return () -> logCancel(cacheKey, failWhenNotReady, manager);
            }
            
            Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                    + StringDecoder.decode("") + failWhenNotReady
                    + StringDecoder.decode(""));
            
            if (failWhenNotReady) {
                Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                        + StringDecoder.decode("") + failWhenNotReady
                        + StringDecoder.decode(""));
                putCallback(manager, cacheKey, callback);
                manager.startLoad(cacheKey, supplier);
                return () -> logFailure(cacheKey, failWhenNotReady, manager);
            } else {
                Logger.LOG.log(StringDecoder.decode(""), StringDecoder.decode("") + cacheKey
                        + StringDecoder.decode("") + failWhenNotReady
                        + StringDecoder.decode(""));
                callback.onFailure();
                return Cancelable.NOOP.asCancelable();
            }
        }
        
        /**
         * 取出广告
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> T takeAd(CachingAdManager<C, T> manager, Object cacheKey) {
            removeIfNotReady(manager, cacheKey);
            
            // 获取写锁前先释放本线程持有的读锁，结束后再恢复
            ReentrantReadWriteLock lock = CacheStore.getLock();
            ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
            int readHoldCount;
            if (lock.getWriteHoldCount() == 0) {
                readHoldCount = lock.getReadHoldCount();
            } else {
                readHoldCount = 0;
            }
            for (int i = 0; i < readHoldCount; i++) {
                readLock.unlock();
            }
            ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
            writeLock.lock();
            try {
                Map<Object, Ad<?, ?>> map = CacheStore.INSTANCE.getAds().get(cacheKey(manager));
                
                Ad<?, ?> ad = map != null ? map.remove(cacheKey) : null;
                
                if (ad instanceof Ad) {
                    return (T) ad;
                } else {
                    return null;
                }
            } finally {
                for (int i = 0; i < readHoldCount; i++) {
                    readLock.lock();
                }
                writeLock.unlock();
            }
        }
        
        /**
         * 检查是否包含广告
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> boolean containsAd(CachingAdManager<C, T> manager, Object cacheKey) {
            removeIfNotReady(manager, cacheKey);
            
            ReentrantReadWriteLock.ReadLock readLock = CacheStore.getLock().readLock();
            readLock.lock();
            try {
                Map<Object, Ad<?, ?>> map = CacheStore.INSTANCE.getAds().get(cacheKey(manager));
                return Boolean.TRUE.equals(map == null ? null : map.containsKey(cacheKey));
            } finally {
                readLock.unlock();
            }
        }
        
        /**
         * 取出并移除回调
         */
        public static final LoadCallback getCallback(CachingAdManager manager, Object cacheKey) {
            return removeCallback(manager, cacheKey);
        }
        
        /**
         * 获取缓存键类
         */
        public static <C extends AdNetwork, T extends Ad<?, C>> Class<? extends AdManager<C, T>> cacheKey(CachingAdManager<C, T> manager) {
            return (Class<? extends AdManager<C, T>>) manager.getClass();
        }
    }
    
    /**
     * 检查指定键的广告是否已缓存
     * @param cacheKey 广告位置标识符
     * @return 如果广告已缓存则返回true，否则返回false
     */
    boolean isCached(Object cacheKey);
    
    /**
     * 获取指定键的缓存广告
     * @param cacheKey 广告位置标识符
     * @return 缓存的广告对象，如果没有则返回null
     */
    T getCached(Object cacheKey);

    /**
     * 开始加载指定键的广告
     * @param cacheKey 广告位置标识符
     * @param supplier 广告供应商，提供广告网络实例
     */
    void startLoad(Object cacheKey, Function0<? extends C> supplier);
}
