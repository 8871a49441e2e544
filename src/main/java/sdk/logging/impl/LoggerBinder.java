package sdk.logging.impl;

/**
 * Binds the logging API to {@link AndroidLoggerFactory}.
 *
 */
public class LoggerBinder {

    public static final LoggerBinder INSTANCE = new LoggerBinder();

    /**
     * Declare the version of the logging API this implementation is compiled against.
     * <p>
     *
     * <b>WARNING:</b> not final, so the value is not inlined by the compiler.
     */
    public static String version = "1.6.99";

    public static final String CLASS_NAME = AndroidLoggerFactory.class.getName();

    public static LoggerBinder getInstance() {
        return INSTANCE;
    }

    /**
     * The loggerFactory field / factory getter
     */
    public final sdk.logging.LoggerProvider loggerFactory;

    {
        loggerFactory = new AndroidLoggerFactory();
    }

    public sdk.logging.LoggerProvider getLoggerFactory() {
        return loggerFactory;
    }

    public String getClassName() {
        return CLASS_NAME;
    }

}
