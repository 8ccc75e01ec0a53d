// Stand-in for the game's chat formatting codes (short name of EnumChatFormatting); not the game's code.
package unnamed;

public class a extends EnumChatFormatting {
    private a() {
        super('r');
    }
}
