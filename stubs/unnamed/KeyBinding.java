// Stand-in for the game's key binding (short name avb): a description, a key code and a category.
// Not the game's code.
package unnamed;

public class KeyBinding {
    public final String description, category;
    public final int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }
}
