// Stand-in for the native ANR capture of the crash SDK (org.hera.crash, outside code no registry
// serves): it loads no native library and captures nothing.
package org.hera.crash.ndk;

public final class ANRCapture {
    private ANRCapture() {
    }

    public static void nativeInit() {
    }
}
