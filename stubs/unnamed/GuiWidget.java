// Stand-in for the game's screen base (another plain name of GuiScreen); not the game's code.
package unnamed;

public class GuiWidget extends GuiScreen {
}
