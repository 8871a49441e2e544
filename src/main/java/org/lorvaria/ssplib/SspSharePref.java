package org.lorvaria.ssplib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import util.strings.decoding.runtime.StringDecoder;

public final class SspSharePref {
    
    public static final String SSP_LOCATION_INTERVAL = StringDecoder.decode("");
    
    public static final String SSP_LOCATION_LATITUDE = StringDecoder.decode("");
    
    public static final String SSP_LOCATION_LONGITUDE = StringDecoder.decode("");
    
    public static final String SSP_SP_FILE_NAME = StringDecoder.decode("");
    
    public static final Companion Companion = new Companion(null);

    
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private SharedPreferences getSp(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, StringDecoder.decode(""));
            return sharedPreferences;
        }

        private SharedPreferences.Editor getSpEditor(Context context) {
            SharedPreferences.Editor edit = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit();
            Intrinsics.checkNotNullExpressionValue(edit, StringDecoder.decode(""));
            return edit;
        }

        public final float getFloat(Context context, String key, float defValue) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            return getSp(context).getFloat(key, defValue);
        }

        public final long getLong(Context context, String key, long defValue) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            return getSp(context).getLong(key, defValue);
        }

        public final String getString(Context context, String key, String defValue) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(defValue, StringDecoder.decode(""));
            return getSp(context).getString(key, defValue);
        }

        public final void putFloat(Context context, String key, float value) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            SharedPreferences.Editor spEditor = getSpEditor(context);
            spEditor.putFloat(key, value);
            spEditor.commit();
        }

        public final void putLong(Context context, String key, long value) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            SharedPreferences.Editor spEditor = getSpEditor(context);
            spEditor.putLong(key, value);
            spEditor.commit();
        }

        public final void putString(Context context, String key, String value) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
            SharedPreferences.Editor spEditor = getSpEditor(context);
            spEditor.putString(key, value);
            spEditor.commit();
        }
    }
}
