package app.common.base.support.vip;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.bramerel.edit.free.vip.VipNotesActivity;

import app.text.codec.strings.StringDecoder;

public final class VipNotesLauncher {
    public static final void launch(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intent intent = new Intent(context, VipNotesActivity.class);
        context.startActivity(intent);
    }
}
