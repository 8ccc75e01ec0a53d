// Stand-in for one of the game's enums, as a switch table of the client names its constants; not the game's code.
package unnamed;

public enum ObfuscatedStateEnum {
    a, b, c, d, e
}
