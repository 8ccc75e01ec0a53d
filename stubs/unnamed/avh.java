// Stand-in for the game's settings (short name); not the game's code.
package unnamed;

public class avh extends GameSettings {
}
