/*
 * Describes one module setting bound to a reflected field: its kind, its name, its display and
 * keybind flags, and the modes or numeric range that the other constructors take. getValue and
 * setValue read and write that field on a given Mod and rethrow IllegalAccessException as
 * IllegalStateException.
 */
package net.fenvavex.module;

import java.lang.reflect.Field;

/**
 * One setting of a module: the {@link TValue} field it reads and writes, with the bounds and modes
 * its annotation gives.
 */
public class Value {

    public enum ValueType {
        COLOR, BOOLEAN, INT, DOUBLE, FLOAT, STRING, MODE
    }

    public final ValueType type;
    public final String name;
    public final boolean display;
    public final boolean keybind;
    public String[] modes;
    /**
     * The Number constructor fills all three ranges whatever the type, so a reader picks the pair
     * that matches type.
     */
    public int intMin, intMax;
    public float floatMin, floatMax;
    public double doubleMin, doubleMax;
    private final Field field;

    public Value(ValueType type, Field field, String name, boolean display, boolean keybind) {
        this.type = type;
        this.field = field;
        this.name = name;
        this.display = display;
        this.keybind = keybind;
    }

    public Value(ValueType type, Field field, String name, String[] modes, boolean display, boolean keybind) {
        this(type, field, name, display, keybind);
        this.modes = modes;
    }

    public Value(ValueType type, Field field, String name, Number min, Number max, boolean display, boolean keybind) {
        this(type, field, name, display, keybind);
        // Each bound converts through Number, so a max of 2.7 gives intMax 2 but floatMax 2.7.
        this.intMin = min.intValue();
        this.intMax = max.intValue();
        this.floatMin = min.floatValue();
        this.floatMax = max.floatValue();
        this.doubleMin = min.doubleValue();
        this.doubleMax = max.doubleValue();
    }

    public Object getValue(Mod mod) {
        try {
            return field.get(mod);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A value of the wrong type makes field.set throw IllegalArgumentException, which is not
     * caught here.
     */
    public void setValue(Mod mod, Object value) {
        try {
            field.set(mod, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
