// Stand-in for the game's block faces (short name cq, also EnumFacing and Facing); not the game's code.
package unnamed;

public class Direction {
    private final String name;
    private final int index;

    Direction(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public static final cq DOWN = new cq("down", 0), UP = new cq("up", 1), NORTH = new cq("north", 2), SOUTH = new cq("south", 3),
            WEST = new cq("west", 4), EAST = new cq("east", 5);
    public static final cq[] n = { DOWN, UP, NORTH, SOUTH, WEST, EAST };
    public static final cq a = DOWN, b = UP, c = NORTH, d = SOUTH, e = WEST, f = EAST;

    /**
     * The axes' kinds, as a switch table of the client names them.
     */
    public enum ObfuscatedCategoryKind {
        a, b, c
    }

    public static cq[] values() {
        return n.clone();
    }

    public String l() {
        return name;
    }

    public int ordinal() {
        return index;
    }

    @Override
    public String toString() {
        return name;
    }
}
