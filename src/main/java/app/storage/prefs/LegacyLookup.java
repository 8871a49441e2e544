/*
 * Deprecated static wrappers that each forward to the matching ValueSource getter and ignore their
 * Context argument. The static block only calls decode and discards the results.
 */
package app.storage.prefs;

import android.content.Context;

import app.support.core.info.ValueSource;

import lib.common.text.codec.StringDecoder;

import java.util.List;

@Deprecated
public class LegacyLookup {
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static String getPrimary(Context context) {
        return ValueSource.getPrimary();
    }

    public static List<String> getList(Context context) {
        return ValueSource.getList();
    }

    public static final String getSecondary(Context context) {
        return ValueSource.getSecondary();
    }
}
