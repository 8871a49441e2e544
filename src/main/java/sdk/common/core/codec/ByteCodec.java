package sdk.common.core.codec;

import android.util.Base64;

/** Text form of binary data: Base64 without line breaks. */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
