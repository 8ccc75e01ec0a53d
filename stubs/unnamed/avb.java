// Stand-in for the game's key binding (short name of KeyBinding); not the game's code.
package unnamed;

public class avb extends KeyBinding {
    public avb(String description, int keyCode, String category) {
        super(description, keyCode, category);
    }
}
