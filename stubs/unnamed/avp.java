// Stand-in for the game's GUI drawing base (short name of Gui); not the game's code.
package unnamed;

public class avp extends Gui {
}
