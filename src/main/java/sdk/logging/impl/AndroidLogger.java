package sdk.logging.impl;

import android.util.Log;

import sdk.logging.helpers.AbstractLogger;
import sdk.logging.helpers.FormattedMessage;
import sdk.logging.helpers.MessageFormatting;

/**
 * A logger backed by {@link Log}. To change the log level of an instance, change the corresponding
 * property via the adb shell.
 *
 * <pre>
 * $ adb shell setprop log.tag.&lt;tag&gt; &lt;LEVEL&gt;
 * </pre>
 *
 */
public class AndroidLogger extends AbstractLogger {

    public AndroidLogger(final String tag) {
        this.name = tag;
    }



    public final boolean isLoggable(final int level) {
        return Log.isLoggable(name, level);
    }

    public final void logIfEnabled(final int priority, final String msg, final Throwable t) {
        if (isLoggable(priority)) {
            printLog(priority, msg, t);
        }
    }

    public final void printLog(final int priority, final String msg, final Throwable t) {
        final String text;
        if (t != null) {
            text = msg + "\n" + Log.getStackTraceString(t);
        } else {
            text = msg;
        }
        Log.println(priority, name, text);
    }

    @Override
    public void debug(final String msg) {
        logIfEnabled(Log.DEBUG, msg, null);
    }

    @Override
    public void info(final String msg) {
        logIfEnabled(Log.INFO, msg, null);
    }

    @Override
    public void warn(final String msg) {
        logIfEnabled(Log.WARN, msg, null);
    }

    @Override
    public void warn(final String msg, final Throwable t) {
        logIfEnabled(Log.WARN, msg, t);
    }

    @Override
    public void error(final String msg) {
        logIfEnabled(Log.ERROR, msg, null);
    }

    @Override
    public void error(final String msg, final Throwable t) {
        logIfEnabled(Log.ERROR, msg, t);
    }

    public final void logFormatted(final int logLevel, final String message, final Object... parameters) {
        if (isLoggable(logLevel)) {
            final FormattedMessage ft = MessageFormatting.format(message, parameters);
            printLog(logLevel, ft.getMessage(), ft.getThrowable());
        }
    }

    @Override
    public void warn(final String message, final Object arg) {
        logFormatted(Log.WARN, message, arg);
    }

    @Override
    public void warn(final String message, final Object arg1, final Object arg2) {
        logFormatted(Log.WARN, message, arg1, arg2);
    }

}
