/*
 * Checks each tag type's text and value, then that a compound tag shows later changes to the map
 * it was given yet refuses puts through its value and a null map.
 */
package org.eltevik;

import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Named tags: each tag's text carries its name and value; the hidden labels around them are absent (null). */
class TagTest {

    @Test
    void tagsCarryNameAndValueAndCompoundRefusesChanges() {
        // String concatenation spells each absent label as null, so the text must end in
        // levelnullnull42.
        assertTrue(new IntTag("level", 42).toString().endsWith("level" + "null" + "null" + "42"));
        assertTrue(new StringTag("owner", "steve").toString().endsWith("steve"));
        assertTrue(new DoubleTag("x", 1.5).toString().endsWith("1.5"));
        // Bytes 10 and 31 appear in hexadecimal as A and 1F.
        assertTrue(new ByteArrayTag("data", new byte[] { 10, 31 }).toString().contains("A") && new ByteArrayTag("data", new byte[] { 10, 31 }).toString().contains("1F"));
        assertNull(new EndTag().getValue());

        Map<String, Tag> children = new LinkedHashMap<>();
        CompoundTag compound = new CompoundTag("root", children);
        assertTrue(compound.toString().contains("0"), "an empty compound reports its size");
        children.put("level", new IntTag("level", 42));
        assertEquals(42, compound.getValue().get("level").getValue(), "the compound is a live view of the caller's map");
        assertThrows(UnsupportedOperationException.class, () -> compound.getValue().put("x", new EndTag()));
        assertThrows(NullPointerException.class, () -> new CompoundTag("bad", null));
    }
}
