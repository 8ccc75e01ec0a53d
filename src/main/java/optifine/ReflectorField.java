/*
 * Wraps a field found through an IFieldLocator, chosen by name, by type and index, or a given
 * Field. It resolves the field once at construction, caches the result behind a checked flag and
 * makes it accessible. Reads and writes go through Reflector; getValue and the one-argument
 * setValue pass null as the instance.
 */
package optifine;

import java.lang.reflect.Field;

public class ReflectorField {
   private IFieldLocator fieldLocator = null;
   private boolean checked;
   private Field targetField;
   private static int[] constants;

   static {
      initConstants();
   }

   public ReflectorField(ReflectorClass reflectorClass, String fieldName) {
      this(new FieldLocatorName(reflectorClass, fieldName));
   }

   private static void initConstants() {
      constants = new int[]{0, 1};
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNotNull(Object paramObject) {
      return paramObject != null;
   }

   public ReflectorField(ReflectorClass reflectorClass, Class targetFieldType) {
      // Passes index constants[0] = 0 to the type-based locator.
      this(reflectorClass, targetFieldType, constants[0]);
   }

   public ReflectorField(ReflectorClass reflectorClass, Class targetFieldType, int targetFieldIndex) {
      this(new FieldLocatorType(reflectorClass, targetFieldType, targetFieldIndex));
   }

   public boolean exists() {
      return isNotNull(this.getTargetField()) ? constants[1] != 0 : constants[0] != 0;
   }

   public ReflectorField(Field field) {
      this(new FieldLocatorFixed(field));
   }

   public Object getValue() {
      return Reflector.getFieldValue(null, this);
   }

   public Field getTargetField() {
      if (isNonZero(this.checked ? 1 : 0)) {
         return this.targetField;
      } else {
         // Set before the locator runs, so a null result is cached and getField runs at most once
         // per object.
         this.checked = constants[1] != 0;
         this.targetField = this.fieldLocator.getField();
         if (isNotNull(this.targetField)) {
            // Lets Reflector read and write private fields.
            this.targetField.setAccessible(constants[1] != 0);
         }

         return this.targetField;
      }
   }

   public ReflectorField(IFieldLocator fieldLocator) {
      this.checked = constants[0] != 0;
      this.targetField = null;
      this.fieldLocator = fieldLocator;
      this.getTargetField();
   }

   public void setValue(Object value) {
      Reflector.setFieldValue(null, this, value);
   }

   /**
    * Passes the object whose field is written; the one-argument form passes null instead.
    */
   public void setValue(Object instance, Object value) {
      Reflector.setFieldValue(instance, this, value);
   }
}
