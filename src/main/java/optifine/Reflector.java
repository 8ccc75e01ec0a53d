/*
 * Reads and writes a field through the Field that a ReflectorField holds, and compares two
 * parameter-type arrays. An absent target field gives null or false. An IllegalAccessException is
 * logged as a warning and gives that same null or false result.
 */
package optifine;

import java.lang.reflect.Field;

/**
 * Reads and writes reflected fields, and compares parameter lists.
 */
public class Reflector {
    /**
     * Types must be the identical classes in the same order, so a subclass or a boxed type counts
     * as a mismatch, and two empty arrays match.
     */
    public static boolean matchesTypes(Class[] wanted, Class[] actual) {
        if (wanted.length != actual.length) {
            return false;
        }
        for (int i = 0; i < wanted.length; i++) {
            if (wanted[i] != actual[i]) {
                return false;
            }
        }
        return true;
    }

    public static Object getFieldValue(Object instance, ReflectorField field) {
        Field target = field.getTargetField();
        if (target == null) {
            return null;
        }
        try {
            return target.get(instance);
        } catch (IllegalAccessException e) {
            Config.warn("(Reflector) " + e);
            return null;
        }
    }

    public static boolean setFieldValue(Object instance, ReflectorField field, Object value) {
        Field target = field.getTargetField();
        if (target == null) {
            return false;
        }
        try {
            target.set(instance, value);
            return true;
        } catch (IllegalAccessException e) {
            Config.warn("(Reflector) " + e);
            return false;
        }
    }
}
