// Stand-in for the game's biped model; the game's models are its renderer's, not rebuilt here. Not the game's code.
package unnamed;

public class ModelBiped {
}
