/*
 * Resolves a class by name on the first request and keeps the result, including a failed lookup,
 * so Class.forName runs at most once per instance. exists() goes through the same lookup.
 */
package optifine;

/**
 * A class looked up by name, once; a missing class is reported and gives null.
 */
public class ReflectorClass {
    private final String targetClassName;
    private boolean checked;
    private Class targetClass;

    public ReflectorClass(String targetClassName) {
        this.targetClassName = targetClassName;
    }

    /**
     * A class given directly counts as already checked, so no lookup by name happens for it.
     */
    public ReflectorClass(Class targetClass) {
        this.targetClassName = targetClass.getName();
        this.targetClass = targetClass;
        this.checked = true;
    }

    public Class getTargetClass() {
        if (!checked) {
            checked = true;
            try {
                targetClass = Class.forName(targetClassName);
            } catch (ClassNotFoundException e) {
                Config.log("(Reflector) Class not present: " + targetClassName);
            }
        }
        return targetClass;
    }

    public boolean exists() {
        return getTargetClass() != null;
    }
}
