// The renamed SLF4J API: the logger that recorded events come from (org.slf4j.helpers.SubstituteLogger),
// handing on to it.
package sdk.logging.helpers;

import java.util.Queue;

import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

public class LogSource extends SubstituteLogger {
    public LogSource(String name, Queue<SubstituteLoggingEvent> eventQueue) {
        super(name, eventQueue, false);
    }
}
