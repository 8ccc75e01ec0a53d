// Stand-in for the game's sound handler; there is no sound here. Not the game's code.
package unnamed;

public class SoundHandler {
}
