/*
 * A Callable that defers turning a BlockState into text, returning its toString when called.
 */
package unnamed;

import java.util.concurrent.Callable;

final class StateStringTask implements Callable<String>
{
   final BlockState state;
   
   @Override
   public String call() throws Exception {
      return this.state.toString();
   }
   
   StateStringTask(final BlockState state) {
      super();
      this.state = state;
   }
}
