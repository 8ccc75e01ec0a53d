// Stand-in for the game's vertex formats (short name bms); not the game's code.
package unnamed;

public class DefaultVertexFormats {
    public static final Object e = "position", f = "position_color", g = "position_tex", i = "position_tex_color",
            k = "position_tex_lmap_color";
}
