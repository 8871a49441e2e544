/*
 * Copies by reflection the values of a class's fields whose names contain a prefix into a map,
 * then answers lookups of prefix plus key from that map.
 */
package app.main.base.module.ads.record;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import lib.util.base.ParseUtils;

public class PropLoader {
    public final String prefix;
    public final Map<String, String> props = new HashMap<>();

    public PropLoader(Class<?> cls, @NonNull String prefix) {
        this.prefix = prefix;
        try {
            // If loading throws, the exception is swallowed and the map holds only what was read
            // so far, so missing lookups fall back to their defaults.
            loadProps(cls);
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        }
    }

    public final void loadProps(Class<?> cls) throws IllegalAccessException, InstantiationException {
        if (cls == null) return;
        props.clear();
        // Needs a no-argument constructor. Each matching field must hold a String, or the cast
        // throws.
        Object instance = cls.newInstance();
        Field[] fields = cls.getDeclaredFields();
        for (Field f : fields) {
            String key = f.getName();
            if (!TextUtils.isEmpty(key) && key.contains(prefix)) {
                String value = (String) f.get(instance);
                props.put(key, value);
            }
        }
    }

    public int getInt(String key, int defValue) {
        String value = lookup(key);
        if (TextUtils.isEmpty(value)) return defValue;
        // A missing or empty value returns defValue directly; otherwise ParseUtils parses it with
        // defValue as the fallback.
        return ParseUtils.getIntWithDefault(value, defValue);
    }

    @Nullable
    public final String lookup(String key) {
        if (TextUtils.isEmpty(key)) return null;
        return props.get(prefix + key);
    }
}
