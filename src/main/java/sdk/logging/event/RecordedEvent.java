package sdk.logging.event;

import sdk.logging.helpers.LogSource;

/**
 * Event queued by {@link EventRecordingLogger}. Only the source and the arguments are kept;
 * the other setters discard their values.
 *
 */
public class RecordedEvent implements LoggingEvent {

    public LogSource source;

    public Object[] args;

    public LogSource getSource() {
        return source;
    }

    public void setSource(LogSource source) {
        this.source = source;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setThrowable(Throwable throwable) {
    }

    public void setLevel(LogLevel level) {
    }

    public void setMessage(String message) {
    }

    public void setThreadName(String threadName) {
    }

    public void setTimestamp(long timestamp) {
    }

    public void setLoggerName(String loggerName) {
    }
}
