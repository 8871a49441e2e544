// The renamed SLF4J API: the base of a named logger (org.slf4j.helpers.NamedLoggerBase).
package sdk.logging.helpers;

public abstract class LoggerBase {
    protected String name;

    public String getName() {
        return name;
    }
}
