package core;

/**
 * Gives the local file path of a filter by its id.
 */
public interface FilterPathProvider {
    String getFilterPath(String filterId);
}
