// Stand-in for the game's armour item, with its materials; not the game's code.
package unnamed;

public class ItemKind extends zw {
    public enum ItemKindType {
        LEATHER, CHAIN, IRON, GOLD, DIAMOND
    }
}
