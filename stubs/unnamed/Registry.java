// Stand-in for the game's settings (another plain name); not the game's code.
package unnamed;

public class Registry extends avh {
}
