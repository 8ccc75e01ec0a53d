/*
 * A Runnable that, when run, adds the value TaskRunnerInner._access$000 returns for the held outer
 * instance to state.entries.
 */
package unnamed;

class AddToListTask implements Runnable
{
   final TaskState state;
   final TaskRunnerInner outer;
   
   AddToListTask(final TaskRunnerInner outer, final TaskState state) {
      super();
      this.outer = outer;
      this.state = state;
   }
   
   @Override
   public void run() {
      this.state.entries.add(TaskRunnerInner._access$000(this.outer));
   }
}
