/*
 * Parses a tag-list response into TagInfo items, first writing it to the tag-list cache file when
 * it is a non-empty JSONArray. The true flag makes parseTags also store per-tag change counts.
 * loadCachedTagList re-parses the cache with false instead.
 */
package app.base.core.feature.template.data.repository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import sdk.core.common.network.api.PagedResult;
import app.ui.home.main.banner.TagInfo;

import org.json.JSONArray;

/** 缓存返回的标签 JSON 数组并解析。 */
public final class TagListParser extends Lambda<PagedResult<TagInfo>> implements Function1<Object, PagedResult<TagInfo>> {
    public static final TagListParser INSTANCE = new TagListParser();

    public TagListParser() {
        super(1);
    }

    @Override
    public final PagedResult<TagInfo> invoke(Object raw) {
        // An empty array skips caching, so any earlier cached list stays on disk.
        if (raw instanceof JSONArray && ((JSONArray) raw).length() > 0) {
            TemplateRepository.INSTANCE.cacheTagList((JSONArray) raw);
        }
        return TemplateRepository.INSTANCE.parseTags(raw, true);
    }
}
