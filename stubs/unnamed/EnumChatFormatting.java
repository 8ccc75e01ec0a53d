// Stand-in for the game's chat formatting codes (short name a), in the order of their codes 0-9, a-f,
// k-o and r; each reads as its code. Not the game's code.
package unnamed;

public class EnumChatFormatting {
    private final char code;

    protected EnumChatFormatting(char code) {
        this.code = code;
    }

    public static final EnumChatFormatting a = new EnumChatFormatting('0'), b = new EnumChatFormatting('1'),
            c = new EnumChatFormatting('2'), d = new EnumChatFormatting('3'), e = new EnumChatFormatting('4'),
            f = new EnumChatFormatting('5'), g = new EnumChatFormatting('6'), h = new EnumChatFormatting('7'),
            i = new EnumChatFormatting('8'), j = new EnumChatFormatting('9'), k = new EnumChatFormatting('a'),
            l = new EnumChatFormatting('b'), m = new EnumChatFormatting('c'), n = new EnumChatFormatting('d'),
            o = new EnumChatFormatting('e'), p = new EnumChatFormatting('f'), v = new EnumChatFormatting('r');
    public static final EnumChatFormatting GOLD = g, BLUE = j, RED = m, YELLOW = o, WHITE = p, RESET = v;

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
