package com.beldarex.app.main.mine.works.presenter;

import app.feature.home.mine.content.model.ContentItem;

/** What a works row asks of its page: open a work, and drop one the user deleted. */
public interface ItemPresenter {
    void openItem(ContentItem item, boolean removable);

    void onRemove(ContentItem item);
}
