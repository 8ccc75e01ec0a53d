/*
 * Resolves a field of the ReflectorClass's target class by its exact name. It logs and returns
 * null when the class or the field is missing.
 */
package optifine;

import java.lang.reflect.Field;

/**
 * Finds a field of a class by its name.
 */
public class FieldLocatorName implements IFieldLocator {
    private final ReflectorClass reflectorClass;
    private final String targetFieldName;

    public FieldLocatorName(ReflectorClass reflectorClass, String targetFieldName) {
        this.reflectorClass = reflectorClass;
        this.targetFieldName = targetFieldName;
    }

    @Override
    public Field getField() {
        Class cls = reflectorClass.getTargetClass();
        if (cls == null) {
            return null;
        }
        try {
            // getDeclaredField sees only fields declared by the class itself, of any access, and
            // none that it inherits.
            return cls.getDeclaredField(targetFieldName);
        } catch (NoSuchFieldException e) {
            Config.log("(Reflector) Field not present: " + cls.getName() + "." + targetFieldName);
            return null;
        }
    }
}
