/*
 * Callbacks a preview screen implements to show loading, error, retry, result, hidden and empty
 * states.
 */
package app.norvora.core.feature.preview.view;

import java.util.List;

public interface FilterContract {

    void setLoading(boolean isLoading);

    void showError();

    void showRetry();

    void showResult(boolean showRefresh, List<String> imgList);

    void hideContent();

    void showEmptyState();
}
