// Stand-in for the MSA/MIIT OAID device-id SDK helper (not served by any registry): the device id
// service is not supported here, so no OAID is ever given.
package org.bun.mittmdid.help;

public final class MiitHelper {
    private MiitHelper() {
    }

    /** OAID is not supported: always the empty string. */
    public static String getOAID() {
        return "";
    }
}
