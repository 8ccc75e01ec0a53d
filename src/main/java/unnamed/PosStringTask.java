/*
 * A Callable that defers describing a BlockPos, returning StringUtil.describePosition for the
 * position it was built with.
 */
package unnamed;

import java.util.concurrent.Callable;

final class PosStringTask implements Callable<String>
{
   final BlockPos pos;
   
   PosStringTask(final BlockPos pos) {
      super();
      this.pos = pos;
   }
   
   @Override
   public String call() throws Exception {
      return StringUtil.describePosition(this.pos);
   }
}
