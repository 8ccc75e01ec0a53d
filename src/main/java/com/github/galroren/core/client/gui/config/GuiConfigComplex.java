package com.github.galroren.core.client.gui.config;

import net.minecraftforge.common.config.Configuration;
import unnamed.GuiScreen;

/**
 * A mod's configuration screen: the mod's configuration, its title, and the screen it was opened
 * from.
 */
public class GuiConfigComplex extends GuiScreen {
    public final GuiScreen parentScreen;
    public final String modID;
    public final Configuration configuration;
    public final String title;

    public GuiConfigComplex(GuiScreen parentScreen, String modID, Configuration configuration, String title) {
        this.parentScreen = parentScreen;
        this.modID = modID;
        this.configuration = configuration;
        this.title = title;
    }
}
