/*
 * Forwards each message to an IHandler held through a WeakReference, so this handler does not keep
 * the target alive. A message that arrives after the target is collected is dropped.
 */
package org.lorvaria.ssplib;

import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import strings.obfuscation.runtime.cipher.StringCipher;

import java.lang.ref.WeakReference;

public final class SspHandler extends Handler {

    public final WeakReference<IHandler> weakReference;

    public SspHandler(WeakReference<IHandler> weakReference) {
        Intrinsics.checkNotNullParameter(weakReference, StringCipher.decrypt(""));
        this.weakReference = weakReference;
    }

    @Override
    public void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, StringCipher.decrypt(""));
        super.handleMessage(msg);
        if (weakReference.get() != null) {
            if (SspSdkKt.DEBUG) {
                Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""));
            }
            // The reference is read a second time, and if it was cleared in between, a
            // TypeCastException is thrown rather than the message being dropped.
            IHandler handler = weakReference.get();
            if (handler == null) {
                throw new TypeCastException(StringCipher.decrypt(""));
            } else {
                IHandler target = handler;
                target.handleMessage(msg);
            }
        }

    }

    /**
     * Implemented by whatever should receive the forwarded messages.
     */
    public interface IHandler {
        void handleMessage(Message message);
    }
}
