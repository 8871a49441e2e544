/*
 * Supplies the app-private SharedPreferences file named template_share_pref. TemplateRepository
 * wraps the shared instance in a lazy value, so the file is opened on first use and then reused
 * for every cache timestamp and the change-count string.
 */
package app.base.core.feature.template.data.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.SharedPreferences;

import jalrito.wslo.deassof.Api;

/**
 * 提供模板配置的 SharedPreferences。
 */
public final class PreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    public PreferencesProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        return Api.getContext().getSharedPreferences("template_share_pref", Context.MODE_PRIVATE);
    }
}
