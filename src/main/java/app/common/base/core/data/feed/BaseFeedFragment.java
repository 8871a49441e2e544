package app.common.base.core.data.feed;

import app.common.base.ui.ViewFragment;

/**
 * A home feed page that reloads its list when the header's pull-to-refresh asks it to.
 */
public abstract class BaseFeedFragment extends ViewFragment {
    public abstract void refresh();
}
