package optifine;

import java.lang.reflect.Field;

/**
 * Finds one field by some rule.
 */
public interface IFieldLocator {
    Field getField();
}
