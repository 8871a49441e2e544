package app.photo.camera.common;

import android.content.Context;
import android.content.SharedPreferences;

import jalrito.wslo.deassof.Api;

/**
 * The user's storage settings, kept in the app's preferences.
 */
public class AppSettings {

    private static AppSettings instance;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return Api.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean isSaveToSdCard() {
        return prefs().getBoolean("save_to_sd_card", false);
    }

    public void setSaveToSdCard(boolean saveToSdCard) {
        prefs().edit().putBoolean("save_to_sd_card", saveToSdCard).apply();
    }

    public String getSdCardTreeUri() {
        return prefs().getString("sd_card_tree_uri", null);
    }

    public void setSdCardTreeUri(String uri) {
        prefs().edit().putString("sd_card_tree_uri", uri).apply();
    }

    public void setStoragePath(String path) {
        prefs().edit().putString("storage_path", path).apply();
    }

    /** True until the camera's settings button has been tapped once. */
    public boolean isFirstClick() {
        return prefs().getBoolean("first_click_setting", true);
    }

    public void setFirstClickSetting(boolean firstClick) {
        prefs().edit().putBoolean("first_click_setting", firstClick).apply();
    }

    public void setAppMain(boolean appMain) {
        prefs().edit().putBoolean("app_main", appMain).apply();
    }
}
