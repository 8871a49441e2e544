/*
 * Serves SharedPreferences reads, writes and change notifications to Binder clients through
 * IPrefsService.Stub, delegating storage to PrefsUtil on the application context. Register and
 * unregister calls are moved onto the main thread before they touch the listeners map. Each
 * file-and-key pair gets one ListenerEntry, which is hooked into SharedPreferences and relays
 * matching changes to the IPrefsCallback clients in its RemoteCallbackList. getAll flattens a
 * whole file into a Bundle and ships its bytes in a one-cell CursorWindow.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import lib.common.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrefsServiceImpl extends IPrefsService.Stub {
    public final Context appContext;
    /**
     * Static, and set by every construction; nothing in this class clears it.
     */
    public static boolean initialized;
    /**
     * Posts to the main thread, where registration work on the listeners map is done.
     */
    public Handler handler;

    /**
     * Keyed by the file name concatenated with the listener key. A null key becomes the text null,
     * so a whole-file listener on settings is stored under settingsnull.
     */
    public final HashMap<String, ListenerEntry> listeners = new HashMap<String, ListenerEntry>();

    public PrefsServiceImpl(Context context) {
        Context appc = context.getApplicationContext();
        appContext = (appc != null ? appc : context);
        initialized = true;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void registerFileListener(String file, IPrefsCallback callback) throws RemoteException {
        // A null name registers for every key in the file.
        registerSafely(file, null, callback);
    }

    @Override
    public void unregisterFileListener(String file, IPrefsCallback callback) throws RemoteException {
        unregisterSafely(file, null, callback);
    }

    @Override
    public void registerListener(String file, String name, IPrefsCallback callback) throws RemoteException {
        registerSafely(file, name, callback);
    }

    @Override
    public void unregisterListener(String file, String name, IPrefsCallback callback) throws RemoteException {
        unregisterSafely(file, name, callback);
    }

    public final void registerSafely(String file, String name, IPrefsCallback callback) {
        // Binder calls arrive on binder threads, so off the main thread the work is posted and
        // this method returns before the registration takes effect.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            registerInternal(file, name, callback);
        } else {
            handler.post(() -> registerFromMain(PrefsServiceImpl.this, file, name, callback));
        }
    }
    public static void registerFromMain(PrefsServiceImpl service, String file, String name, IPrefsCallback callback) {
        service.registerInternal(file, name, callback);
    }
    public final void registerInternal(String file, String name, IPrefsCallback callback) {
        if (callback == null)
            return;
        String key = file + name;
        ListenerEntry entry = listeners.get(key);
        if (entry == null) {
            entry = new ListenerEntry(file, name);
            listeners.put(key, entry);
        }
        // SharedPreferences holds its change listeners weakly, so the strong reference from
        // listeners keeps the entry alive. Registering the same entry again is harmless, because
        // the listeners are kept as a set.
        SharedPreferences prefs = appContext.getSharedPreferences(file, Context.MODE_PRIVATE);

        prefs.registerOnSharedPreferenceChangeListener(entry);
        // RemoteCallbackList ignores a binder that is already registered and drops callbacks whose
        // process dies.
        entry.callbacks.register(callback);
    }

    public final void unregisterSafely(String file, String name, IPrefsCallback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            unregisterInternal(file, name, callback);
        } else {
            // Posted like registration, so an unregister sent after a register from the same
            // non-main thread runs after it.
            handler.post(() -> unregisterFromMain(PrefsServiceImpl.this, file, name, callback));
        }
    }

    public static void unregisterFromMain(PrefsServiceImpl service, String file, String name, IPrefsCallback callback) {
        service.unregisterInternal(file, name, callback);
    }

    public final void unregisterInternal(String file, String name, IPrefsCallback callback) {
        if (callback == null) {
            return;
        }
        String key = file + name;
        ListenerEntry entry = listeners.get(key);
        // Nothing is registered under this file and key, so there is nothing to undo.
        if (entry == null) {
            return;
        }

        entry.callbacks.unregister(callback);

        // beginBroadcast serves here to count the callbacks left. It must be paired with
        // finishBroadcast, which is why that call follows the if in both cases.
        if (entry.callbacks.beginBroadcast() == 0) {
            SharedPreferences prefs = appContext.getSharedPreferences(file, Context.MODE_PRIVATE);
            prefs.unregisterOnSharedPreferenceChangeListener(entry);
            // Dropping the entry means the next registration builds a fresh one.
            listeners.remove(key);
        }
        entry.callbacks.finishBroadcast();
    }

    // main pref interface
    @Override
    public String getString(String prefFile, String key, String defValue) throws RemoteException {
        // Reads and writes delegate to PrefsUtil against the application context.
        return PrefsUtil.getString2(appContext, prefFile, key, defValue);
    }

    @Override
    public int getInt(String prefFile, String key, int defValue) throws RemoteException {
        return PrefsUtil.getInt2(appContext, prefFile, key, defValue);
    }

    @Override
    public long getLong(String prefFile, String key, long defValue) throws RemoteException {
        return PrefsUtil.getLong2(appContext, prefFile, key, defValue);
    }
    @Override
    public float getFloat(String prefFile, String key, float defValue) throws RemoteException {
        return PrefsUtil.getFloat2(appContext, prefFile, key, defValue);
    }
    @Override
    public boolean getBoolean(String prefFile, String key, boolean defValue) throws RemoteException {
        return PrefsUtil.getBoolean2(appContext, prefFile, key, defValue);
    }

    @Override
    public boolean contains(String prefFile, String key) throws RemoteException {
        return PrefsUtil.contains(appContext, prefFile, key);
    }
    @Override
    public List<String> getStringSet(String prefFile, String key) throws RemoteException {
        Set<String> set = PrefsUtil.getStringSet(appContext, prefFile, key);
        // An empty set is reported as null, the same as a missing key.
        if (set == null || set.isEmpty()) {
            return null;
        }
        List<String> ret = new ArrayList<>();
        ret.addAll(set);
        return ret;
    }

    // Packs all values into a Bundle and returns it marshalled in a one-cell CursorWindow.
    @Override
    public CursorWindow getAll(String prefFile) throws RemoteException {
        Map<String, ?> map = PrefsUtil.getAll2(appContext, prefFile);
        // Returns null for an empty or missing file instead of an empty window.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        for(Map.Entry<String, ?> entry: map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Entries with a null key or value are dropped.
            if (value == null || key == null)
                continue;
            if (value instanceof String) {
                bundle.putString(key, (String)value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer)value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long)value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float)value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean)value);
            } else if (value instanceof List<?>) {
                List<String> list = (List<String>) value;
                bundle.putStringArrayList(key, new ArrayList<>(list));
            } else if (value instanceof Set<?>) {
                Set<String> list = (Set<String>) value;
                List<String> slist = new ArrayList<>();
                slist.addAll(list);
                bundle.putStringArrayList(key, new ArrayList<>(slist));
            }
        }

        // The Bundle is flattened to raw bytes so that it fits in a single blob cell.
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        byte[] ret = parcel.marshall();
        parcel.recycle();

        String dname = StringDecoder.decode("");
        CursorWindow window = new CursorWindow(dname);
        // One column and one row: the bytes sit at row 0, column 0, and the Bundle is recovered by
        // unmarshalling that blob into a Parcel and reading it back.
        window.setNumColumns(1);
        window.allocRow();
        window.putBlob(ret, 0, 0);
        return window;
    }

    // main pref interface
    @Override
    public void putString(String prefFile, String key, String value) throws RemoteException {
        PrefsUtil.putString(appContext, prefFile, key, value);
    }

    @Override
    public void putInt(String prefFile, String key, int value) throws RemoteException {
        PrefsUtil.putInt(appContext, prefFile, key, value);
    }

    @Override
    public void putLong(String prefFile, String key, long value) throws RemoteException {
        PrefsUtil.putLong(appContext, prefFile, key, value);
    }
    @Override
    public void putFloat(String prefFile, String key, float value) throws RemoteException {
        PrefsUtil.putFloat(appContext, prefFile, key, value);
    }
    @Override
    public void putBoolean(String prefFile, String key, boolean value) throws RemoteException {
        PrefsUtil.putBoolean(appContext, prefFile, key, value);
    }
    @Override
    public void putStringSet(String prefFile, String key, List<String> value) throws RemoteException {
        // Copying into a HashSet drops duplicate strings; a null list throws NullPointerException
        // here.
        Set<String> vals = new HashSet<>();
        vals.addAll(value);
        PrefsUtil.putStringSet(appContext, prefFile, key, vals);
    }

    @Override
    public void putBundle(String prefFile, Bundle input) throws RemoteException {
        PrefsUtil.putBundle(appContext, prefFile, input);
    }

    @Override
    public void removePref(String prefFile, String key) throws RemoteException {
        PrefsUtil.removePref(appContext, prefFile, key);
    }

    @Override
    public void putAll(String prefFile, Map map) throws RemoteException {
        PrefsUtil.putAll(appContext, prefFile, map);
    }

    @Override
    public void clear(String prefFile) throws RemoteException {
        PrefsUtil.clear(appContext, prefFile);
    }

    /**
     * One entry per file and key, registered as a SharedPreferences listener and relaying each
     * matching change to every client in callbacks.
     */
    public static final class ListenerEntry implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final RemoteCallbackList<IPrefsCallback> callbacks = new RemoteCallbackList<>();
        public final String prefFile;
        public final String key;

        public ListenerEntry(String prefFile, String key) {
            this.prefFile = prefFile;
            this.key = key;
        }

        @Override
        public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // A null key means every change in the file is forwarded.
            if (this.key != null && !this.key.equals(key)) {
                return;
            }

            int cnt = callbacks.beginBroadcast();
            for(int i = 0; i < cnt; i++) {
                try {
                    // Passes the key that changed, not this.key. A failing client is skipped so
                    // the rest are still notified.
                    callbacks.getBroadcastItem(i).onPrefChanged(prefFile, key);
                } catch(Exception e) { }
            }
            callbacks.finishBroadcast();
            // No clients are left, for example after they died, so the entry detaches itself. It
            // stays in the listeners map, and a later registerInternal attaches it again.
            if (cnt == 0) {
                prefs.unregisterOnSharedPreferenceChangeListener(this);
            }
        }
    }
}
