package solsaro.wsjsd;

import bolts.Continuation;
import bolts.Task;

/** The crash handler's task steps, run on bolts tasks. */
public final class Tasks {
    /** A step run once the task before it is done. */
    public interface Callback<T, R> extends Continuation<T, R> {
        R onDone(Task<T> task) throws Exception;

        @Override
        default R then(Task<T> task) throws Exception {
            return onDone(task);
        }
    }

    private Tasks() {
    }
}
