package optifine;

import unnamed.GameSettings;
import unnamed.Registry;
import unnamed.awe;

/**
 * The button of an on-off setting on the graphics screens.
 */
public class GuiOptionButtonOF extends awe implements IOptionControl {
    public GuiOptionButtonOF(int id, int x, int y, GameSettings.Options option, String text) {
        super(id, x, y, option, text);
    }

    @Override
    public Registry.Option getOption() {
        return super.getOption();
    }
}
