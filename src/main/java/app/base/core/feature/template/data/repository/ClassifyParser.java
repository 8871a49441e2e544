/*
 * Caches a classify response under the given template id and then parses it into classify groups
 * with parseTagPage.
 */
package app.base.core.feature.template.data.repository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import sdk.core.common.network.api.PagedResult;
import app.data.template.store.classify.ClassifyGroup;

import org.json.JSONObject;

/** 缓存分类数据并解析。 */
public final class ClassifyParser extends Lambda<PagedResult<ClassifyGroup>> implements Function1<Object, PagedResult<ClassifyGroup>> {
    /**
     * Passed to cacheClassify as the template id; the stored key is an MD5 of the classify path
     * followed by this value.
     */
    public final String $cacheKey;

    public ClassifyParser(String $cacheKey) {
        super(1);
        this.$cacheKey = $cacheKey;
    }

    @Override
    public final PagedResult<ClassifyGroup> invoke(Object raw) {
        // Input that is not a JSONObject skips caching but still goes to parseTagPage, which then
        // returns an empty page.
        if (raw instanceof JSONObject) {
            TemplateRepository.INSTANCE.cacheClassify((JSONObject) raw, $cacheKey);
        }
        return TemplateRepository.INSTANCE.parseTagPage(raw);
    }
}
