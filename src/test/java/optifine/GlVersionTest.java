/*
 * Checks GlVersion.toInt, which packs major, minor and release into one number (3, 2, 1 gives
 * 321), so comparing the ints orders the versions, including the cases where a part above nine is
 * capped or dropped.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** GL version ordering. */
class GlVersionTest {

    @Test
    void versionsOrderByMajorMinorAndRelease() {
        assertEquals(321, new GlVersion(3, 2, 1).toInt());
        assertTrue(new GlVersion(2, 1).toInt() < new GlVersion(3, 0).toInt());
        assertTrue(new GlVersion(3, 2, 1).toInt() < new GlVersion(3, 3).toInt());
        assertEquals(329, new GlVersion(3, 2, 15).toInt(), "a release above nine counts as nine");
        assertEquals(312, new GlVersion(3, 12, 4).toInt(), "a minor above nine ignores the release");
        // A fourth constructor argument is a suffix that toString writes right after the release,
        // so 4.5.0 with x ends in 0x.
        assertTrue(new GlVersion(4, 5, 0, "x").toString().endsWith("0x"));
    }
}
