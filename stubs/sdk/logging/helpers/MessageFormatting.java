// The renamed SLF4J API: "{}" placeholders filled in, handing on to org.slf4j.helpers.MessageFormatter.
package sdk.logging.helpers;

import org.slf4j.helpers.MessageFormatter;

public final class MessageFormatting {
    private MessageFormatting() {
    }

    public static FormattedMessage format(String message, Object... parameters) {
        return new FormattedMessage(MessageFormatter.arrayFormat(message, parameters));
    }
}
