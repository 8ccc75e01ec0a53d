// Stand-in for the game's access to a button's size (also DrawUtils); not the game's code.
package unnamed;

public class ButtonMetrics {
    public static int getButtonWidth(Button button) {
        return button.width;
    }

    public static int getButtonHeight(Button button) {
        return button.height;
    }
}
