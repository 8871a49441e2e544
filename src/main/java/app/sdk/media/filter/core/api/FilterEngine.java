package app.sdk.media.filter.core.api;

/** The filter engine the list hands its tiles; the tiles call nothing on it. */
public interface FilterEngine {
}
