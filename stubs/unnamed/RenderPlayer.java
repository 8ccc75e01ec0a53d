// Stand-in for the game's player renderer: its model and its layers, which it renders for a player.
// The model's own drawing is the game renderer's, not rebuilt here. Not the game's code.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RenderPlayer {
    private final ModelPlayer model = new ModelPlayer();
    public final List<LayerRenderer> layers = new ArrayList<>();

    public ModelPlayer getMainModel() {
        return model;
    }

    public boolean addLayer(LayerRenderer layer) {
        return layers.add(layer);
    }

    public void doRender(AbstractClientPlayer player, float partialTicks) {
        for (LayerRenderer layer : layers) {
            layer.a(player, 0, 0, partialTicks, player.ticksExisted + partialTicks, 0, 0, 0.0625f);
        }
    }
}
