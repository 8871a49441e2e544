package sdk.logging.event;

public interface LoggingEvent {
}
