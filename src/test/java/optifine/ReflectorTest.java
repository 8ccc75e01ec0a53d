/*
 * Builds ReflectorClass, ReflectorField, ReflectorMethod and ReflectorConstructor over the nested
 * Target class. It checks that fields are found by name, by type, and by type with an index. It
 * also checks reading and setting static and instance values, finding a method and a constructor
 * by parameter types, and exists() returning false for a missing name, signature or class. The
 * second test checks that FieldLocatorActionKeyF3 finds a boolean field on the running game and
 * that renderChunksMany is true afterwards.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import unnamed.Minecraft;
import unnamed.TestGame;

/** Reflection: fields, methods and constructors found through their class and locators. */
class ReflectorTest {

    /**
     * Target gives the reflectors known members to find: a static label to read and write, one int
     * field found by type, two booleans told apart by index, two constructors and an int method.
     */
    static class Target {
        static String label = "first";
        int count;
        boolean a, b;

        Target() {
        }

        Target(int count) {
            this.count = count;
        }

        int twice(int x) {
            return 2 * x;
        }
    }

    @Test
    void targetsAreFoundAndMissingOnesReported() throws Exception {
        ReflectorClass cls = new ReflectorClass(Target.class.getName());
        ReflectorField label = new ReflectorField(cls, "label");
        assertTrue(label.exists());
        assertEquals("first", label.getValue());
        label.setValue("second");
        assertEquals("second", Target.label);
        Target target = new Target();
        // Target has a single int field, so looking one up by type alone finds count.
        new ReflectorField(cls, int.class).setValue(target, 7);
        assertEquals(7, target.count);
        // Index 1 among the boolean fields picks the second one declared, b.
        assertEquals(Target.class.getDeclaredField("b"), new ReflectorField(cls, boolean.class, 1).getTargetField());
        java.lang.reflect.Field a = Target.class.getDeclaredField("a");
        assertSame(a, new ReflectorField(a).getTargetField());

        ReflectorMethod twice = new ReflectorMethod(cls, "twice", new Class[] { int.class });
        assertTrue(twice.exists());
        assertEquals(int.class, twice.getReturnType());
        assertTrue(new ReflectorConstructor(cls, new Class[] { int.class }).exists());

        assertFalse(new ReflectorField(cls, "missing").exists());
        assertFalse(new ReflectorMethod(cls, "missing", new Class[0]).exists());
        assertFalse(new ReflectorConstructor(cls, new Class[] { String.class }).exists());
        assertFalse(new ReflectorField(new ReflectorClass("no.such.Class"), "x").exists());
    }

    @Test
    void theF3KeyFieldIsTheBooleanAfterRenderChunksMany() throws Exception {
        Minecraft mc = TestGame.run(1);
        java.lang.reflect.Field field = new FieldLocatorActionKeyF3().getField();
        assertNotNull(field);
        assertEquals(boolean.class, field.getType());
        assertTrue(mc.renderChunksMany, "the probe leaves the flag as it was");
    }
}
