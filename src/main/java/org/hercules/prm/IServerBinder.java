package org.hercules.prm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface of the permission service (in-process binder).
 */
public interface IServerBinder extends IInterface {
    void registerCallback(long requestKey, IResultCallback callback) throws RemoteException;

    void requestpermission(long requestKey, String[] permissions) throws RemoteException;

    void unregisterCallback(IResultCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IServerBinder {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
