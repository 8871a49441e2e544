package app.core.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import support.text.common.codec.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class CachedSharedPreferences implements SharedPreferences {

    public final SharedPreferences delegate;
    public final Context context;
    public final String name;

    // Cache + lock objects
    public final ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<String, CacheEntry>(10);
    public final AtomicBoolean wipePending = new AtomicBoolean(false);
    public final Object lock = new Object();

    // Single-threaded executor for IO ops
    public final static Executor ioExecutor = Executors.newSingleThreadExecutor();

    // Registry of weakly held instances per name
    public static final HashMap<String, WeakReference<SharedPreferences>> instances = new HashMap<>(5);

    // ----- Construction / singleton helpers -----
    public static SharedPreferences getInstanceWithMode(Context context, String name, int mode) {
        if (context == null || TextUtils.isEmpty(name))
            new IllegalArgumentException(StringDecoder.decode(""));

        context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (instances) {
            SharedPreferences instance = instances.containsKey(name) ? instances.get(name).get() : null;
            if (instance == null) {
                instance = new CachedSharedPreferences(context, name, mode);
                instances.put(name, new WeakReference<SharedPreferences>(instance));
            }
            return instance;
        }
    }

    public static SharedPreferences getInstance(Context c, String name) {
        return getInstanceWithMode(c, name, Context.MODE_PRIVATE);
    }

    public CachedSharedPreferences(Context context, String name, int mode) {
        context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context = context;
        this.name = name;
        this.delegate = context.getSharedPreferences(name, mode);
    }

    // ----- SharedPreferences impl (read-check-cache-fallback) -----
    @Override
    public boolean contains(String key) {
        boolean inCache = cache.containsKey(key);
        if (inCache) return lookupCached(key) != this;
        return !wipePending.get() && (inCache || delegate.contains(key));
    }

    @Override
    public Editor edit() {
        return new EditorImpl();
    }

    @Override
    public Map<String, ?> getAll() {
        if (wipePending.get()) {
            Map<String, Object> m = snapshotCache();
            m.values().removeAll(Collections.singleton(this));
            return m;
        }
        Map<String, Object> disk = new ConcurrentHashMap<String, Object>(delegate.getAll());
        disk.putAll(snapshotCache());
        disk.values().removeAll(Collections.singleton(this));
        return disk;
    }

    public final synchronized Map<String, Object> snapshotCache() {
        ConcurrentHashMap<String, Object> m = new ConcurrentHashMap<String, Object>(cache.size());
        for (Map.Entry<String, CacheEntry> e : cache.entrySet())
            m.put(e.getKey(), e.getValue().value);
        return m;
    }

    public final <T> T getCachedOrDefault(String key, T def) {
        Object val = lookupCached(key);
        if (equals(val)) return def;
        if (wipePending.get()) return val != null ? (T) val : def;
        return (T) val;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Boolean v = getCachedOrDefault(key, defValue);
        return v != null ? v : delegate.getBoolean(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        Float v = getCachedOrDefault(key, defValue);
        return v != null ? v : delegate.getFloat(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        Integer v = getCachedOrDefault(key, defValue);
        return v != null ? v : delegate.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        Long v = getCachedOrDefault(key, defValue);
        return v != null ? v : delegate.getLong(key, defValue);
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        String v = getCachedOrDefault(key, defValue);
        return v != null ? v : delegate.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        Set<String> v = getCachedOrDefault(key, defValues);
        return v != null ? v : delegate.getStringSet(key, defValues);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // ----- Helper Editor implementation -----
    public final class EditorImpl implements Editor {

        public final Map<String, Object> pending = new HashMap<String, Object>();
        public SharedPreferences.Editor delegateEditor = null;
        public boolean cleared = false;

        public EditorImpl() {
            delegateEditor = delegate.edit();
        }

        @Override
        public synchronized Editor putBoolean(String key, boolean value) {
            pending.put(key, value);
            delegateEditor.putBoolean(key, value);
            return this;
        }

        @Override
        public synchronized Editor putFloat(String key, float value) {
            pending.put(key, value);
            delegateEditor.putFloat(key, value);
            return this;
        }

        @Override
        public synchronized Editor putInt(String key, int value) {
            pending.put(key, value);
            delegateEditor.putInt(key, value);
            return this;
        }

        @Override
        public synchronized Editor putLong(String key, long value) {
            pending.put(key, value);
            delegateEditor.putLong(key, value);
            return this;
        }

        @Override
        public synchronized Editor putString(String key, @Nullable String value) {
            pending.put(key, value);
            delegateEditor.putString(key, value);
            return this;
        }

        @Override
        public synchronized Editor putStringSet(String key, @Nullable Set<String> values) {
            pending.put(key, values);
            delegateEditor.putStringSet(key, values);
            return this;
        }

        @Override
        public synchronized Editor remove(String key) {
            if (pending.containsKey(key)) {
                pending.remove(key);
            } else {
                // The preferences instance itself marks a removed key
                pending.put(key, CachedSharedPreferences.this);
            }
            delegateEditor.remove(key);
            return this;
        }

        @Override
        public synchronized Editor clear() {
            cleared = true;
            pending.clear();
            delegateEditor.clear();
            return this;
        }

        @Override
        public synchronized boolean commit() {
            Map<String, Object> snapshot = new HashMap<String, Object>(pending);
            applyToCache(snapshot);
            pending.clear();
            boolean ok = delegateEditor.commit();
            cleared = false;
            CachedSharedPreferences.this.wipePending.set(false);
            for (String k : snapshot.keySet())
                CachedSharedPreferences.this.release(k);
            return ok;
        }

        @Override
        public synchronized void apply() {
            final Map<String, Object> snapshot = new HashMap<String, Object>(pending);
            applyToCache(snapshot);
            pending.clear();
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<String, Object> entry : snapshot.entrySet()) {
                        String k = entry.getKey();
                        Object val = CachedSharedPreferences.this.lookupCached(k);
                        if (val != null) {
                            if (val instanceof String) delegateEditor.putString(k, (String) val);
                            else if (val instanceof Integer) delegateEditor.putInt(k, (Integer) val);
                            else if (val instanceof Boolean) delegateEditor.putBoolean(k, (Boolean) val);
                            else if (val instanceof Float) delegateEditor.putFloat(k, (Float) val);
                            else if (val instanceof Long) delegateEditor.putLong(k, (Long) val);
                            else if (val instanceof Set) delegateEditor.putStringSet(k, (Set<String>) val);
                            else if (val instanceof CachedSharedPreferences) delegateEditor.remove(k);
                        }
                    }
                    delegateEditor.commit();
                    CachedSharedPreferences.this.wipePending.set(false);
                    for (String k : snapshot.keySet())
                        CachedSharedPreferences.this.release(k);
                }
            });
        }

        public final void applyToCache(Map<String, Object> toCache) {
            synchronized (CachedSharedPreferences.this.lock) {
                if (cleared) {
                    CachedSharedPreferences.this.clearCacheEntries();
                    cleared = false;
                    CachedSharedPreferences.this.wipePending.set(true);
                }
                for (Map.Entry<String, Object> e : toCache.entrySet()) {
                    String key = e.getKey();
                    Object v = e.getValue();
                    if (v == this || v == null) CachedSharedPreferences.this.putCached(key, CachedSharedPreferences.this);
                    else CachedSharedPreferences.this.putCached(key, v);
                }
            }
        }
    }

    public static Executor getExecutor() {
        return ioExecutor;
    }

    public static class CacheEntry {
        public int refCount = 0;
        public Object value;

        public CacheEntry(int count, Object object) {
            this.refCount = count;
            this.value = object;
        }
    }

    public final synchronized Object lookupCached(String key) {
        if (cache.containsKey(key)) {
            CacheEntry entry = cache.get(key);
            return entry != null ? entry.value : null;
        }
        return null;
    }

    public final synchronized void putCached(String key, Object value) {
        if (cache.containsKey(key)) {
            CacheEntry entry = cache.get(key);
            entry.refCount += 1;
            cache.put(key, new CacheEntry(entry.refCount, value));
        } else cache.put(key, new CacheEntry(1, value));
    }


    public final synchronized void clearCacheEntries() {
        if (!cache.isEmpty()) cache.clear();
    }

    public final synchronized void release(String key) {
        if (cache.containsKey(key)) {
            if (cache.get(key).refCount <= 1) cache.remove(key);
            else {
                CacheEntry entry = cache.get(key);
                cache.put(key, new CacheEntry(entry.refCount -= 1, entry.value));
            }
        }
    }
}
