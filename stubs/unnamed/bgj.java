// Stand-in for the game's rotation of a model part; not the game's code.
package unnamed;

public class bgj {
}
