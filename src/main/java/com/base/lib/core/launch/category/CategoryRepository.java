package com.base.lib.core.launch.category;

import app.base.core.feature.template.data.repository.FeedType;
import app.ui.home.main.feed.bean.FeedBean;
import com.bramerel.editor.app.data.source.template.TemplateRepo;
import sdk.core.common.network.api.LoadException;
import sdk.core.common.network.api.PagedResult;

/**
 * The mine page's feed pages: the template feed of the discover type (TemplateRepo), from a batch id
 * (0: the first page).
 */
public final class CategoryRepository {
    public static final CategoryRepository companion = new CategoryRepository();

    private final TemplateRepo repo = new TemplateRepo(FeedType.DISCOVER);

    private CategoryRepository() {
    }

    /** Throws LoadException when the page cannot be loaded (undeclared, as from Kotlin). */
    public PagedResult<FeedBean> fetchPage(long since, String tag) {
        TemplateRepo.Page page;
        try {
            page = repo.fetch(since, since != 0L);
        } catch (Exception e) {
            throw CategoryRepository.<RuntimeException>sneakyThrow(e instanceof LoadException ? e : new LoadException(e.getMessage()));
        }
        PagedResult<FeedBean> result = new PagedResult<>();
        result.setItems(page.getItems());
        result.setHasMore(page.getHasMore());
        result.setBatchId(page.getCursor());
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }
}
