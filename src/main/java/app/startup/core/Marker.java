package app.startup.core;

/** Marks the handler merged into the download SDK's configuration. */
public interface Marker {
}
