package app.sdk.media.filter.core.api;

/** Hears a pick of a filter that may need paying first; the filter bar (FilterBarView) hands its tiles its own. */
public interface FilterEngine<T> {
    void onPayAdvance(int flag, T item);
}
