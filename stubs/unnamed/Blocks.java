// Stand-in for the game's block kinds, as far as the client names them; not the game's code.
package unnamed;

public class Blocks {
    public static final afh AIR = new afh("Air", Material.air), STONE = new afh("Stone"), BUTTON = new afh("Button"),
            water = new afh("Water", Material.water), flowingWater = new afh("Flowing Water", Material.water),
            EMERALD_ORE = new afh("Emerald Ore");
}
