package sdk.logging.helpers;

import sdk.logging.Logger;

public abstract class AbstractLogger extends LoggerBase implements Logger {

    @Override
    public String toString() {
        return getClass().getName() + "(" + getName() + ")";
    }
}
