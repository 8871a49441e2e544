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

        public final float getFloat(Context context, String str, float f) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
            return getSp(context).getFloat(str, f);
        }

        public final long getLong(Context context, String str, long j) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
            return getSp(context).getLong(str, j);
        }

        public final String getString(Context context, String str, String str2) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(str2, StringDecoder.decode(""));
            return getSp(context).getString(str, str2);
        }

        public final void putFloat(Context context, String str, float f) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
            SharedPreferences.Editor spEditor = getSpEditor(context);
            spEditor.putFloat(str, f);
            spEditor.commit();
        }

        public final void putLong(Context context, String str, long j) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
            SharedPreferences.Editor spEditor = getSpEditor(context);
            spEditor.putLong(str, j);
            spEditor.commit();
        }

        public final void putString(Context context, String str, String str2) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(str2, StringDecoder.decode(""));
            SharedPreferences.Editor spEditor = getSpEditor(context);
            spEditor.putString(str, str2);
            spEditor.commit();
        }
    }
}
