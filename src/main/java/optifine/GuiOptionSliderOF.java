package optifine;

import unnamed.GameSettings;
import unnamed.Minecraft;
import unnamed.Registry;
import unnamed.avs;

/**
 * The slider of a number setting on the graphics screens: a click along it sets the value from 0 at
 * its left end to 1 at its right end.
 */
public class GuiOptionSliderOF extends avs implements IOptionControl {
    private final GameSettings.Options option;

    public GuiOptionSliderOF(int id, int x, int y, GameSettings.Options option) {
        super(id, x, y, 150, 20, "");
        this.option = option;
        this.j = this.displayString = Minecraft.getMinecraft().gameSettings.getKeyBinding(option);
    }

    @Override
    public boolean c(Minecraft mc, int mouseX, int mouseY) {
        if (!super.c(mc, mouseX, mouseY)) {
            return false;
        }
        mc.gameSettings.setOptionFloatValue(option, (float) Config.limit((mouseX - h) / (float) (f - 8), 0, 1));
        this.j = this.displayString = mc.gameSettings.getKeyBinding(option);
        return true;
    }

    @Override
    public Registry.Option getOption() {
        return (Registry.Option) option;
    }
}
