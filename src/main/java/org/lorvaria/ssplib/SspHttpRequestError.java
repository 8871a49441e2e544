/*
 * Unchecked exception that carries a numeric error code and a message for a failed HTTP request,
 * plus an optional cause; errorMessage must be non-null.
 */
package org.lorvaria.ssplib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import strings.obfuscation.runtime.cipher.StringCipher;

public final class SspHttpRequestError extends RuntimeException {

    public final int errorCode;

    public final String errorMessage;

    // Default-arguments constructor: bit 4 of the mask means the cause was omitted
    public SspHttpRequestError(int errorCode, String errorMessage, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // With mask 4, the cause becomes null whatever was passed; with mask 0, the given cause is
        // kept.
        this(errorCode, errorMessage, (mask & 4) != 0 ? null : cause);
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public SspHttpRequestError(int errorCode,
                               String errorMessage, Throwable cause) {
        // RuntimeException(Throwable) takes its own message from the cause's toString, or null
        // when there is no cause, so errorMessage is held separately.
        super(cause);
        Intrinsics.checkNotNullParameter(errorMessage, StringCipher.decrypt(""));
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

}
