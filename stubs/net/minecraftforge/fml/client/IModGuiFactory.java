// Stand-in for FML's mod configuration screen factory; not Forge's code.
package net.minecraftforge.fml.client;

import java.util.Set;

import unnamed.GuiScreen;
import unnamed.Minecraft;

/**
 * Contract a mod implements to supply its configuration screen and runtime options.
 */
public interface IModGuiFactory {
    interface RuntimeOptionCategoryElement {
    }

    interface RuntimeOptionGuiHandler {
    }

    void initialize(Minecraft minecraftInstance);

    Class<? extends GuiScreen> mainConfigGuiClass();

    Set<RuntimeOptionCategoryElement> runtimeGuiCategories();

    RuntimeOptionGuiHandler getHandlerFor(RuntimeOptionCategoryElement element);
}
