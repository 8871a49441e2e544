/*
 * Static helpers that read and write typed values in one private preference file obtained through
 * CachedSharedPreferences. Every write opens an editor and finishes with apply rather than commit.
 * Reads return false, 0 or an empty string for missing keys, which callers such as the collectors'
 * age check treat as never written.
 */
package sdk.core.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.core.base.prefs.CachedSharedPreferences;

public class PrefStore {
    private static SharedPreferences getPref(Context context) {
        return CachedSharedPreferences.getInstanceWithMode(context,"odin", Context.MODE_PRIVATE);
    }

    @SuppressLint("ApplySharedPref")
    public static void writeBoolean(Context context,String key,boolean value){
        final SharedPreferences pref = getPref(context);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }

    public static boolean readBoolean(Context context,String key){
        final SharedPreferences pref = getPref(context);
        return pref.getBoolean(key,false);
    }

    @SuppressLint("ApplySharedPref")
    public static void writeLong(Context context,String key,long value){
        final SharedPreferences pref = getPref(context);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key,value);
        editor.apply();
    }

    public static long readLong(Context context,String key){
        final SharedPreferences pref = getPref(context);
        // A missing key returns 0, which BaseCollector's age check reads as no earlier run.
        return pref.getLong(key,0);
    }

    @SuppressLint("ApplySharedPref")
    public static void markKeys(Context context, HashSet<String> keys) {
        final SharedPreferences pref = getPref(context);
        SharedPreferences.Editor editor = pref.edit();
        long now = System.currentTimeMillis();
        for(Iterator<String> it = keys.iterator();it.hasNext();){
            String key = it.next();
            editor.putLong(key,now);
        }
        editor.apply();
    }

    @SuppressLint("ApplySharedPref")
    public static void writeString(Context context,String key,String value){
        final SharedPreferences pref = getPref(context);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putString(key,value);
        editor.apply();
    }

    public static String readString(Context context,String key) {
        final SharedPreferences pref = getPref(context);
        // Missing keys return an empty string, not null.
        return pref.getString(key,"");
    }

    @SuppressLint("ApplySharedPref")
    public static void increment(Context appContext, String key) {
        SharedPreferences sharedPreferences = getPref(appContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int value = sharedPreferences.getInt(key,0);
        value++;
        editor.putInt(key,value);
        editor.apply();
    }

    @SuppressLint("ApplySharedPref")
    public static void writeInt(Context context,String key,int value){
        final SharedPreferences pref = getPref(context);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int readInt(Context context,String key){
        final SharedPreferences pref = getPref(context);
        return pref.getInt(key,0);
    }

    @SuppressLint("ApplySharedPref")
    public static void writeBundle(Context context,Bundle bundle){
        final SharedPreferences pref = getPref(context);
        final SharedPreferences.Editor editor = pref.edit();
        Set<String> keySet = bundle.keySet();
        for(Iterator<String> it = keySet.iterator();it.hasNext();){
            String key = it.next();
            Object value = bundle.get(key);
            if(value instanceof Integer){
                editor.putInt(key, (Integer) value);
            }else if(value instanceof String){
                editor.putString(key, (String) value);
            }else if(value instanceof Long){
                editor.putLong(key, (Long) value);
            }else if(value instanceof Float){
                editor.putFloat(key, (Float) value);
            }else if(value instanceof Boolean){
                editor.putBoolean(key, (Boolean) value);
            }else if(value instanceof Set){
                @SuppressWarnings("unchecked")
                Set<String> stringSet = (Set<String>) value;
                editor.putStringSet(key,stringSet);
            }else{
                // an unsupported value discards the whole bundle
                return;
            }
        }
        editor.apply();
    }

    @SuppressLint("ApplySharedPref")
    public static void remove(Context context, String... keys) {
        // No keys given means no editor is opened.
        if(null == keys || keys.length == 0)return;
        final SharedPreferences pref = getPref(context);
        final SharedPreferences.Editor editor = pref.edit();
        for(String key: keys){
            editor.remove(key);
        }
        // All listed keys are removed in one edit.
        editor.apply();
    }
}
