/*
 * Maps the response of the all-templates page request to stickers by delegating to
 * parseCategoryTemplatePage. That method drops any template whose JSON lacks a classify object,
 * and nothing is cached on this path.
 */
package app.base.core.feature.template.data.repository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import sdk.core.common.network.api.PagedResult;

/** 解析分页模板列表。 */
public final class TemplatePageParser extends Lambda<PagedResult<Sticker>> implements Function1<Object, PagedResult<Sticker>> {
    public static final TemplatePageParser INSTANCE = new TemplatePageParser();

    public TemplatePageParser() {
        super(1);
    }

    @Override
    public final PagedResult<Sticker> invoke(Object raw) {
        return TemplateRepository.INSTANCE.parseCategoryTemplatePage(raw);
    }
}
