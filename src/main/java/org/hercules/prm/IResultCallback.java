package org.hercules.prm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Client callback of the permission service (in-process binder).
 */
public interface IResultCallback extends IInterface {
    void accept(String[] granted) throws RemoteException;

    void deny(String[] denied) throws RemoteException;

    abstract class Stub extends Binder implements IResultCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
