package common.api;

/** A component of the app held as a single instance. */
public interface Component {
}
