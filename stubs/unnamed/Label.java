// Stand-in for the game's option button (short name awe): a button for one option. Not the game's code.
package unnamed;

public class Label extends avs {
    private final GameSettings.Options option;

    public Label(int id, int x, int y, GameSettings.Options option, String text) {
        super(id, x, y, 150, 20, text);
        this.option = option;
    }

    public Registry.Option getOption() {
        return (Registry.Option) option;
    }

    public avh.a c() {
        return getOption();
    }
}
