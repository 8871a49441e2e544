// The renamed SLF4J API: the logger factory (org.slf4j.ILoggerFactory).
package sdk.logging;

public interface LoggerProvider {
    Logger getLogger(String name);
}
