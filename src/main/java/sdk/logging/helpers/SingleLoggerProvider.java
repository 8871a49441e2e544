package sdk.logging.helpers;

import sdk.logging.Logger;

public class SingleLoggerProvider implements sdk.logging.LoggerProvider {

    @Override
    public Logger getLogger(String name) {
        return DefaultLogger.INSTANCE;
    }

}
