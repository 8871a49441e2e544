package app.common.base.data.repository.base;

/**
 * Base of the data loaders.
 */
public abstract class BaseRepository {
}
