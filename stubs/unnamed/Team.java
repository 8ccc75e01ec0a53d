// Stand-in for the game's team; not the game's code.
package unnamed;

public class Team {
}
