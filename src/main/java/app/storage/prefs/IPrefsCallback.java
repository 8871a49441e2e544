/*
 * Binder callback that reports a changed preference as a file name and a key. Stub is the
 * receiving side: onTransact unpacks transaction code 1 and calls onPrefChanged. asInterface
 * returns the local object when the binder lives in the same process. Otherwise it wraps the
 * binder in Proxy, which writes an interface token and then the two strings in the order Stub
 * reads them.
 */
package app.storage.prefs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import lib.common.text.codec.StringDecoder;

public interface IPrefsCallback extends IInterface {
    void onPrefChanged(String prefFile, String key) throws RemoteException;

    abstract class Stub extends Binder implements IPrefsCallback {
        public static final String DESCRIPTOR = StringDecoder.decode("");

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrefsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (iInterface == null || !(iInterface instanceof IPrefsCallback)) ? new Proxy(binder) : (IPrefsCallback) iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // Throws SecurityException unless the caller wrote a token equal to DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                onPrefChanged(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static final class Proxy implements IPrefsCallback {
            public IBinder remote;
            public Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public final IBinder asBinder() {
                return remote;
            }
            @Override
            public final void onPrefChanged(String path, String key) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(""));
                    obtain.writeString(path);
                    obtain.writeString(key);
                    // Flags 0 make this a blocking call that waits for the reply parcel.
                    remote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the receiving side recorded in the reply.
                    obtain2.readException();
                } finally {
                    // Recycled in finally so both pooled parcels are returned even when transact
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
