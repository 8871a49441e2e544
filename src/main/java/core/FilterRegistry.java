package core;

/**
 * Holds the provider the filter module asks for filter paths; setting it replaces the previous one.
 */
public final class FilterRegistry {
    public static final FilterRegistry INSTANCE = new FilterRegistry();

    private FilterPathProvider filterPathProvider;

    private FilterRegistry() {
    }

    public void setFilterPathProvider(FilterPathProvider filterPathProvider) {
        this.filterPathProvider = filterPathProvider;
    }
}
