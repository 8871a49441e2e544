package app.common.base.support.vip;

import adffjo.lsaof.sssiswod.sajajailo_2;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

import app.text.codec.strings.StringDecoder;

public final class VipFreeUseManager {
    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String KEY_PREFIX = StringDecoder.decode("");
    public static final VipFreeUseManager INSTANCE = new VipFreeUseManager();

    public final boolean isConsumed(Context context, String identifier) {
        sajajailo_2.jijddfowd(context, StringDecoder.decode(""));
        sajajailo_2.jijddfowd(identifier, StringDecoder.decode(""));
        Context context2 = context;

        String buildKey = sajajailo_2.lesfeijdf(KEY_PREFIX, identifier);
        return CommonSharedPrefs.readInt(PREFS_NAME, context2, buildKey, 2) > 0;
    }

    public final void consume(Context context, String identifier) {
        sajajailo_2.jijddfowd(context, StringDecoder.decode(""));
        sajajailo_2.jijddfowd(identifier, StringDecoder.decode(""));
        Context context2 = context;


        String buildKey = sajajailo_2.lesfeijdf(KEY_PREFIX, identifier);
        int count = CommonSharedPrefs.readInt(PREFS_NAME, context2, buildKey, 2);

        String buildKey2 = sajajailo_2.lesfeijdf(KEY_PREFIX, identifier);
        CommonSharedPrefs.writeInt(PREFS_NAME, context, buildKey2, count - 1);
    }
}
