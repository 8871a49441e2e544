package app.common.base.support.vip;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bramerel.edit.free.vip.VipBuyActivity;
import com.filter.camera.common.pref.CommonSharedPrefs;

import app.text.codec.strings.StringDecoder;

public final class DownloadConfig {
    public static final void launch(Context context, String extra) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intent intent = new Intent(context, VipBuyActivity.class);
        String extraKey = StringDecoder.decode("");
        intent.putExtra(extraKey, extra);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Records that the VIP page's step named key is done (kept in prefs "vip_buy_steps"). */
    public static void markDone(Context context, String key) {
        CommonSharedPrefs.writeBoolean("vip_buy_steps", context, key, true);
    }

    public static void launch$default(Context context, String str, int i, Object obj) {
        if ((i & 2) != 0) {
            str = null;
        }
        launch(context, str);
    }
}
