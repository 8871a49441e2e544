/*
 * Turns a raw response into a page of stickers for one tag, first saving it to that tag's cache
 * file when it is the first page. fetchTypedTemplatePage pairs it with a TypedPageParamsWriter
 * built from the same startFrom and type.
 */
package app.base.core.feature.template.data.repository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import sdk.core.common.network.api.PagedResult;

import org.json.JSONObject;

/**
 * 首页数据先缓存，再解析返回。
 */
public final class CachingPageParser extends Lambda<PagedResult<Sticker>> implements Function1<Object, PagedResult<Sticker>> {
    public final long $startFrom;
    public final int $type;

    public CachingPageParser(long $startFrom, int $type) {
        super(1);
        this.$startFrom = $startFrom;
        this.$type = $type;
    }

    @Override
    public final PagedResult<Sticker> invoke(Object it) {
        // Only a first page (startFrom 0) that arrived as a JSONObject is cached. Later pages and
        // other shapes go straight to parsing.
        if ($startFrom == 0L && it instanceof JSONObject) {
            TemplateRepository.INSTANCE.cacheTemplatesByTag((JSONObject) it, $type);
        }
        return TemplateRepository.INSTANCE.parseTemplatePage(it);
    }
}
