package app.common.base.support.vip;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

import app.text.codec.strings.StringDecoder;

public final class VipFreeUseManager {
    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String KEY_PREFIX = StringDecoder.decode("");
    public static final VipFreeUseManager INSTANCE = new VipFreeUseManager();

    public final boolean isConsumed(Context context, String identifier) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(identifier, StringDecoder.decode(""));
        Context context2 = context;

        String buildKey = Intrinsics.stringPlus(KEY_PREFIX, identifier);
        return CommonSharedPrefs.readInt(PREFS_NAME, context2, buildKey, 2) > 0;
    }

    public final void consume(Context context, String identifier) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(identifier, StringDecoder.decode(""));
        Context context2 = context;


        String buildKey = Intrinsics.stringPlus(KEY_PREFIX, identifier);
        int count = CommonSharedPrefs.readInt(PREFS_NAME, context2, buildKey, 2);

        String buildKey2 = Intrinsics.stringPlus(KEY_PREFIX, identifier);
        CommonSharedPrefs.writeInt(PREFS_NAME, context, buildKey2, count - 1);
    }
}
