/*
 * Wraps an ArrayList and keeps countValid, a running count of its non-null elements. Each add,
 * set, remove and clear made through this class updates that count. compact() reads the count to
 * decide whether nulls make up enough of the list to be worth squeezing out, so changes made any
 * other way would leave the count stale and skew that decision. Reads such as get, size and
 * contains pass straight through to the backing list.
 */
package optifine;

import java.util.ArrayList;

public class CompactArrayList
{
    /**
     * Overwritten by each constructor; the constructors that take no load factor pass 0.75.
     */
    private float loadFactor = 1.0f;
    private int countValid;
    private ArrayList list = null;
    /**
     * Size at or below which compact() leaves the list untouched; the constructor replaces this
     * starting value with its argument.
     */
    private int initialCapacity = CompactArrayList.constants[1];
    private static int[] constants;
    
    public int getCountValid() {
        return this.countValid;
    }
    
    /**
     * Runs once from the static block, before any instance exists, so the field initializer and
     * constructors can read the table.
     */
    private static void initConstants() {
        (CompactArrayList.constants = new int[3])[0] = (67 + 36 - 51 + 101 ^ 114 + 57 - 73 + 49);
        CompactArrayList.constants[1] = ((0x74 ^ 0x3e) & ~(0xc9 ^ 0x83));
        CompactArrayList.constants[2] = " ".length();
    }
    
    public void add(final int index, final Object element) {
        if (isNotNull(element)) {
            // Only non-null elements count as valid, so adding null grows size() without changing
            // countValid.
            this.countValid += CompactArrayList.constants[2];
        }
        this.list.add(index, element);
    }
    
    public Object set(final int index, final Object element) {
        final Object previous = this.list.set(index, element);
        // Identity comparison: swapping one non-null object for another, or null for null, leaves
        // the count alone; only a null-to-non-null change raises it and a non-null-to-null change
        // lowers it.
        if (isDifferent(element, previous)) {
            if (isNull(previous)) {
                this.countValid += CompactArrayList.constants[2];
            }
            if (isNull(element)) {
                this.countValid -= CompactArrayList.constants[2];
            }
        }
        return previous;
    }
    
    private static boolean isDifferent(final Object first, final Object second) {
        return first != second;
    }
    
    public CompactArrayList(final int initialCapacity) {
        this(initialCapacity, 0.75f);
    }
    
    private static int compareFloats(final float first, final float second) {
        return (first < second) ? -1 : ((first == second) ? 0 : 1);
    }
    
    private static boolean isNotNull(final Object object) {
        return object != null;
    }
    
    private static boolean isNull(final Object object) {
        return object == null;
    }
    
    public CompactArrayList(final int initialCapacity, final float loadFactor) {
        this.loadFactor = 1.0f;
        this.countValid = CompactArrayList.constants[1];
        this.list = new ArrayList(initialCapacity);
        this.initialCapacity = initialCapacity;
        this.loadFactor = loadFactor;
    }
    
    static {
        initConstants();
    }
    
    public Object remove(final int index) {
        final Object removed = this.list.remove(index);
        // Removing a null slot shrinks the list without touching the count.
        if (isNotNull(removed)) {
            this.countValid -= CompactArrayList.constants[2];
        }
        return removed;
    }
    
    public void clear() {
        this.list.clear();
        // Resets the count to the same starting value the constructor sets, matching the now empty
        // list.
        this.countValid = CompactArrayList.constants[1];
    }
    
    public boolean isEmpty() {
        return this.list.isEmpty();
    }
    
    private static boolean isLessThan(final int first, final int second) {
        return first < second;
    }
    
    public boolean contains(final Object object) {
        return this.list.contains(object);
    }
    
    public Object get(final int index) {
        return this.list.get(index);
    }
    
    private static boolean isNotPositive(final int value) {
        return value <= 0;
    }
    
    // Once the share of non-null entries drops to the load factor, shifts them to the front and cuts off the tail
    public void compact() {
        // Nothing valid and nothing stored, so clear() resets the state outright.
        if (isNotPositive(this.countValid) && isNotPositive(this.list.size())) {
            this.clear();
        }
        else if (isGreater(this.list.size(), this.initialCapacity)) {
            // For example, 6 non-null entries in a list of 10 give 0.6, which is at or below the
            // default 0.75, so compaction runs; 8 of 10 gives 0.8 and the list is kept as is.
            final float validRatio = this.countValid * 1.0f / this.list.size();
            if (isNotPositive(compareFloats(validRatio, this.loadFactor))) {
                int index = CompactArrayList.constants[1];
                int i = CompactArrayList.constants[1];
                // Two-pointer pass: i reads every slot while index marks where the next non-null
                // goes, so surviving elements keep their order; [a, null, b] becomes [a, b, b]
                // with index 2.
                while (isLessThan(i, this.list.size())) {
                    final Object value = this.list.get(i);
                    if (isNotNull(value)) {
                        if (isNotEqual(i, index)) {
                            this.list.set(index, value);
                        }
                        ++index;
                    }
                    ++i;
                    if ((0x6b ^ 0x6f) == 0) {
                        return;
                    }
                }
                // Removing from the last slot down to index drops the leftover tail without
                // shifting elements, so [a, b, b] ends as [a, b]. The number of non-null entries
                // equals index both before and after, so countValid is left as is.
                int j = this.list.size() - CompactArrayList.constants[2];
                while (isGreaterOrEqual(j, index)) {
                    this.list.remove(j);
                    --j;
                }
            }
        }
    }
    
    private static boolean isGreater(final int first, final int second) {
        return first > second;
    }
    
    public int size() {
        return this.list.size();
    }
    
    private static boolean isNotEqual(final int first, final int second) {
        return first != second;
    }
    
    /**
     * Uses the default capacity from the constants table and a 0.75 load factor.
     */
    public CompactArrayList() {
        this(CompactArrayList.constants[0], 0.75f);
    }
    
    public boolean add(final Object element) {
        if (isNotNull(element)) {
            this.countValid += CompactArrayList.constants[2];
        }
        return this.list.add(element);
    }
    
    private static boolean isGreaterOrEqual(final int first, final int second) {
        return first >= second;
    }
}
