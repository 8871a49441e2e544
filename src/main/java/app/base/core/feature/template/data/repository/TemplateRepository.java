/*
 * Fetches template tags, pages and categories from the template host and caches responses on disk,
 * with timestamps in one SharedPreferences file. It also tracks locally used templates in a
 * database. Each fetch gives NetworkApi.postJsonChecked three things: a URL from buildApiUrl, a
 * writer that fills the JSON body, and a parser that may cache the response before turning it into
 * a PagedResult. Cache reads in loadPage and fetchClassifyTags first compare the matching
 * timestamp with an hour count from FeatureFlags. Per-tag change counts are kept as one encoded
 * string; saveTagChangeCounts merges into it, and loadTagChangeCounts filters it back to the
 * all-tags entry.
 */
package app.base.core.feature.template.data.repository;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.core.util.SparseIntArrayKt;

import com.bramerel.edit.free.CameraApp;
import com.bramerel.edit.free.db.TemplateDatabase;

import jalrito.wslo.deassof.Api;

import app.studio.core.base.util.Md5Utils;
import app.client.base.core.config.FeatureFlags;
import app.common.core.feature.gameplay.EventBus;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.FileUtils;
import camera.app.base.common.host.HostConfig;
import app.base.core.feature.material.cache.ContentCache;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.client.common.network.http.NetworkApi;
import sdk.core.common.network.api.LoadException;
import sdk.core.common.network.api.PagedResult;
import app.ui.home.main.banner.TagInfo;
import app.data.template.store.classify.ClassifyGroup;
import app.core.data.template.db.dao.TemplateUseDao;
import app.editor.main.feature.db.entity.TemplateUseRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模板库仓库：负责远端模板标签、分页拉取、缓存、本地下载列表及持久化。
 */
public final class TemplateRepository {

    /**
     * Single shared instance; the helper lambdas reach the cache and parse methods through it.
     */
    public static final TemplateRepository INSTANCE = new TemplateRepository();
    /** The same repository under the name Kotlin-companion callers use. */
    public static final TemplateRepository companion = INSTANCE;

    /**
     * Created on the first getPreferences call through PreferencesProvider and reused afterwards.
     * Every timestamp and the change-count string live in this one file.
     */
    public static final Lazy<SharedPreferences> preferences = LazyKt.lazy(PreferencesProvider.INSTANCE);

    /**
     * 拉取模板标签列表（接口 cut/v4/cutout/template/tagList）。
     * @return 标签列表分页结果
     */
    public
    PagedResult<TagInfo> fetchTagList() throws LoadException {
        // The parser caches a non-empty array and, as a side effect, saves positive per-tag change
        // counts.
        return NetworkApi.postJsonChecked(buildApiUrl(TAG_LIST_API), NoOpParamsWriter.INSTANCE, TagListParser.INSTANCE);
    }

    /**
     * 拉取最新模板的未读数量（接口 cut/v4/cutout/template/getCutoutLatestUnreadNum），
     * 结果作为全部标签的变更数量保存。
     */
    public
    void fetchCutoutUnreadNum() throws LoadException {
        // The parsed response is not returned. TagChangeSaver stores it, so only an Integer
        // response changes anything.
        NetworkApi.postJsonChecked(buildApiUrl(CUTOUT_UNREAD_NUM_API), UnreadNumParamsWriter.INSTANCE, TagChangeSaver.INSTANCE);
    }

    /**
     * 保存标签变更数量到 SharedPreferences
     */
    public
    void saveTagChangeCounts(SparseIntArray changes) {
        // 获取现有的变更计数
        SparseIntArray existing = loadTagChangeCounts();
        // Null from loadTagChangeCounts means nothing usable is stored. Because loads keep only
        // the all-tags key, entries for other tags written by an earlier save are dropped at this
        // merge.
        if (existing == null) {
            existing = new SparseIntArray();
        }

        // 合并新的变更计数
        SparseIntArrayKt.putAll(existing, changes);

        // 转换为字符串保存
        StringBuffer encoded = new StringBuffer();
        // Each entry becomes key:value followed by a pipe, so {-1:3, 7:2} is stored as -1:3|7:2|
        // with a trailing separator.
        for (int i = 0, count = existing.size(); i < count; i++) {
            int key = existing.keyAt(i);
            int value = existing.valueAt(i);
            encoded.append(key).append(":").append(value);
            encoded.append("|");  // 使用 | 分隔符
        }

        getPreferences().edit().putString(GET_TAG_LIST_CHANGES_COUNT, encoded.toString()).apply();
    }

    /**
     * 从 SharedPreferences 加载标签变更数量（仅保留 T_ALL 的计数）
     */
    public
    SparseIntArray loadTagChangeCounts() {
        // A missing or empty string gives null, not an empty array, so callers must check for
        // null.
        String changesString = getPreferences().getString(GET_TAG_LIST_CHANGES_COUNT, "");

        if (TextUtils.isEmpty(changesString)) {
            return null;
        }

        SparseIntArray result = new SparseIntArray();
        try {
            // 解析字符串，每项用 | 分隔
            String[] pairs = changesString.split("\\|", -1);
            for (String pair : pairs) {
                String[] parts = pair.split(":", -1);
                if (parts.length >= 2) {
                    int key = Integer.parseInt(parts[0]);
                    int value = Integer.parseInt(parts[1]);
                    // Only the all-tags key with a positive count survives. For example, -1:3|7:2|
                    // loads as {-1:3}, and -1:0| loads as an empty array.
                    if (key == T_ALL && value > 0) {
                        result.put(key, value);
                    }
                }
            }
        }
        catch (Exception e) {
            // A single non-numeric key or value makes the whole string unreadable and yields null.
            return null;
        }
        return result;
    }

    public
    TemplateUseDao getTemplateDao() {
        // Looks up the DAO through the app-wide database on each call. The insert, delete and
        // recent-record methods all go through it.
        return TemplateDatabase.Companion.getDatabase(CameraApp.Companion.getInstance()).templateUseDao();
    }

    /** 保存已下载模板记录并发送事件 */
    public
    void saveTemplateRecord(TemplateUseRecord record) {
        getTemplateDao().insert(record);
        // Each insert is followed by an EventBus event carrying the same fixed code.
        EventBus.post(new EventBus.Event<>(3));
    }

    /** 清除已下载模板记录 */
    public
    void clearTemplates() {
        getTemplateDao().deleteAll();
    }

    /**
     * 删除指定模板的已下载记录
     * @param templateId 模板唯一标识 (sid)
     */
    public
    void removeTemplate(String templateId) {
        getTemplateDao().deleteByTemplateId(templateId);
    }

    /**
     * 检查指定的模板是否已经下载：sid >= 100000 视为已下载，否则检测模板目录下的 template.zip 是否存在
     * @param sid 模板的唯一标识
     * @return true 表示模板已下载，false 表示未下载
     */
    public
    boolean isTemplateDownloaded(String sid) {
        // A null sid becomes an empty string before the directory is built. A null directory
        // counts as not downloaded.
        String dir = FileUtils.instance.buildTemplateDir(sid != null ? sid : "");
        if (dir == null) {
            return false;
        }

        try {
            // The id is parsed as a float and truncated, so "123456.7" becomes 123456 and passes
            // the threshold without any file check. A null sid yields null and falls through to
            // the zip check.
            Integer number = sid != null ? (int) Float.valueOf(sid).floatValue() : null;
            if (number != null && number.intValue() >= 100000) {
                return true;
            }
        }
        catch (Exception e) {
            // A sid that is not a number, such as "abc", lands here and is decided by the zip file
            // alone.
            return new File(dir, "template.zip").exists();
        }
        // 根据目录下 template.zip 是否存在来判断是否下载
        return new File(dir, "template.zip").exists();
    }

    /** The used templates whose files are still there, as the mine page's works. */
    public
    List<app.feature.home.mine.content.model.ContentItem> getDownloadedTemplates() {
        // Wraps each downloaded record in a mine-page item, keeping the order of
        // getDownloadedRecords.
        List<app.feature.home.mine.content.model.ContentItem> items = new ArrayList<>();
        for (TemplateUseRecord record : getDownloadedRecords()) {
            items.add(new app.feature.home.mine.content.model.ContentItem(record));
        }
        return items;
    }

    /** Fetches the template tag list ahead (its parser caches it); a failure is left for the next load. */
    public
    void prefetchTemplates() {
        try {
            fetchTagList();
        } catch (LoadException e) {
            // the cached tags stay as they were
        }
    }

    /** 获取已下载的模板记录列表 */
    public
    List<TemplateUseRecord> getDownloadedRecords() {
        // Reads records through the DAO's default-argument helper with fixed arguments. It then
        // keeps only those that pass isTemplateDownloaded, preserving the query's order.
        Iterable<TemplateUseRecord> templates = TemplateUseDao.DefaultImpls.findRecentWithDefaults(getTemplateDao(), 0, 1, null);
        List<TemplateUseRecord> downloadedList = new ArrayList<>();
        for (TemplateUseRecord item : templates) {
            if (isTemplateDownloaded(item.getTemplateId())) {
                downloadedList.add(item);
            }
        }
        downloadedList.size();
        return downloadedList;
    }

    /**
     * 按分类拉取模板列表（接口 cut/v4/cutout/template/list）。
     * @param cacheAll 是否缓存返回数据
     * @return 模板分页结果
     */
    public
    PagedResult<Sticker> fetchTemplateList(long classifyId, long startFrom, int num, boolean cacheAll) throws LoadException {
        // Arguments are reordered for the writer, which takes num before startFrom. The parser
        // gets the cache flag and the classify id.
        return NetworkApi.postJsonChecked(buildApiUrl(TEMPLATE_LIST_API), new TemplateListParamsWriter(classifyId, num, startFrom), new TemplateListParser(cacheAll, classifyId));
    }

    /**
     * 分页拉取全部模板（接口 cut/v4/cutout/template/page）。
     */
    public
    PagedResult<Sticker> fetchTemplatePage(long startFrom, int num) throws LoadException {
        // This path never caches; TemplatePageParser only parses.
        return NetworkApi.postJsonChecked(buildApiUrl(TEMPLATE_PAGE_API), new PageParamsWriter(num, startFrom), TemplatePageParser.INSTANCE);
    }

    /**
     * 根据 tag、startFrom 获取数据：
     * 首页且该标签缓存仍有效时读取缓存，否则从接口拉取
     *
     * @param startFrom 起始位置
     * @param num 每页数量
     * @return 模板分页结果，读取缓存失败时返回null
     */
    public
    PagedResult<Sticker> loadPage(long startFrom, int num, int tag) {
        try {
            // 从缓存中获取数据
            if (isTagFetchedRecently(tag) && startFrom == 0) {
                // Returns null when the cache file is missing, empty or not valid JSON, without
                // falling back to the network.
                return loadCachedTemplatePage(tag);
            }
            return fetchTypedTemplatePage(startFrom, num, tag);
        }
        catch (Throwable e) {
            // A LoadException from fetchTypedTemplatePage is rethrown unchanged, although loadPage
            // declares no checked exception.
            throw rethrow(e);
        }
    }

    /**
     * 保存全部标签（T_ALL）的新增数量
     */
    public
    void saveTagChangeCountValue(Object count) {
        // A response that is not an Integer, including null or a JSON object, is ignored. A count
        // of 5 is merged in as -1:5.
        if (count instanceof Integer) {
            SparseIntArray changesArray = new SparseIntArray();
            changesArray.put(T_ALL, (Integer) count);
            saveTagChangeCounts(changesArray);
        }
    }

    /**
     * 按标签拉取模板分页（T_ALL 使用 tag/latest，其他使用 tag/typeList）。
     * @param type 标签类型 id，也用于缓存文件名
     * @return 模板分页结果
     */
    public
    PagedResult<Sticker> fetchTypedTemplatePage(long startFrom, int num, int type) throws LoadException {
        // The all-tags type uses the latest endpoint and other types the typeList endpoint.
        // CachingPageParser saves the first page to that type's cache file and timestamp.
        return NetworkApi.postJsonChecked(type == T_ALL ? buildApiUrl(LATEST_API) : buildApiUrl(TAG_TYPE_LIST_API), new TypedPageParamsWriter(num, startFrom, type), new CachingPageParser(startFrom, type));
    }

    /**
     * 读取标签模板分页的缓存文件
     */
    public
    PagedResult<Sticker> loadCachedTemplatePage(int type) {
        // For type 3 the file is tag_new_cache_file_3.json, the same name cacheTemplatesByTag
        // writes.
        String cacheFile = java.lang.String.format(TEMPLATE_NEW_CACHE_FILE, new Object[] { String.valueOf(type) });
        // The size argument passed here is 10 * 1024 * 1024 = 10,485,760.
        String cached = StorageUtils.readInternalFile(Api.getAppContext(), cacheFile, 10 * 1024 * 1024);
        try {
            if (!TextUtils.isEmpty(cached)) {
                return parseTemplatePage(new JSONObject(cached));
            }
        }
        catch (Exception ignored) {
        }
        // Parse failures are swallowed and also give null. Unlike in loadCachedTagList, the cache
        // file is left in place.
        return null;
    }

    public
    boolean isTagFetchedRecently(int tag) {
        // For tag -1 the key is get_tag_new_time_-1, the same one cacheTemplatesByTag stamps.
        String gtTemplatesKey = java.lang.String.format(GT_TEMPLATES_KEY, new Object[] { String.valueOf(tag) });
        // The default of 0 means a tag that was never cached is always stale.
        long lastTime = getPreferences().getLong(gtTemplatesKey, 0L);
        // The setting counts hours. A value of 2 gives 2 * 3,600,000 = 7,200,000 ms.
        long interval = FeatureFlags.getPositiveIntSetting(1) * 60 * 60 * 1000;
        // Under that 2-hour setting, a stamp from 1,000,000 ms ago is fresh and one from 8,000,000
        // ms ago is not.
        return System.currentTimeMillis() - lastTime < interval;
    }

    /**
     * 根据 templateId 获取分类及模板列表信息(接口 cut/v4/cutout/template/classify)，缓存有效时优先读取缓存
     * @param templateId 模板id
     * @return 分类分页结果
     * @throws LoadException
     */
    public
    PagedResult<ClassifyGroup> fetchClassifyTags(String templateId) throws LoadException {
        try {
            if (isTemplateClassifyFresh(templateId)) {
                // The cache key is the MD5 of the classify path followed by the template id.
                // cacheClassify computes it the same way.
                byte[] bytes = (CLASSIFY_API + templateId).getBytes(Charsets.UTF_8);
                String cacheKey = Md5Utils.md5(bytes);
                String cached = ContentCache.getInstance(Api.getAppContext()).get(cacheKey);
                // A fresh timestamp with a missing or blank entry falls through to the network.
                if (cached != null && !cached.trim().isEmpty()) {
                    return parseTagPage(new JSONObject(cached));
                }
            }
            // ClassifyParser caches the new response before parsing it.
            return NetworkApi.postJsonChecked(buildApiUrl(CLASSIFY_API), new ClassifyParamsWriter(templateId), new ClassifyParser(templateId));
        }
        catch (Throwable e) {
            // A JSONException from a corrupt cached entry and a LoadException from the network
            // both escape unchanged.
            throw rethrow(e);
        }
    }

    /**
     * 解析标签接口返回
     * @param raw 接口返回对象
     * @param allowCache 是否保存标签的变更数量
     * @return 标签列表分页结果
     */
    public
    PagedResult<TagInfo> parseTags(Object raw, boolean allowCache) {
        PagedResult<TagInfo> page = new PagedResult<>();
        // 成功时：返回的是 JSONArray
        if (raw != null && raw instanceof JSONArray) {
            List<TagInfo> tags = new ArrayList<>();
            JSONArray list = (JSONArray) raw;
            int len = list.length();
            // 保存标签的新增数量
            SparseIntArray changes = allowCache ? new SparseIntArray() : null;
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    JSONObject tagObj = list.optJSONObject(i);
                    // Entries that are not JSON objects are skipped.
                    if (tagObj == null) {
                        continue;
                    }
                    // Missing fields default to 0 or an empty string through the opt getters.
                    int id = tagObj.optInt("tagId");
                    String name = tagObj.optString("name");
                    int change = tagObj.optInt("numberOfChanges");
                    tags.add(new TagInfo(id, name, change, false, 8, null));
                    // Only positive counts are recorded, so a tag with numberOfChanges 0 is listed
                    // but not saved.
                    if (allowCache && change > 0 && changes != null) {
                        changes.put(id, change);
                    }
                }
            }
            // Nothing is written when no tag has a positive count, so earlier stored counts stay
            // as they are.
            if (changes != null && changes.size() > 0) {
                saveTagChangeCounts(changes);
            }
            page.setItems(tags);
        }
        // Input that is not an array gives an empty page with no items set.
        return page;
    }

    /**
     * 解析分类接口返回，只保留含有模板的分类
     */
    public
    PagedResult<ClassifyGroup> parseTagPage(Object raw) {
        try {
            PagedResult<ClassifyGroup> page = new PagedResult<>();
            if (raw != null && raw instanceof JSONObject) {
                JSONObject response = (JSONObject) raw;
                JSONArray list = response.optJSONArray("classifyList");
                List<ClassifyGroup> groups = new ArrayList<>();
                int len = list == null ? 0 : list.length();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        // getJSONObject throws if an element is not an object, and that fails the
                        // whole page.
                        JSONObject item = list == null ? null : list.getJSONObject(i);
                        if (item != null) {
                            // parseClassifyTemplates throws LoadException when a group lacks its
                            // templates array, so one such group fails the page.
                            ClassifyGroup group = parseClassifyTemplates(item);
                            Collection<?> templates = group.getTemplates();
                            // Groups whose template list is empty are dropped.
                            if (templates != null && !templates.isEmpty()) {
                                groups.add(group);
                            }
                        }
                    }
                }
                page.setItems(groups);
                page.setTotal(response.optInt("total"));
                // nextFrom is read strictly, so a response without it throws JSONException. total
                // and isEnd default to 0 and false when missing.
                page.setNextFrom(response.getLong("nextFrom"));
                // Only an isEnd of exactly 1 marks the last page.
                boolean isEnd = response.optInt("isEnd") == 1;
                page.setEnd(isEnd);
            }
            return page;
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public
    PagedResult<Sticker> parseCategoryTemplatePage(Object raw) {
        try {
            PagedResult<Sticker> page = new PagedResult<>();
            // 成功时：返回的是 JSONObject 对象
            if (raw != null && raw instanceof JSONObject) {
                JSONObject response = (JSONObject) raw;
                JSONArray list = response.optJSONArray("templateList");
                List<Sticker> templates = new ArrayList<>();
                int len = list == null ? 0 : list.length();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        JSONObject item = list != null ? list.getJSONObject(i) : null;
                        JSONObject category = item != null ? item.optJSONObject("classify") : null;
                        // Templates without a classify object are skipped here. parseTemplatePage
                        // keeps them with id 0 and an empty name.
                        if (category != null) {
                            String categoryName = category.optString("name");
                            int categoryId = category.optInt("id");
                            templates.add(new Sticker(item, categoryId, categoryName));
                        }
                    }
                }
                page.setItems(templates);
                int total = response.optInt("total");
                page.setTotal(total);
                long nextFrom = response.getLong("nextFrom");
                page.setNextFrom(nextFrom);
                boolean isEnd = response.optInt("isEnd") == 1;
                page.setEnd(isEnd);
            }
            return page;
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public
    PagedResult<Sticker> parseTemplatePage(Object raw) {
        PagedResult<Sticker> page = new PagedResult<>();
        if (raw != null && raw instanceof JSONObject) {
            JSONObject response = (JSONObject) raw;
            JSONArray list = response.optJSONArray("templateList");
            List<Sticker> templates = new ArrayList<>();
            int len = list == null ? 0 : list.length();
            for (int i = 0; i < len; i++) {
                // optJSONObject skips non-object elements instead of throwing, unlike the
                // getJSONObject used in parseTemplateList.
                JSONObject item = list == null ? null : list.optJSONObject(i);
                if (item != null) {
                    JSONObject category = item.optJSONObject("classify");
                    int categoryId = category == null ? 0 : category.optInt("id");
                    String categoryName = category == null ? "" : category.optString("name");
                    templates.add(new Sticker(item, categoryId, categoryName));
                }
            }
            // setData receives both the items and the whole response; no paging field is read
            // here.
            page.setData(templates, response);
        }
        return page;
    }

    // 缓存标签列表
    public
    void cacheTagList(JSONArray list) {
        // An empty array leaves both the file and its timestamp unchanged.
        if (list.length() <= 0) {
            return;
        }
        String cacheKey = GET_TAG_LIST_CACHE_FILE;
        String cacheFile = cacheKey;
        StorageUtils.writeInternalFile(Api.getAppContext(), list.toString(), cacheFile);
        getPreferences().edit().putLong(GET_TAG_LIST_TIME_KEY, System.currentTimeMillis()).apply();
    }

    // 缓存按标签拉取的模板分页
    public
    void cacheTemplatesByTag(JSONObject response, int tag) {
        JSONArray list = response.optJSONArray("templateList");
        int len = list == null ? 0 : list.length();
        String cacheFile = java.lang.String.format(TEMPLATE_NEW_CACHE_FILE, new Object[] { String.valueOf(tag) });
        // A page with no templates neither overwrites the cache file nor refreshes the timestamp.
        // isTagFetchedRecently therefore keeps its earlier answer.
        if (len <= 0) {
            return;
        }
        StorageUtils.writeInternalFile(Api.getAppContext(), response.toString(), cacheFile);
        String key = java.lang.String.format(GT_TEMPLATES_KEY, new Object[] { String.valueOf(tag) });
        // Stamping the time here is what lets loadPage serve this file for the next freshness
        // window.
        getPreferences().edit().putLong(key, System.currentTimeMillis()).apply();
    }

    // 按分类缓存模板列表
    public
    void cacheTemplateList(JSONObject response, long classifyId) {
        JSONArray list = response.optJSONArray("templateList");
        int len = list == null ? 0 : list.length();
        if (len <= 0) {
            return;
        }
        // The file name is the prefix with the classify id appended, so id 12 gives
        // template_cache_file_new.json12. The time key gets the same suffix.
        StorageUtils.writeInternalFile(Api.getAppContext(), response.toString(), GET_ALL_DATA_CACHE_FILE + classifyId);
        getPreferences().edit().putLong(GT_TEMPLATE_LIST_TIME_KEY + classifyId, System.currentTimeMillis()).apply();
    }

    // 重置全部数据的拉取时间
    public
    void resetAllDataTime() {
        // Writes 0, the same value an absent key reads as with a default of 0.
        getPreferences().edit().putLong(GET_ALL_DATA_TIME_KEY, 0).apply();
    }

    // 缓存模板分类数据
    public
    void cacheClassify(JSONObject response, String templateId) {
        JSONArray classifyList = response.optJSONArray("classifyList");
        int len = classifyList == null ? 0 : classifyList.length();
        // Only responses with at least one classify entry are cached and stamped.
        if (len <= 0) {
            return;
        }
        byte[] bytes = (CLASSIFY_API + templateId).getBytes(Charsets.UTF_8);
        String cacheKey = Md5Utils.md5(bytes);
        ContentCache.getInstance(Api.getAppContext()).put(cacheKey, response.toString());
        // The timestamp key is temp_ plus the template id, so id abc gives temp_abc, the key
        // isTemplateClassifyFresh reads.
        getPreferences().edit().putLong(GT_TEMPLATE_CLASSIFY_KEY + templateId, System.currentTimeMillis()).apply();
    }

    // 分类缓存是否仍在有效期内
    public
    boolean isTemplateClassifyFresh(String templateId) {
        String key = GT_TEMPLATE_CLASSIFY_KEY + templateId;
        long lastTime = getPreferences().getLong(key, 0L);
        // Uses the same hour setting and arithmetic as isTagFetchedRecently.
        long interval = FeatureFlags.getPositiveIntSetting(1) * 60 * 60 * 1000;
        return System.currentTimeMillis() - lastTime < interval;
    }

    // 读取本地缓存的标签列表数据，解析失败时删除缓存文件
    public
    PagedResult<TagInfo> loadCachedTagList() {
        String cacheFile = GET_TAG_LIST_CACHE_FILE;
        String cached = StorageUtils.readInternalFile(Api.getAppContext(), cacheFile, 10 * 1024 * 1024);
        try {
            if (cached != null && !cached.trim().isEmpty()) {
                JSONArray list = new JSONArray(cached);
                return parseTags(list, false);
            }
        }
        catch (Exception e) {
            // Unparsable content deletes the file and returns null. A missing or blank file
            // returns null without deleting anything.
            StorageUtils.deleteInternalFile(Api.getAppContext(), cacheFile);
        }
        return null;
    }

    /**
     * 模板配置的 SharedPreferences
     */
    public
    SharedPreferences getPreferences() {
        // Forces the lazy value, which opens the preferences file on first access.
        return preferences.getValue();
    }

    public
    String buildApiUrl(String path) {
        String host = HostConfig.getTemplateHost();
        // A slash is inserted only when the host lacks one, so hosts "h" and "h/" both yield "h/"
        // followed by the path.
        return new StringBuilder().append(host).append(host.endsWith("/") ? "" : "/").append(path).toString();
    }

    public
    String buildCollectUrl(String path) {
        // Joins the path the same way as buildApiUrl, but against the collect host.
        String host = HostConfig.getCollectHost();
        return new StringBuilder().append(host).append(host.endsWith("/") ? "" : "/").append(path).toString();
    }

    /**
     * 收藏或取消收藏
     * @param add true 为收藏，false 为取消收藏
     */
    public
    Object setCollected(int bizType, int bizId, boolean add) {
        try {
            // The response is returned unparsed through IdentityMapper. When add is true the
            // collect/add path is used, otherwise collect/clear.
            return NetworkApi.postJsonChecked(add ? buildCollectUrl("v1/collect/add") : buildCollectUrl("v1/collect/clear"), new BizParamsWriter(bizType, bizId), IdentityMapper.INSTANCE);
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public
    PagedResult<Sticker> parseTemplateList(Object raw, long classifyId) {
        try {
            PagedResult<Sticker> page = new PagedResult<>();
            if (raw != null && raw instanceof JSONObject) {
                JSONObject response = (JSONObject) raw;
                JSONArray list = response.optJSONArray("templateList");
                int len = list == null ? 0 : list.length();
                List<Sticker> templates = new ArrayList<>();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        JSONObject item = list == null ? null : list.getJSONObject(i);
                        if (item != null) {
                            templates.add(parseTemplateItem(item, classifyId));
                        }
                    }
                }
                page.setItems(templates);
                page.setTotal(response.optInt("total"));
                page.setNextFrom(response.getLong("nextFrom"));
                boolean isEnd = response.optInt("isEnd") == 1;
                page.setEnd(isEnd);
            }
            return page;
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * 从 JSON 对象解析单个模板项，无分类信息时使用传入的 classifyId
     */
    public
    Sticker parseTemplateItem(JSONObject templateJson, long classifyId) {
        JSONObject category = templateJson.optJSONObject("classify");
        if (category == null) {
            // The long classify id is cast to int, so values above Integer.MAX_VALUE wrap.
            return new Sticker(templateJson, (int) classifyId, "");
        }
        int categoryId = category.optInt("id");
        String categoryName = category.optString("name");
        return new Sticker(templateJson, categoryId, categoryName);
    }

    public
    ClassifyGroup parseClassifyTemplates(JSONObject response) {
        try {
            List<Sticker> templates = new ArrayList<>();
            // A missing classifyId or classifyName defaults to 0 or an empty string.
            long classifyId = response.optLong("classifyId");
            String categoryName = response.optString("classifyName");
            JSONArray array = response.optJSONArray("templates");
            if (array == null) {
                throw new LoadException("templates key not exist");
            }
            int len = array.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Each element must be a JSON object; getJSONObject throws otherwise.
                    JSONObject item = array.getJSONObject(i);
                    templates.add(new Sticker(item, (int) classifyId, categoryName));
                }
            }
            return new ClassifyGroup(classifyId, categoryName, templates, 0, 0, 24, null);
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws the given throwable through the erased type parameter, so checked exceptions leave
     * methods that do not declare them. The return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Format pattern for per-tag cache files; %s is the tag type as a string.
     */
    private
    String TEMPLATE_NEW_CACHE_FILE = "tag_new_cache_file_%s.json";

    /**
     * 获取最新模板列表
     */
    private
    String LATEST_API = "cut/v4/cutout/template/tag/latest";

    /**
     * 从指定标签中获取模板
     */
    private
    String TAG_TYPE_LIST_API = "cut/v4/cutout/template/tag/typeList";

    /**
     * 获取标签列表
     */
    private
    String TAG_LIST_API = "cut/v4/cutout/template/tagList";

    /**
     * 获取最新模板未读数量
     */
    private
    String CUTOUT_UNREAD_NUM_API = "cut/v4/cutout/template/getCutoutLatestUnreadNum";

    /**
     * 按分类获取模板列表
     */
    private
    String TEMPLATE_LIST_API = "cut/v4/cutout/template/list";

    /**
     * 分页获取全部模板
     */
    private
    String TEMPLATE_PAGE_API = "cut/v4/cutout/template/page";

    /**
     * 获取模板分类及模板列表
     */
    private
    String CLASSIFY_API = "cut/v4/cutout/template/classify";

    /**
     * 全部标签
     */
    private
    int T_ALL = -1;

    private
    String GET_TAG_LIST_CACHE_FILE = "tag_list_cache_file.json";

    /**
     * 保存标签的新增模板数量
     */
    private
    String GET_TAG_LIST_CHANGES_COUNT = "get_tag_list_changes_count";

    /**
     * Format pattern for per-tag fetch times, filled the same way as the cache file name.
     */
    private
    String GT_TEMPLATES_KEY = "get_tag_new_time_%s";

    /**
     * 分类缓存时间的键前缀
     */
    private
    String GT_TEMPLATE_CLASSIFY_KEY = "temp_";

    /**
     * 全部数据的拉取时间
     */
    private
    String GET_ALL_DATA_TIME_KEY = "get_all_data_time";

    /**
     * 按分类缓存模板列表的文件名前缀
     */
    private
    String GET_ALL_DATA_CACHE_FILE = "template_cache_file_new.json";

    /**
     * 标签列表的缓存时间
     */
    private static final String GET_TAG_LIST_TIME_KEY = "get_tag_list_time";

    // 按分类缓存模板列表的时间键前缀
    private static final String GT_TEMPLATE_LIST_TIME_KEY = "get_data_time_new";
}
