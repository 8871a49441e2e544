/*
 * Looks up the channel value in the settings store under a key that the class fixes once, during
 * static initialization, so that callers can fall back to a stored channel.
 */
package sdk.account.core.internal.util;

import android.content.Context;

import lib.core.internal.text.StringDecoder;
import sdk.core.internal.impl.storage.SettingsStore;

public class ChannelProvider {
    public static final String channelKey;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        channelKey = StringDecoder.decode("");
    }

    public static String getChannel(Context context) {
        return SettingsStore.getString(context, channelKey);
    }
}
