/*
 * Holds the preference key under which the user tag integer is cached, computed once in a static
 * initializer when the class first loads.
 */
package sdk.modules.usertag;

import sdk.core.runtime.codec.ByteDecoder;

import shared.text.codec.strings.StringDecoder;

public class TagConstants {

    // 用户整型标签
    public static final String INT_CACHE_KEY;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        INT_CACHE_KEY = ByteDecoder.decode(new byte[]{});
        ByteDecoder.decode(new byte[]{});
        ByteDecoder.decode(new byte[]{});
    }
}
