package optifine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds fields by their type, value and order of declaration.
 */
public class ReflectorRaw {
    /**
     * The fields among the given ones of the type whose value on the object equals the value.
     */
    public static Field[] getFields(Object obj, Field[] fields, Class type, Object value) {
        List<Field> found = new ArrayList<>();
        for (Field field : fields) {
            if (field.getType() == type) {
                try {
                    field.setAccessible(true);
                    if (value.equals(field.get(obj))) {
                        found.add(field);
                    }
                } catch (IllegalAccessException e) {
                    Config.warn("(Reflector) " + e);
                }
            }
        }
        return found.toArray(new Field[0]);
    }

    /**
     * The field of the type that is the index-th after the given field in the class's order.
     */
    public static Field getFieldAfter(Class cls, Field field, Class type, int index) {
        Field[] fields = cls.getDeclaredFields();
        int count = -1;
        boolean after = false;
        for (Field f : fields) {
            if (f.equals(field)) {
                after = true;
            } else if (after && f.getType() == type && ++count == index) {
                return f;
            }
        }
        return null;
    }
}
