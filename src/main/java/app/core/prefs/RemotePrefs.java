package app.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.core.ipc.BinderRegistry;

import lib.common.util.text.StringDecoder;

import java.util.List;
import java.util.Set;

public final class RemotePrefs {
    public static PrefsBinder instance;
    public static final BinderRegistry.BinderProvider binderResolver
            = new BinderRegistry.BinderProvider() {
        @Override
        public IBinder resolveBinder(Context context, String binderName) {
            return StringDecoder.decode("").equals(binderName) ? getManager(context) : null;
        }
    };

    public static PrefsBinder getManager(Context context) {
        return getInstance(context);
    }

    public static final PrefsBinder getInstance(Context context) {
        if (instance == null) {
            synchronized(RemotePrefs.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    Context target = appContext != null ? appContext : context;
                    instance = new PrefsBinder(target);
                }
            }
        }

        return instance;
    }

    public static void registerBinder(Context context) {
        BinderRegistry.registerProvider(binderResolver);
    }

    public static void clear(Context context, String prefName) {
        try {
            IPrefsService service = getRemote(context);
            if (service != null) {
                service.clear(prefName);
            }
        } catch (RemoteException e) {
        }

    }

    public static void remove(Context context, String prefName, String key) {
        try {
            IPrefsService service = getRemote(context);
            if (service != null) {
                service.remove(prefName, key);
            }
        } catch (RemoteException e) {
        }

    }

    public static int getInt3(Context context, String prefName, String key, int def) {
        try {
            IPrefsService service = getRemote(context);
            if (service != null) {
                return service.getInt(prefName, key, def);
            }
        } catch (RemoteException | SecurityException e) {
        }

        SharedPreferences prefs = MultiProcessPrefs.getPrefs(context, prefName);
        return prefs.getInt(key, def);
    }

    public static long getLong3(Context context, String prefName, String key, long def) {
        try {
            IPrefsService service = getRemote(context);
            if (service != null) {
                return service.getLong(prefName, key, def);
            }
        } catch (RemoteException | SecurityException e) {
        }

        SharedPreferences prefs = MultiProcessPrefs.getPrefs(context, prefName);
        return prefs.getLong(key, def);
    }

    public static float getFloat3(Context context, String prefName, String key, float def) {
        try {
            IPrefsService service = getRemote(context);
            if (service != null) {
                return service.getFloat(prefName, key, def);
            }
        } catch (RemoteException | SecurityException e) {
        }

        SharedPreferences prefs = MultiProcessPrefs.getPrefs(context, prefName);
        return prefs.getFloat(key, def);
    }

    public static String getString3(Context context, String prefName, String key, String def) {
        try {
            IPrefsService service = getRemote(context);
            if (service != null) {
                return service.getString(prefName, key, def);
            }
        } catch (RemoteException | SecurityException e) {
        }

        SharedPreferences prefs = MultiProcessPrefs.getPrefs(context, prefName);
        return prefs.getString(key, def);
    }

    public static boolean getBoolean3(Context context, String prefName, String key, boolean def) {
        try {
            IPrefsService service = getRemote(context);
            if (service != null) {
                return service.getBoolean(prefName, key, def);
            }
        } catch (RemoteException | SecurityException e) {
        }

        SharedPreferences prefs = MultiProcessPrefs.getPrefs(context, prefName);
        return prefs.getBoolean(key, def);
    }

    public static java.util.Map<String, ?> getAll3(Context context, String name) {
        if (PrefsBinder.useLocalPrefs) {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
        } else {
            IPrefsService s = getRemote(context);
            if (s == null) return null;
            CursorWindow win = null;
            try {
                win = s.getAll(name);
                if (win != null) {
                    // The first cell holds the preferences as a marshalled Bundle.
                    byte[] bytes = win.getBlob(0, 0);
                    if (bytes != null) {
                        android.os.Parcel parcel = android.os.Parcel.obtain();
                        parcel.unmarshall(bytes, 0, bytes.length);
                        parcel.setDataPosition(0);
                        android.os.Bundle b = android.os.Bundle.CREATOR.createFromParcel(parcel);
                        parcel.recycle();
                        java.util.Map<String, Object> map = new java.util.HashMap<>();
                        java.util.Set<String> keys = b.keySet();
                        if (keys == null) return null;
                        for (String key : keys) {
                            map.put(key, b.get(key));
                        }
                        return map;
                    }
                }
            } catch (RemoteException rE) {
                return null;
            } finally {
                if (win != null) {
                    win.close();
                }
            }
            return null;
        }
    }

    public static void putBundle(Context context, String name, android.os.Bundle bundle) {
        try {
            IPrefsService service = getRemote(context);
            if (service != null) {
                service.putBundle(name, bundle);
            }
        } catch (RemoteException rE) {
        }
    }

    public static java.util.List<String> getStringList(Context context, String prefName, String key) {
        try {
            IPrefsService service = getRemote(context);
            if (service != null) {
                return service.getStringList(prefName, key);
            }
        } catch (RemoteException | SecurityException e) {
        }

        SharedPreferences prefs = MultiProcessPrefs.getPrefs(context, prefName);
        Set<String> stringSet = prefs.getStringSet(key, null);
        if (stringSet != null && !stringSet.isEmpty()) {
            java.util.List<String> list = new java.util.ArrayList<>();
            list.addAll(stringSet);
            return list;
        } else {
            return null;
        }
    }

    public static boolean putInt(Context context, String prefName, String key, int val) {
        try {
            IPrefsService service = getService(context);
            if (service != null) {
                service.putInt(prefName, key, val);
                return true;
            }
        } catch (RemoteException e) {
        }

        return false;
    }

    public static boolean putLong(Context context, String prefName, String key, long val) {
        try {
            IPrefsService service = getService(context);
            if (service != null) {
                service.putLong(prefName, key, val);
                return true;
            }
        } catch (RemoteException e) {
        }

        return false;
    }

    public static boolean putFloat(Context context, String prefName, String key, float val) {
        try {
            IPrefsService service = getService(context);
            if (service != null) {
                service.putFloat(prefName, key, val);
                return true;
            }
        } catch (RemoteException e) {
        }

        return false;
    }

    public static boolean putString(Context context, String prefName, String key, String val) {
        try {
            IPrefsService service = getService(context);
            if (service != null) {
                service.putString(prefName, key, val);
                return true;
            }
        } catch (RemoteException e) {
        }

        return false;
    }

    public static boolean putBoolean(Context context, String prefName, String key, boolean val) {
        try {
            IPrefsService service = getService(context);
            if (service != null) {
                service.putBoolean(prefName, key, val);
                return true;
            }
        } catch (RemoteException e) {
        }

        return false;
    }

    public static boolean putStringList(Context context, String prefName, String key, List<String> val) {
        try {
            IPrefsService service = getService(context);
            if (service != null) {
                service.putStringList(prefName, key, val);
                return true;
            }
        } catch (RemoteException e) {
        }

        return false;
    }

    public static IPrefsService getService(Context context) {
        // Tries the lookup a second time if the first one yields nothing.
        IPrefsService service = getRemote(context);
        return service == null ? getRemote(context) : service;
    }

    public static IPrefsService getRemote(Context context) {
        return (IPrefsService)BinderRegistry.getBinder(context, StringDecoder.decode(""), new BinderRegistry.InterfaceFactory() {
            @Override
            public IInterface asInterface(IBinder binder) {
                return IPrefsService.Stub.asInterface(binder);
            }
        });
    }

    @Deprecated
    public static void putIntCompat(Context context, String prefName, String key, int val) {
        putInt(context, prefName, key, val);
    }

    @Deprecated
    public static void putLongCompat(Context context, String prefName, String key, long val) {
        putLong(context, prefName, key, val);
    }

    @Deprecated
    public static void putBooleanCompat(Context context, String prefName, String key, boolean val) {
        putBoolean(context, prefName, key, val);
    }

    @Deprecated
    public static void putStringCompat(Context context, String prefName, String key, String val) {
        putString(context, prefName, key, val);
    }

    @Deprecated
    public static void putStringListCompat(Context context, String prefName, String key, List<String> val) {
        putStringList(context, prefName, key, val);
    }
}
