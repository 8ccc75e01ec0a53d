// Stand-in for the game's screen base (short name of GuiScreen); not the game's code.
package unnamed;

public class axu extends GuiWidget {
}
