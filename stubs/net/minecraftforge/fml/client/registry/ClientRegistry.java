// Stand-in for Forge's client registry: registered key bindings join the game's settings. Not Forge's code.
package net.minecraftforge.fml.client.registry;

import unnamed.KeyBinding;
import unnamed.Minecraft;

public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding key) {
        Minecraft.getMinecraft().gameSettings.addKeyBinding(key);
    }
}
