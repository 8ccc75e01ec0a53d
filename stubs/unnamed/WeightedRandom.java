// Stand-in for the game's weighted choice, with its weighted item; not the game's code.
package unnamed;

public class WeightedRandom {
    public static class WorldGenBase {
        public final int itemWeight;

        public WorldGenBase(int weight) {
            this.itemWeight = weight;
        }
    }
}
