package app.common.base.support.reflect.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class AccessHelper {
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    static {
        Class<Byte> byteType = byte.class;
        Class<Short> shortType = short.class;
        Class<Character> charType = char.class;
        Class<Integer> intType = int.class;
        Class<Long> longType = long.class;
        Class<Float> floatType = float.class;
        Class<Double> doubleType = double.class;
        PRIMITIVE_TO_WRAPPER = new HashMap();
        PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
        PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
        PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
        PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);
        Class<Void> voidType = void.class;
        PRIMITIVE_TO_WRAPPER.put(voidType, voidType);
        WRAPPER_TO_PRIMITIVE = new HashMap();
        for (Class<?> primitiveClass : PRIMITIVE_TO_WRAPPER.keySet()) {
            Class<?> wrapperClass = PRIMITIVE_TO_WRAPPER.get(primitiveClass);
            if (!primitiveClass.equals(wrapperClass)) {
                WRAPPER_TO_PRIMITIVE.put(wrapperClass, primitiveClass);
            }
        }
    }

    public static boolean isPublicNonSynthetic(Member member) {
        return (member != null && Modifier.isPublic(member.getModifiers())) && !member.isSynthetic();
    }

    public static boolean makeAccessible(AccessibleObject obj) {
        if (obj == null) {
            return false;
        }
        if (obj.isAccessible()) {
            return false;
        }
        Member m = (Member) obj;
        if (obj.isAccessible() || !Modifier.isPublic(m.getModifiers()) || !AccessHelper.isPackagePrivate(m.getDeclaringClass().getModifiers())) {
            return false;
        }
        try {
            obj.setAccessible(true);
            return true;
        } catch (SecurityException ignore) {
            return false;
        }
    }

    public static boolean isPackagePrivate(int modifier) {
        return (modifier & 7) == 0;
    }
}
