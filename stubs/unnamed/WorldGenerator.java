// Stand-in for the game's world feature generator; not the game's code.
package unnamed;

import java.util.Random;

public abstract class WorldGenerator {
    public abstract boolean generate(World world, Random random, BlockPos pos);
}
