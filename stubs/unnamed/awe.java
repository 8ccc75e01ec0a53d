// Stand-in for the game's option button (short name of Label); not the game's code.
package unnamed;

public class awe extends Label {
    public awe(int id, int x, int y, GameSettings.Options option, String text) {
        super(id, x, y, option, text);
    }
}
