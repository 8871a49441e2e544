package app.common.base.core.net.callback;

import java.util.List;

import app.feature.home.net.error.LoadError;

/** Result of a list load: the items, nothing (failure/empty), or an error. */
public interface LoadCallback<T> {
    void onFailure();

    void onLoaded(List<T> items);

    void onError(LoadError error);

    /** An empty result: the list is shown empty. */
    default void onEmpty() {
        onLoaded(java.util.Collections.<T>emptyList());
    }
}
