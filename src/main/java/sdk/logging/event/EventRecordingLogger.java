package sdk.logging.event;

import sdk.logging.LogMarker;
import sdk.logging.Logger;
import sdk.logging.helpers.LogSource;

import java.util.Queue;

public class EventRecordingLogger implements Logger {

    public Queue<RecordedEvent> queue;

    public LogSource source;

    public String name;

    public EventRecordingLogger(final LogSource source, final Queue<RecordedEvent> queue) {
        this.source = source;
        name = source.getName();
        this.queue = queue;
    }

    @Override
    public void error(final String msg, final Throwable t) {
        log(LogLevel.ERROR, msg, null, t);
    }

    @Override
    public void debug(final String msg) {
        log(LogLevel.TRACE, msg, null, null);
    }

    @Override
    public void info(final String msg) {
        log(LogLevel.INFO, msg, null, null);
    }

    @Override
    public void error(final String msg) {
        log(LogLevel.ERROR, msg, null, null);
    }

    @Override
    public void warn(final String format, final Object arg1, final Object arg2) {
        log(LogLevel.WARN, format, new Object[] {arg1, arg2}, null);
    }

    @Override
    public void warn(final String msg) {
        log(LogLevel.WARN, msg, null, null);
    }

    @Override
    public void warn(final String msg, final Throwable t) {
        log(LogLevel.WARN, msg, null, t);
    }

    @Override
    public void warn(final String format, final Object arg) {
        log(LogLevel.WARN, format, new Object[]{arg}, null);
    }

    public final void log(final LogLevel level, final String format, final Object[] arguments, final Throwable throwable) {
        enqueueEvent(level, null, format, arguments, throwable);
    }

    public final void enqueueEvent(final LogLevel level, final LogMarker marker,
                              final String message, final Object[] args, final Throwable throwable) {
        final RecordedEvent event = new RecordedEvent();
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setSource(source);

        event.setLoggerName(name);
        event.setMessage(message);
        event.setArgs(args);
        event.setThrowable(throwable);
        event.setThreadName(Thread.currentThread().getName());

        queue.add(event);
    }

}
