package org.lorvaria.ssplib;

/** The SSP library's debug switch: its debug logs are off unless a build turns them on. */
public final class SspSdkKt {
    public static boolean DEBUG;

    private SspSdkKt() {
    }
}
