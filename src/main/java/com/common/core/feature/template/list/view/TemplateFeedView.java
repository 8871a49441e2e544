package com.common.core.feature.template.list.view;

import java.util.List;

import app.client.core.ui.home.section.banner.BannerLoadMoreView;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import com.common.core.mvp.base.BaseView;

/**
 * A home tag's template page as TagTemplateFeedPresenter sees it: the templates listed so far
 * (loadMore: a next page was added), or the first load's error.
 */
public interface TemplateFeedView extends BannerLoadMoreView, BaseView {
    void showTemplates(List<Sticker> templates, boolean loadMore);

    void showError(String message);
}
