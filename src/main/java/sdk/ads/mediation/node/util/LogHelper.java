package sdk.ads.mediation.node.util;

import android.util.Log;

import base.text.codec.strings.StringDecoder;

import runtime.lang.internal.RuntimeHelpers;

import jalrito.wslo.deassof.sajajailo.ProcessInfo;

/**
 * Unified logging.
 *
 * Formats tag, message and throwable the same way for every log site. Messages carry
 * process info and the current thread as context.
 */
public final class LogHelper {

    public static final LogHelper instance = new LogHelper();

    public static boolean enabled;

    /**
     * Enable or disable all logging.
     */
    public final void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Log at INFO level. Message is prefixed with process info and thread.
     */
    public final void info(String target, String message) {
        RuntimeHelpers.checkParameter(target, StringDecoder.decode(""));
        RuntimeHelpers.checkParameter(message, StringDecoder.decode(""));
        if (enabled) {
            Log.i(tag(target), messageWithContext(message));
        }
    }

    /**
     * Log at WARN level with optional throwable.
     *
     * @param target     Log tag identifier.
     * @param message    Log message body.
     * @param throwable  Optional exception; pass null if none.
     */
    public final void warn(String target, String message, Throwable throwable) {
        RuntimeHelpers.checkParameter(target, StringDecoder.decode(""));
        RuntimeHelpers.checkParameter(message, StringDecoder.decode(""));
        if (enabled) {
            Log.w(tag(target), messageWithContext(message), throwable);
        }
    }

    /** Calls [warn]; bit 4 of the mask replaces the throwable with its default, null. */
    public static void warn$default(LogHelper logger, String target, String message, Throwable throwable, int mask, Object unused) {
        logger.warn(target, message, (mask & 4) != 0 ? null : throwable);
    }

    public final String tag(String target) {
        return RuntimeHelpers.concat(StringDecoder.decode(""), target);
    }

    public final String messageWithContext(String message) {
        return StringDecoder.decode("") + ProcessInfo.describe() + StringDecoder.decode("")
                + Thread.currentThread() + StringDecoder.decode("") + message;
    }
}
