package tasks;

import bolts.Continuation;
import bolts.Task;

/** A step run after a task ends: onComplete gets the task. */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class TaskCallback implements Continuation {
    public abstract Object onComplete(Task task) throws Exception;

    @Override
    public Object then(Task task) throws Exception {
        return onComplete(task);
    }
}
