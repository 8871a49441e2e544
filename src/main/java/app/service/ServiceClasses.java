package app.service;

import downloader.engine.core.ReceiverJobService;
import renriria.CategoryTab;

/**
 * The download manager's service classes, as the manifest registers them.
 */
public final class ServiceClasses {
    /** The download service (a ForegroundService). */
    public static Class<?> getDownloadServiceClass() {
        return CategoryTab.class;
    }

    /** The job that wakes the download receiver. */
    public static Class<?> getJobServiceClass() {
        return ReceiverJobService.class;
    }
}
