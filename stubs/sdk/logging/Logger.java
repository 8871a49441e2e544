// The renamed SLF4J API (sdk.logging, a copy of org.slf4j that the tree's Android binding is built on):
// the logger with the members its implementations write. The formatting hands on to slf4j-api.
package sdk.logging;

public interface Logger {
    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void warn(String format, Object arg);

    void warn(String format, Object arg1, Object arg2);

    void warn(String msg, Throwable t);

    void error(String msg);

    void error(String msg, Throwable t);
}
