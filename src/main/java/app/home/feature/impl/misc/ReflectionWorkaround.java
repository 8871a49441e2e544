package app.home.feature.impl.misc;

import android.os.Build;

import app.core.main.util.TextHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionWorkaround {
    // Below API 24 only: patches a system class through reflection, chosen by device brand.
    public static void applyWorkaround() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }
        String brand = Build.BRAND;
        if (brand.equalsIgnoreCase(TextHelper.getText(""))) {
            try {
                Class<?> clazz = Class.forName(TextHelper.getText(""));
                Method declaredMethod = clazz.getSuperclass().getDeclaredMethod(TextHelper.getText(""));
                declaredMethod.setAccessible(true);
                Field declaredField = clazz.getDeclaredField(TextHelper.getText(""));
                declaredField.setAccessible(true);
                declaredMethod.invoke(declaredField.get(null));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            try {
                Class<?> clazz2 = Class.forName(TextHelper.getText(""));
                Field declaredField2 = clazz2.getDeclaredField(TextHelper.getText(""));
                declaredField2.setAccessible(true);
                declaredField2.set(null, Long.MAX_VALUE);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
    }
}
