// The renamed SLF4J API: a formatted message and its throwable, handing on to org.slf4j.helpers.FormattingTuple.
package sdk.logging.helpers;

import org.slf4j.helpers.FormattingTuple;

public class FormattedMessage {
    private final FormattingTuple tuple;

    public FormattedMessage(FormattingTuple tuple) {
        this.tuple = tuple;
    }

    public String getMessage() {
        return tuple.getMessage();
    }

    public Throwable getThrowable() {
        return tuple.getThrowable();
    }
}
