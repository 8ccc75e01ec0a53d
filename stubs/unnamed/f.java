// Stand-in for the game's allowed-character check (short name); not the game's code.
package unnamed;

public class f extends CharFilter {
}
