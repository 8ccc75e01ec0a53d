// Stand-in for the game's translations (short name of Translator); not the game's code.
package unnamed;

public class bnq extends Translator {
}
