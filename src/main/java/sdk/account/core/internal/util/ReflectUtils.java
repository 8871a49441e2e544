package sdk.account.core.internal.util;

public class ReflectUtils {
    public static Object invokeStatic(String str, String str2, Class[] clsArr, Object... objArr) throws Exception {
        Class<?> cls = Class.forName(str);
        if (objArr == null) {
            return cls.getMethod(str2, new Class[0]).invoke(null, new Object[0]);
        }
        return cls.getMethod(str2, clsArr).invoke(null, objArr);
    }

    // Reads a static Class field of the object's class and reports whether it holds a primitive type.
    public static boolean isPrimitiveWrapper(Object obj) {
        try {
            return ((Class) obj.getClass().getField(shared.account.core.strings.StringDecoder.decode("")).get(null)).isPrimitive();
        } catch (Exception unused) {
            return false;
        }
    }

    public static Class primitiveClassOf(Object obj) {
        return obj instanceof Integer ? Integer.TYPE : obj instanceof Float ? Float.TYPE : obj instanceof Double ? Double.TYPE : obj instanceof Long ? Long.TYPE : obj instanceof Short ? Short.TYPE : obj instanceof Boolean ? Boolean.TYPE : obj instanceof Byte ? Byte.TYPE : obj instanceof Character ? Character.TYPE : obj.getClass();
    }

    public static Object invokeStaticInferred(String str, String str2, Object... objArr) throws Exception {
        Class<?> cls = Class.forName(str);
        if (objArr != null) {
            Class[] clsArr = new Class[objArr.length];
            int i = 0;
            for (Object obj : objArr) {
                if (isPrimitiveWrapper(obj)) {
                    clsArr[i] = primitiveClassOf(obj);
                } else {
                    clsArr[i] = obj.getClass();
                }
                i++;
            }
            return cls.getMethod(str2, clsArr).invoke(null, objArr);
        }
        return cls.getMethod(str2, new Class[0]).invoke(null, new Object[0]);
    }
}
