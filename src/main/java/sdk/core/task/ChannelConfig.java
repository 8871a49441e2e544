package sdk.core.task;

/** A collection task's settings; a report's trace names the task by its class. */
public class ChannelConfig {
}
