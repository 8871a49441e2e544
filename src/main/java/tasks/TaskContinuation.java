package tasks;

import bolts.Continuation;

/** A step run after a task ends, with the task's result. */
public interface TaskContinuation<T, R> extends Continuation<T, R> {
}
