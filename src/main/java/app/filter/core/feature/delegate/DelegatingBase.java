package app.filter.core.feature.delegate;

/**
 * Holds the delegate its subclass hands it.
 */
public class DelegatingBase {
    public final Object delegate;

    public DelegatingBase(Object delegate) {
        this.delegate = delegate;
    }
}
