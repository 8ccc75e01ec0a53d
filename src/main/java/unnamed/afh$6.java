/*
 * Gives each thread its own ItemStack list, created empty on that thread's first get.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class afh$6 extends ThreadLocal<List<ItemStack>> {
    @Override
    protected List<ItemStack> initialValue() {
        return new ArrayList<ItemStack>();
    }
}
