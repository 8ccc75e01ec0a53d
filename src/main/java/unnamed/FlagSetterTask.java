/*
 * A Runnable that, when run, passes true to TaskRunnerInner._access$202 for its outer instance.
 */
package unnamed;

class FlagSetterTask implements Runnable
{
   final TaskRunnerInner outer;
   private static int[] flags;
   
   private static void initFlags() {
      (flags = new int[1])[0] = " ".length();
   }
   
   static {
      initFlags();
   }
   
   @Override
   public void run() {
      // flags[0] holds the length of a one-space string, 1, so this comparison always passes true.
      TaskRunnerInner._access$202(this.outer, FlagSetterTask.flags[0] != 0);
   }
   
   FlagSetterTask(final TaskRunnerInner outer) {
      super();
      this.outer = outer;
   }
}
