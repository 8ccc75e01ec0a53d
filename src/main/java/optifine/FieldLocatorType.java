/*
 * Picks a field of the ReflectorClass's target class by counting its declared fields of one exact
 * type. It logs and returns null when the class is missing or the index is not reached.
 */
package optifine;

import java.lang.reflect.Field;

/**
 * Finds the field of a class that is the given index among its fields of the given type.
 */
public class FieldLocatorType implements IFieldLocator {
    private final ReflectorClass reflectorClass;
    private final Class targetFieldType;
    private final int targetFieldIndex;

    public FieldLocatorType(ReflectorClass reflectorClass, Class targetFieldType, int targetFieldIndex) {
        this.reflectorClass = reflectorClass;
        this.targetFieldType = targetFieldType;
        this.targetFieldIndex = targetFieldIndex;
    }

    @Override
    public Field getField() {
        Class cls = reflectorClass.getTargetClass();
        if (cls == null) {
            return null;
        }
        int index = 0;
        for (Field field : cls.getDeclaredFields()) {
            // The post-increment compares before counting up, so index 0 is the first field of the
            // type. The types must be identical, not merely assignable, and getDeclaredFields
            // promises no particular order.
            if (field.getType() == targetFieldType && index++ == targetFieldIndex) {
                return field;
            }
        }
        Config.log("(Reflector) Field not present: " + cls.getName() + ", type: " + targetFieldType + ", index: " + targetFieldIndex);
        return null;
    }
}
