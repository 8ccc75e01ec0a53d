// Stand-in for the game's living mob (short name of SpawnContext); not the game's code.
package unnamed;

public class ps extends SpawnContext {
}
