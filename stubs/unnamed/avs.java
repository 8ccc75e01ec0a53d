// Stand-in for the game's button (short name of Button); not the game's code.
package unnamed;

public class avs extends Button {
    public avs(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }

    public avs(int id, int x, int y, String text) {
        super(id, x, y, text);
    }
}
