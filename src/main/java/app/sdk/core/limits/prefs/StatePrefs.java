package app.sdk.core.limits.prefs;

import android.content.SharedPreferences;

import jalrito.wslo.deassof.Api;
import jalrito.wslo.deassof.sajajailo.ProcessInfo;
import app.sdk.core.storage.PrefsCache;

import text.decoder.core.util.StringDecoder;

public class StatePrefs {

    public static SharedPreferences.Editor getPrefsEditor(){
        String prefs_name = getPrefsName();
        return PrefsCache.getPreferences(Api.getContext(), prefs_name).edit();
    }

    public static SharedPreferences.Editor getStatePrefsEditor(){
        String prefs_name = getStatePrefsName();
        return PrefsCache.getPreferences(Api.getContext(), prefs_name).edit();
    }
    
    public static SharedPreferences getPrefs(){
        String prefs_name = getPrefsName();
        return PrefsCache.getPreferences(Api.getContext(), prefs_name);
    }
    
    public static SharedPreferences getStatePrefs(){
        String prefs_name = getStatePrefsName();
        return PrefsCache.getPreferences(Api.getContext(), prefs_name);
    }

    public static String getPrefsName() {
        return ProcessInfo.getProcessName()
                + StringDecoder.decode("")
                + StringDecoder.decode("");
    }

    public static String getStatePrefsName() {
        return ProcessInfo.getProcessName()
                + StringDecoder.decode("")
                + StringDecoder.decode("");
    }

}
