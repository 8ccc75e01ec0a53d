// Stand-in for the game's block-state predicates; not the game's code.
package unnamed;

import com.google.common.base.Predicate;

public class PredicateFactory {
    public static Predicate<BlockState> forBlock(final Block block) {
        return state -> state != null && state.getBlock() == block;
    }
}
