// The renamed SLF4J API: the logger that drops everything, handing on to org.slf4j.helpers.NOPLogger.
package sdk.logging.helpers;

import org.slf4j.helpers.NOPLogger;

import sdk.logging.Logger;

public class DefaultLogger implements Logger {
    public static final DefaultLogger INSTANCE = new DefaultLogger();

    private final NOPLogger nop = NOPLogger.NOP_LOGGER;

    @Override
    public void debug(String msg) {
        nop.debug(msg);
    }

    @Override
    public void info(String msg) {
        nop.info(msg);
    }

    @Override
    public void warn(String msg) {
        nop.warn(msg);
    }

    @Override
    public void warn(String format, Object arg) {
        nop.warn(format, arg);
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        nop.warn(format, arg1, arg2);
    }

    @Override
    public void warn(String msg, Throwable t) {
        nop.warn(msg, t);
    }

    @Override
    public void error(String msg) {
        nop.error(msg);
    }

    @Override
    public void error(String msg, Throwable t) {
        nop.error(msg, t);
    }
}
