package app.common.base.support.reflect.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class ReflectionSupport {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static List<Class<?>> getAllInterfaces(Class<?> classRef) {
        if (classRef == null) {
            return null;
        }
        LinkedHashSet<Class<?>> interfaces = new LinkedHashSet();
        collectInterfaces(classRef, interfaces);
        return new ArrayList(interfaces);
    }

    /**
     * Checks if a CharSequence is empty ("") or null. Whitespace is not trimmed.
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is empty or null
     */
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static void logError(Throwable ignore) {
        if (ignore != null) {
            ignore.printStackTrace();
        }
    }

    public static void collectInterfaces(Class<?> classRef, HashSet<Class<?>> interfaces) {
        Class<?> currentClass = classRef;
        while (currentClass != null) {
            for (Class<?> interfaceClass : currentClass.getInterfaces()) {
                if (interfaces.add(interfaceClass)) {
                    collectInterfaces(interfaceClass, interfaces);
                }
            }
            currentClass = currentClass.getSuperclass();
        }
    }
}
