/*
 * Builds a text trace of the form taskType-millis followed by the thread id, a slash and the
 * process id. stamp appends a -millis mark on each call. describe appends the task class name and
 * returns the text.
 */
package sdk.core.report;

import sdk.core.task.ChannelConfig;

public class TraceId {
    public ChannelConfig task;
    public StringBuilder trace = new StringBuilder();

    public TraceId(ChannelConfig task, int taskType) {
        this.task = task;
        trace.append(taskType)
                .append('-')
                .append(System.currentTimeMillis())
                .append(Thread.currentThread().getId())
                .append('/')
                .append(android.os.Process.myPid());
    }

    public void stamp() {
        trace.append('-').
                append(System.currentTimeMillis());
    }

    public String describe() {
        trace.append('-').append(task.getClass().getName());
        return trace.toString();
    }

    public ChannelConfig getTask() {
        return task;
    }
}
