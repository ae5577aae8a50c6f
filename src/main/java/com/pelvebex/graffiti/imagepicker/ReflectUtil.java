/*
 * Looks up fields and methods by name on an object's runtime class through Java reflection and
 * reads or calls them, returning null where a field or method cannot be found or a field cannot be
 * read. getValue builds on getField, and invokeMethod builds on getMethod. Both lookups use the
 * getDeclared calls, so only members declared on that exact class are found, not inherited ones.
 */
package com.pelvebex.graffiti.imagepicker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * Returns null for a null class or when the lookup throws, for example when no field has that
     * name.
     */
    public static Field getField(Class<?> cls, String fieldName) {
        if (cls == null) {
            return null;
        }
        Field declaredField;
        try {
            declaredField = cls.getDeclaredField(fieldName);
        } catch (Throwable th) {
            declaredField = null;
        }
        return declaredField;
    }

    public static Object getValue(Object obj, String fieldName) {
        Field field = getField(obj.getClass(), fieldName);
        if (field == null) {
            return null;
        }
        // Opens private fields for reading; any Throwable from get also turns into a null result.
        field.setAccessible(true);
        Object obj2;
        try {
            obj2 = field.get(obj);
        } catch (Throwable th) {
            obj2 = null;
        }
        return obj2;
    }

    private static Method getMethod(Class<?> cls, String methodName, Class<?>[] parameterTypes) {
        if (cls == null) {
            return null;
        }
        Method method;
        try {
            method = cls.getDeclaredMethod(methodName, parameterTypes);
            if (method == null) {
                return null;
            }
            method.setAccessible(true);
        } catch (Throwable th) {
            method = null;
        }
        return method;
    }

    public static Object invokeMethod(Object obj, String methodName, Object... args) throws Throwable {
        // Each parameter type is the argument's runtime class, so passing 5 looks for an Integer
        // parameter. A null argument leaves a null entry, and a null args array leaves the whole
        // type array null.
        Class[] parameterTypes = null;
        if (args != null) {
            parameterTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null) {
                    parameterTypes[i] = args[i].getClass();
                }
            }
        }
        return getMethod(obj.getClass(), methodName, parameterTypes).invoke(obj, args);
    }
}
