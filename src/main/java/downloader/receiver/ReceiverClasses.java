package downloader.receiver;

import downloader.engine.core.NetworkReceiver;

/**
 * The receiver the engine's scheduled job wakes: the manifest registers it under this class.
 */
public final class ReceiverClasses {
    public static Class<?> getReceiverClass() {
        return NetworkReceiver.class;
    }
}
