package app.editor.core.common.store.resource.frame;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.SharedPreferences;

import jalrito.wslo.deassof.Api;

/**
 * These prefs hold get_frame_data_time, the time a non-empty frame
 * list was last cached.
 */
public final class PrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final PrefsProvider INSTANCE = new PrefsProvider();

    public PrefsProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final SharedPreferences invoke() {
        return Api.getContext().getSharedPreferences("frame_share_pref", Context.MODE_PRIVATE);
    }
}
