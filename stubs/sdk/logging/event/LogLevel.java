// The renamed SLF4J API: the levels of a recorded event (org.slf4j.event.Level).
package sdk.logging.event;

public enum LogLevel {
    ERROR, WARN, INFO, DEBUG, TRACE
}
