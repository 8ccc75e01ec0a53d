// Stand-in for the game's task runner, as its tasks reach into it: its current entry and its done
// flag. Not the game's code.
package unnamed;

public class TaskRunnerInner {
    private final Object entry;
    private boolean done;

    public TaskRunnerInner(Object entry) {
        this.entry = entry;
    }

    static Object _access$000(TaskRunnerInner runner) {
        return runner.entry;
    }

    static boolean _access$202(TaskRunnerInner runner, boolean done) {
        return runner.done = done;
    }

    public boolean isDone() {
        return done;
    }
}
