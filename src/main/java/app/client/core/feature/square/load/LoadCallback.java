/*
 * Receives the stages of a list load: its start, a LoadError on failure, and the loaded items.
 */
package app.client.core.feature.square.load;

import java.util.List;

public interface LoadCallback<T> {

    void onLoadStart();

    void onLoadError(app.feature.home.net.error.LoadError pointError);

    void onLoaded(List<T> data);
}
