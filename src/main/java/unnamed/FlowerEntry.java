/*
 * Pairs a block state with a selection weight, which goes to the weighted base class.
 */
package unnamed;

public class FlowerEntry extends WeightedRandom.WorldGenBase {
    public final BlockState state;

    public FlowerEntry(BlockState state, int weight) {
        super(weight);
        this.state = state;
    }
}
