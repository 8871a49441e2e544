package app.storage.prefs;

import android.database.CursorWindow;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import lib.common.text.codec.StringDecoder;

import java.util.List;
import java.util.Map;

/**
 * The shared-preferences service one process serves to the app's others: reads, writes and change listeners
 * of any preference file, by name.
 */
public interface IPrefsService extends IInterface {
    void registerFileListener(String file, IPrefsCallback callback) throws RemoteException;
    void unregisterFileListener(String file, IPrefsCallback callback) throws RemoteException;
    void registerListener(String file, String name, IPrefsCallback callback) throws RemoteException;
    void unregisterListener(String file, String name, IPrefsCallback callback) throws RemoteException;
    String getString(String prefFile, String key, String defValue) throws RemoteException;
    int getInt(String prefFile, String key, int defValue) throws RemoteException;
    long getLong(String prefFile, String key, long defValue) throws RemoteException;
    float getFloat(String prefFile, String key, float defValue) throws RemoteException;
    boolean getBoolean(String prefFile, String key, boolean defValue) throws RemoteException;
    boolean contains(String prefFile, String key) throws RemoteException;
    List<String> getStringSet(String prefFile, String key) throws RemoteException;
    CursorWindow getAll(String prefFile) throws RemoteException;
    void putString(String prefFile, String key, String value) throws RemoteException;
    void putInt(String prefFile, String key, int value) throws RemoteException;
    void putLong(String prefFile, String key, long value) throws RemoteException;
    void putFloat(String prefFile, String key, float value) throws RemoteException;
    void putBoolean(String prefFile, String key, boolean value) throws RemoteException;
    void putStringSet(String prefFile, String key, List<String> value) throws RemoteException;
    void putBundle(String prefFile, Bundle input) throws RemoteException;
    void removePref(String prefFile, String key) throws RemoteException;
    void putAll(String prefFile, Map map) throws RemoteException;
    void clear(String prefFile) throws RemoteException;

    /**
     * The service's binder. In its own process asInterface hands back the service itself.
     */
    abstract class Stub extends Binder implements IPrefsService {
        public static final String DESCRIPTOR = StringDecoder.decode("");

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrefsService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            return iInterface instanceof IPrefsService ? (IPrefsService) iInterface : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
