package optifine;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractClientPlayer;
import unnamed.ModelBiped;

/**
 * What a player wears: the items of its configuration, shown once the configuration is loaded.
 */
public class PlayerConfiguration {
    public final List<String> items = new ArrayList<>();
    private boolean initialized;
    public int renders;

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Draws the items on the player's model; the model's drawing is the game renderer's.
     */
    public void renderPlayerItems(ModelBiped model, AbstractClientPlayer player, float scale, float partialTicks) {
        if (initialized) {
            renders += items.size();
        }
    }
}
