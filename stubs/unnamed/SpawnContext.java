// Stand-in for the game's living mob (short name ps), with what random mob textures read of it:
// its random id and the biome and place it spawned at. Not the game's code.
package unnamed;

public class SpawnContext extends pr {
    public int randomMobsId;
    public ady spawnBiome;
    public BlockPos spawnPosition;
}
