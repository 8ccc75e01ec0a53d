// Stand-in for the game's client brand; not the game's code.
package net.minecraft.client;

public class ClientBrandRetriever {
    public static String getClientModName() {
        return "fml,forge";
    }
}
