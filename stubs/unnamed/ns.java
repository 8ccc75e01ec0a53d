// Stand-in for the game's math helper (short name); not the game's code.
package unnamed;

public class ns extends MathHelper {
}
