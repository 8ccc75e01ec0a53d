/*
 * Checks small utilities. RangeInt orders its bounds and includes both ends. IntArray writes at a
 * moving position up to a fixed capacity. CompactArrayList counts its non-null entries and
 * squeezes nulls out only when the valid share is low enough for its load factor. The last test
 * covers IntegerCache identity and MathUtils.getAverage.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Integer ranges and arrays. */
class RangesAndArraysTest {

    @Test
    void rangeTakesBoundsInEitherOrderAndIncludesBothEnds() {
        // The bounds are given as 5, 2, and the range stores them as min 2 and max 5.
        RangeInt range = new RangeInt(5, 2);
        assertEquals(2, range.getMin());
        assertEquals(5, range.getMax());
        assertTrue(range.isInRange(2) && range.isInRange(5));
        assertFalse(range.isInRange(1) || range.isInRange(6));
    }

    @Test
    void intArrayTracksPositionAndLimitAndStopsAtItsCapacity() {
        IntArray array = new IntArray(3);
        // Putting an array advances both the position and the limit by its length, here from 0 to
        // 2.
        array.put(new int[] { 7, 8 });
        assertEquals(2, array.getPosition());
        assertEquals(2, array.getLimit());
        array.put(9);
        assertArrayEquals(new int[] { 7, 8, 9 }, array.getArray());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> array.put(10), "the buffer has a fixed capacity");
        array.clear();
        assertEquals(0, array.getLimit());
        assertEquals(7, array.get(0), "clear resets the markers only");
    }

    @Test
    void compactArrayListCountsValidEntriesAndCompactsWhenSparse() {
        // With load factor 0.5, two valid entries out of four (exactly 0.5) is sparse enough for
        // compact to close the gaps, leaving a then b.
        CompactArrayList list = new CompactArrayList(2, 0.5f);
        list.add("a");
        list.add(null);
        list.add(null);
        list.add("b");
        assertEquals(2, list.getCountValid());
        list.compact();
        assertEquals(2, list.size());
        assertEquals("a", list.get(0));
        assertEquals("b", list.get(1));

        list.add(null);
        list.compact();
        assertEquals(3, list.size(), "two of three valid is above the load factor, so nothing moves");
        list.set(2, "c");
        list.remove(0);
        assertEquals(2, list.getCountValid());

        CompactArrayList empty = new CompactArrayList(2, 0.5f);
        empty.add(null);
        empty.remove(0);
        empty.compact();
        assertTrue(empty.isEmpty());
    }

    @Test
    void integerCacheAndAverage() {
        assertSame(IntegerCache.valueOf(4095), IntegerCache.valueOf(4095));
        assertNotSame(IntegerCache.valueOf(4096), IntegerCache.valueOf(4096));
        // The average of 1, 2 and 4 is 7 / 3, which integer division makes 2; an empty array gives
        // 0.
        assertEquals(2, MathUtils.getAverage(new int[] { 1, 2, 4 }));
        assertEquals(0, MathUtils.getAverage(new int[0]));
    }
}
