/*
 * Holds the preference file name, decoded once when the class loads.
 */
package sdk.modules.usertag.internal;

import sdk.core.runtime.codec.ByteDecoder;

public final class TagPrefs {
    public static final String PREF_NAME = ByteDecoder.decode(new byte[]{});

    static {
        ByteDecoder.decode(new byte[]{});
    }
}
