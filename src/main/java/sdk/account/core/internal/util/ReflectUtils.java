package sdk.account.core.internal.util;

public class ReflectUtils {
    public static Object invokeStatic(String className, String methodName, Class[] clsArr, Object... objArr) throws Exception {
        Class<?> cls = Class.forName(className);
        if (objArr == null) {
            return cls.getMethod(methodName, new Class[0]).invoke(null, new Object[0]);
        }
        return cls.getMethod(methodName, clsArr).invoke(null, objArr);
    }

    // Reads a static Class field of the object's class and reports whether it holds a primitive type.
    public static boolean isPrimitiveWrapper(Object value) {
        try {
            return ((Class) value.getClass().getField(shared.account.core.strings.StringDecoder.decode("")).get(null)).isPrimitive();
        } catch (Exception unused) {
            return false;
        }
    }

    public static Class primitiveClassOf(Object value) {
        return value instanceof Integer ? Integer.TYPE : value instanceof Float ? Float.TYPE : value instanceof Double ? Double.TYPE : value instanceof Long ? Long.TYPE : value instanceof Short ? Short.TYPE : value instanceof Boolean ? Boolean.TYPE : value instanceof Byte ? Byte.TYPE : value instanceof Character ? Character.TYPE : value.getClass();
    }

    public static Object invokeStaticInferred(String className, String methodName, Object... objArr) throws Exception {
        Class<?> cls = Class.forName(className);
        if (objArr != null) {
            Class[] clsArr = new Class[objArr.length];
            int i = 0;
            for (Object arg : objArr) {
                if (isPrimitiveWrapper(arg)) {
                    clsArr[i] = primitiveClassOf(arg);
                } else {
                    clsArr[i] = arg.getClass();
                }
                i++;
            }
            return cls.getMethod(methodName, clsArr).invoke(null, objArr);
        }
        return cls.getMethod(methodName, new Class[0]).invoke(null, new Object[0]);
    }
}
