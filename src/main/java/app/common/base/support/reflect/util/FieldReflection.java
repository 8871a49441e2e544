package app.common.base.support.reflect.util;

import app.text.codec.strings.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class FieldReflection {
    public static Map<String, Field> FIELD_CACHE = new HashMap();

    public static Field getDeclaredFieldChecked(Class<?> classRef, String fieldName, boolean makeAccessible) {
        Checks.require(classRef != null, StringDecoder.decode(""));
        Checks.require(!ReflectionSupport.isEmpty(fieldName), StringDecoder.decode(""));
        try {
            Field field = classRef.getDeclaredField(fieldName);
            if (AccessHelper.isPublicNonSynthetic(field)) {
                return field;
            }
            if (!makeAccessible) {
                return null;
            }
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException ignore) {
            return null;
        }
    }

    public static Object readStaticField(Class<?> targetClass, String fieldName) throws IllegalAccessException {
        Field field = findField(targetClass, fieldName, true);
        Checks.require(field != null, StringDecoder.decode(""), fieldName, targetClass);
        return readStaticFieldValue(field, true);
    }

    public static void writeField(Object target, String fieldName, Object value) throws IllegalAccessException {
        writeFieldByName(target, fieldName, value, true);
    }

    public static Object readStaticFieldValue(Field field, boolean suppressAccess) throws IllegalAccessException {
        Checks.require(field != null, StringDecoder.decode(""));
        Checks.require(Modifier.isStatic(field.getModifiers()), StringDecoder.decode(""), field.getName());
        return readFieldChecked(field, null, suppressAccess);
    }

    public static Field findField(Class<?> targetClass, String fieldName, boolean suppressAccess) {
        Checks.require(targetClass != null, StringDecoder.decode(""));
        Checks.require(!ReflectionSupport.isEmpty(fieldName), StringDecoder.decode(""));
        String cacheKey = fieldCacheKey(targetClass, fieldName);
        Field cached;
        synchronized (FIELD_CACHE) {
            cached = FIELD_CACHE.get(cacheKey);
        }
        if (cached != null) {
            if (suppressAccess && !cached.isAccessible()) {
                cached.setAccessible(true);
            }
            return cached;
        }
        Class classRef;
        Field field;
        for (classRef = targetClass; classRef != null; classRef = classRef.getSuperclass()) {
            try {
                field = classRef.getDeclaredField(fieldName);
                if (!Modifier.isPublic(field.getModifiers())) {
                    if (!suppressAccess) {
                        continue;
                    }
                    field.setAccessible(true);
                }
                synchronized (FIELD_CACHE) {
                    FIELD_CACHE.put(cacheKey, field);
                }
                return field;
            } catch (NoSuchFieldException ignore) {
            }
        }
        // Fall back to public fields of implemented interfaces; more than one match is rejected.
        field = null;
        for (Class iface : ReflectionSupport.getAllInterfaces(targetClass)) {
            try {
                Field current = iface.getField(fieldName);
                Checks.require(field == null, StringDecoder.decode(""), fieldName, targetClass);
                field = current;
            } catch (NoSuchFieldException ignore) {
            }
        }
        synchronized (FIELD_CACHE) {
            FIELD_CACHE.put(cacheKey, field);
        }
        return field;
    }

    public static Object readFieldValue(Field field, Object target) throws IllegalAccessException {
        return readFieldChecked(field, target, true);
    }

    public static void writeFieldValue(Field field, Object target, Object value, boolean suppressAccess) throws IllegalAccessException {
        Checks.require(field != null, StringDecoder.decode(""));
        if (suppressAccess && !field.isAccessible()) {
            field.setAccessible(true);
        } else {
            AccessHelper.makeAccessible(field);
        }
        field.set(target, value);
    }

    public static Object readFieldChecked(Field field, Object target, boolean suppressAccess) throws IllegalAccessException {
        Checks.require(field != null, StringDecoder.decode(""));
        if (suppressAccess && !field.isAccessible()) {
            field.setAccessible(true);
        } else {
            AccessHelper.makeAccessible(field);
        }
        return field.get(target);
    }

    public static void writeFieldByName(Object target, String fieldName, Object value, boolean suppressAccess) throws IllegalAccessException {
        Checks.require(target != null, StringDecoder.decode(""));
        Class<?> targetClass = target.getClass();
        Field field = findField(targetClass, fieldName, true);
        Checks.require(field != null, StringDecoder.decode(""), targetClass.getName(),
                fieldName);
        writeFieldValue(field, target, value, suppressAccess);
    }

    public static Object readStaticFieldByName(String className, String fieldName) throws IllegalAccessException {
        try {
            return readStaticField(Class.forName(className), fieldName);
        } catch (Throwable ignore) {
            ReflectionSupport.logError(ignore);
        }
        return null;
    }

    public static String fieldCacheKey(Class<?> targetClass, String fieldName) {
        return targetClass.toString() + StringDecoder.decode("") + fieldName;
    }

    public static Object readField(Object target, String fieldName) throws IllegalAccessException {
        Checks.require(target != null, StringDecoder.decode(""));
        Class<?> targetClass = target.getClass();
        Field field = findField(targetClass, fieldName, true);
        Checks.require(field != null, StringDecoder.decode(""), fieldName, targetClass);
        return readFieldChecked(field, target, false);
    }

    public static Field findFieldByName(String className, String fieldName, boolean recursive) {
        try {
            return getDeclaredFieldChecked(Class.forName(className), fieldName, recursive);
        } catch (Throwable ignore) {
            ReflectionSupport.logError(ignore);
        }
        return null;
    }
}
