// Stand-in for the game's entity render manager (short name); not the game's code.
package unnamed;

public class biu extends RenderManager {
}
