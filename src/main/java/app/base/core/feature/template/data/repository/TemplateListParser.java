/*
 * Parses a per-category template response into stickers, caching it first when asked. The classify
 * id names the cache file. It also becomes the category id of any template whose JSON lacks a
 * classify object.
 */
package app.base.core.feature.template.data.repository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import sdk.core.common.network.api.PagedResult;

import org.json.JSONObject;

public final class TemplateListParser extends Lambda<PagedResult<Sticker>> implements Function1<Object, PagedResult<Sticker>> {
    public final boolean $cache;
    public final long $classifyId;

    public TemplateListParser(boolean $cache, long $classifyId) {
        super(1);
        this.$cache = $cache;
        this.$classifyId = $classifyId;
    }

    @Override
    public final PagedResult<Sticker> invoke(Object raw) {
        // Caching happens only when the caller asked for it and the response is a JSONObject.
        // cacheTemplateList also skips responses with empty template lists.
        if ($cache && raw instanceof JSONObject) {
            TemplateRepository.INSTANCE.cacheTemplateList((JSONObject) raw, $classifyId);
        }
        return TemplateRepository.INSTANCE.parseTemplateList(raw, $classifyId);
    }
}
