package com.common.core.feature.template.list.repo;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import sdk.core.common.network.api.PagedResult;

/**
 * A home tag's templates page by page (the template service's list of a tag, through
 * app.base...TemplateRepository; a tag below 1 lists all templates). The first page is cached.
 */
public final class TemplateRepository {
    public static final TemplateRepository INSTANCE = new TemplateRepository();
    public static final int PAGE_SIZE = 20;

    private TemplateRepository() {
    }

    public PagedResult<Sticker> fetchFirstPage(long cursor, int num, int tagId) {
        return fetch(cursor, num, tagId, true);
    }

    public PagedResult<Sticker> fetchPage(long cursor, int num, int tagId) {
        return fetch(cursor, num, tagId, false);
    }

    /** Kotlin default-argument form: bit 1 leaves the cursor out (0), bit 2 the page size. */
    public static PagedResult<Sticker> fetchFirstPage$default(TemplateRepository repo, long cursor, int num, int tagId, int mask, Object marker) {
        return repo.fetchFirstPage((mask & 1) != 0 ? 0L : cursor, (mask & 2) != 0 ? PAGE_SIZE : num, tagId);
    }

    /** Kotlin default-argument form: bit 1 leaves the cursor out (0), bit 2 the page size. */
    public static PagedResult<Sticker> fetchPage$default(TemplateRepository repo, long cursor, int num, int tagId, int mask, Object marker) {
        return repo.fetchPage((mask & 1) != 0 ? 0L : cursor, (mask & 2) != 0 ? PAGE_SIZE : num, tagId);
    }

    private static PagedResult<Sticker> fetch(long cursor, int num, int tagId, boolean cache) {
        app.base.core.feature.template.data.repository.TemplateRepository repo =
                app.base.core.feature.template.data.repository.TemplateRepository.INSTANCE;
        return tagId > 0 ? repo.fetchTemplateList(tagId, cursor, num, cache) : repo.fetchTemplatePage(cursor, num);
    }
}
