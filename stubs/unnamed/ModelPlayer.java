// Stand-in for the game's player model; not the game's code.
package unnamed;

public class ModelPlayer extends ModelBiped {
}
