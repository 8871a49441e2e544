/*
 * Reads the GL error flag after GL calls and, when DEBUG is on, logs the error and the current
 * stack. DEBUG is a false constant, so as written each check only reads and clears one pending
 * error without logging. The other GL helpers call checkGlError$default or checkGlErrorMarker
 * after their calls.
 */
package app.editor.gl.utils.gles;

import base.runtime.internal.Checks;

import android.opengl.GLES31;
import android.util.Log;

public final class GlDebug {
    public static final GlDebug INSTANCE = new GlDebug();
    public static final boolean DEBUG = false;

    /**
     * Mask bit 1 replaces code with an empty string, and mask bit 2 forces silent to false; marker
     * is ignored.
     */
    public static void checkGlError$default(String code, boolean silent, int mask, Object marker) {
        checkGlError((mask & 1) != 0 ? "" : code, (mask & 2) != 0 ? false : silent);
    }

    public static final void checkGlError(String code, boolean silent) {
        Checks.requireNonNullParam(code, "code");
        int error = GLES31.glGetError();
        if (error > 0 && !silent && DEBUG) {
            Log.e("shiyang", "code " + code + " shiyang gl error = " + error);
            INSTANCE.logStackTrace();
        }
    }

    /**
     * The number is turned into text and used as the code, letting callers tag each step, as in
     * 111, 222 and so on.
     */
    public final void checkGlErrorMarker(int marker) {
        checkGlError(Checks.concat("", Integer.valueOf(marker)), false);
    }

    public final void logStackTrace() {
        if (DEBUG) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // length is the last valid index, so the loop logs frames 0 through length inclusive.
            int length = stackTrace.length - 1;
            if (length < 0) {
                return;
            }
            int i = 0;
            while (true) {
                int next = i + 1;
                Log.i("stackTrace", "shiyang " + stackTrace[i].getClassName() + " || " + stackTrace[i].getMethodName() + "," + stackTrace[i].getLineNumber());
                if (next > length) {
                    return;
                }
                i = next;
            }
        }
    }
}
