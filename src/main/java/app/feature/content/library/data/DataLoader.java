package app.feature.content.library.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import android.text.TextUtils;

import platform.prefs.util.SpUtils;

import app.feature.content.library.data.remote.RequestHelper;
import app.feature.content.library.data.remote.filter.PagingFilter;
import app.feature.content.library.data.remote.model.BaseItem;
import app.feature.content.library.data.remote.model.ListItem;
import app.media.common.material.remote.api.model.ListResult;
import app.feature.content.library.data.remote.model.ResourceItem;
import app.common.base.util.StringDecoder;
import sdk.core.common.network.api.LoadException;
import app.common.base.util.storage.cache.CacheStore;
import app.common.base.data.repository.base.BaseRepository;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据层：负责从服务端拉取列表、解析结果并写入缓存。
 * <p>
 * 分页结果通过 {@link #getSuccessListener()} 交给调用方，失败信息通过 {@link #getFailListener()} 交给调用方。
 */
public final class DataLoader extends BaseRepository {

    /** 用于 {@link #buildBaseUrl()} 解析接口基址的键。 */
    public final String baseKey = StringDecoder.decode("");

    /** 基础列表接口（{@link #fetchList}）的路径。 */
    public final String listEndpoint;

    /** HOME 分页列表（{@link #parseExtendedPage} 解析）的接口路径。 */
    public final String primaryEndpoint;

    /** FEED 及第三路分页列表（{@link #parseBasicPage} 解析）的接口路径。 */
    public final String feedEndpoint;

    /** 基础列表 vip=0 时使用的 key；其他值使用 {@link #secondaryCacheKey}。 */
    public String listCacheKey;

    /** 基础列表 vip 非 0 时使用的 key。 */
    public String secondaryCacheKey;

    /** HOME 分页（{@code loadPage(0, …)}）的缓存 key。 */
    public String homeCacheKey;

    /** FEED 分页（{@code loadPage(1, …)}）缓存 key。 */
    public String feedCacheKey;

    /** 第三路分页（{@code loadPage(2, …)}）的缓存 key。 */
    public String thirdCacheKey;

    /**
     * 分页加载成功（含缓存命中）时的回调。
     */
    public Function1<? super ListResult, Unit> successListener;

    /**
     * 分页加载失败时的回调，参数为错误码与错误信息。
     */
    public Function2<? super Integer, ? super String, Unit> failListener;

    public DataLoader() {
        // 解码结果未使用
        StringDecoder.decode("");
        listEndpoint = StringDecoder.decode("");
        primaryEndpoint = StringDecoder.decode("");
        feedEndpoint = StringDecoder.decode("");
        listCacheKey = StringDecoder.decode("");
        secondaryCacheKey = StringDecoder.decode("");
        homeCacheKey = StringDecoder.decode("");
        feedCacheKey = StringDecoder.decode("");
        thirdCacheKey = StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * 基础列表加载回调。
     */
    public interface Callback<T> {

        void onSuccess(T result);
        void onFail(int code, String msg);
    }

    /**
     * 拼出接口 baseUrl。
     *
     * <p>通过 {@link CacheConfig#resolveUrl(String)} 由 {@link #baseKey} 解析出请求基址。
     */
    public final String buildBaseUrl() {
        String base = CacheConfig.resolveUrl(baseKey);
        Intrinsics.checkNotNullExpressionValue(base, StringDecoder.decode(""));
        return base;
    }

    /**
     * 加载基础列表。
     *
     * <p>逻辑：
     * <ol>
     *   <li>按 vip 选缓存 key；</li>
     *   <li>读 prefs 中的缓存时间，判断是否过期；</li>
     *   <li>命中且内容非空则直接回调缓存；否则走网络；</li>
     *   <li>请求失败时将 {@link #cacheStamp} 置为 -1。</li>
     * </ol>
     *
     */
    public final void fetchList(int vip,Callback<java.util.List<ListItem>> cb) throws LoadException {
        Intrinsics.checkNotNullParameter(cb, StringDecoder.decode(""));

        // 1) 根据 vip 选用对应缓存键。
        String cacheKey = vip == 0 ? listCacheKey : secondaryCacheKey;
        long cacheAt = SpUtils.getLong3(jalrito.wslo.deassof.Api.getContext(),
                StringDecoder.decode(""),
                cacheKey,
                0L);

        // 2) 缓存未过期且非空时直接返回缓存数据。
        if (cacheAt != 0L) {
            long ttlSec = (System.currentTimeMillis() - cacheAt) / 1000;
            if (ttlSec <= 3600 * CacheConfig.getCacheHours()) { // hours
                String cacheJson = CacheStore.getInstance(jalrito.wslo.deassof.Api.getContext()).get(cacheKey);
                try {
                    if (!TextUtils.isEmpty(cacheJson)) {
                        List<ListItem> list = parseItemList(new JSONObject(cacheJson));
                        if (!list.isEmpty()) {
                            cb.onSuccess(list);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                    // 缓存损坏时忽略，直接走网络兜底。
                }
            }
        }

        // 3) 缓存不可用时发起网络请求，并回写缓存。
        RequestHelper.query(buildBaseUrl() + listEndpoint,
                params -> addPagingParams(vip, params),
                data -> parseAndCacheList(this, cacheKey, data),
                new RequestHelper.Callback2<java.util.List<ListItem>>() {
                    @Override
                    public void onSuccess(java.util.List<ListItem> data) {
                        Intrinsics.checkNotNullParameter(data, StringDecoder.decode(""));
                        cb.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        cb.onFail(code, msg);
                        setCacheStamp(DataLoader.this, -1L);
                    }
                }
            );
    }

    /**
     * 解析基础列表响应；响应非空时刷新缓存时间戳并写入缓存。
     */
    public static final List<ListItem> parseAndCacheList(DataLoader loader, String cacheKey, Object data) {
        List<ListItem> list = null;
        if (data instanceof JSONObject) {
            String arrStr = data.toString();
            if (!TextUtils.isEmpty(arrStr)) {
                // 请求成功后刷新缓存时间戳。
                SpUtils.putLongCompat(jalrito.wslo.deassof.Api.getContext(),
                        StringDecoder.decode(""),
                        cacheKey,
                        System.currentTimeMillis());
                CacheStore.getInstance(jalrito.wslo.deassof.Api.getContext()).put(cacheKey, data.toString());
            }
            list = loader.parseItemList((JSONObject) data);
        }
        return list;
    }

    /**
     * 首页列表入口。
     *
     * <p>等同于 {@code fetchList(0, cb)}。
     */
    public final void loadHomeList(Callback<java.util.List<ListItem>> cb) throws LoadException {
        fetchList(0, cb);
    }

    /**
     * 返回分页成功回调，未设置时为 null。
     */
    public final Function1<ListResult, Unit> getSuccessListener() {
        return (Function1<ListResult, Unit>) this.successListener;
    }

    public final Function2<Integer, String, Unit> getFailListener() {
        return (Function2<Integer, String, Unit>) this.failListener;
    }

    public final void setSuccessListener(Function1<? super ListResult, Unit> listener) {
        this.successListener = listener;
    }

    public final void setFailListener(Function2<? super Integer, ? super String, Unit> listener) {
        this.failListener = listener;
    }

    /**
     * 解析基础列表接口返回，输出纯数据实体列表。
     */
    public final java.util.List<ListItem> parseItemList(JSONObject json) {
        try {
            JSONArray arr = json.getJSONArray(StringDecoder.decode(""));
            int size = arr.length();
            ArrayList<ListItem> mlist = new ArrayList<ListItem>();
            if (size > 0) {
                int i = 0;
                do {
                    int next = i + 1;
                    Object element = arr.get(i);
                    if (element == null) {
                        throw new NullPointerException(StringDecoder.decode(""));
                    }

                    JSONObject itemJson = (JSONObject) element;
                    int type = itemJson.getInt(StringDecoder.decode(""));
                    String id = itemJson.getString(StringDecoder.decode(""));
                    Intrinsics.checkNotNullExpressionValue(id, StringDecoder.decode(""));
                    String desc = itemJson.optString(StringDecoder.decode(""));
                    mlist.add(new ListItem(type, id, desc));
                    i = next;
                } while (i < size);
            }

            // 列表非空时在首位插入一项类型为 2 的条目。
            int size1 = mlist.size();
            if (size1 != 0) {
                String typeName = StringDecoder.decode("");
                mlist.add(0, new ListItem(2, typeName, null, 4, null));
            }

            return mlist;
        }  catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * 解析条目基础字段及附加字段。
     */
    public final ResourceItem parseItemBase(JSONObject json) {
        int id = json.optInt(StringDecoder.decode(""));
        int type = json.optInt(StringDecoder.decode(""));
        String key = json.optString(StringDecoder.decode(""));
        String label = json.optString(StringDecoder.decode(""));
        ResourceItem item = new ResourceItem(id, type, key, label);
        item.setExtra(json.optString(StringDecoder.decode("")));
        return item;
    }

    /**
     * 解析条目基础字段。
     */
    public final ResourceItem createBaseItem(JSONObject json) {
        int id = json.optInt(StringDecoder.decode(""));
        int type = json.optInt(StringDecoder.decode(""));
        String key = json.optString(StringDecoder.decode(""));
        String label = json.optString(StringDecoder.decode(""));
        return new ResourceItem(id, type, key, label);
    }

    /**
     * 在 {@link #parseItemBase(JSONObject)} 的基础上解析条目的扩展字段。
     */
    public final ResourceItem parseItem(JSONObject json) {
        ResourceItem item = parseItemBase(json);
        item.setName(json.optString(StringDecoder.decode("")));
        item.setTitle(json.optString(StringDecoder.decode("")));
        item.setResUrl(json.optString(StringDecoder.decode("")));
        item.setAuthorId(json.optInt(StringDecoder.decode("")));
        item.setCatId(json.optString(StringDecoder.decode("")));
        item.setAuthorPortrait(json.optString(StringDecoder.decode("")));
        item.setTop(1 == json.optInt(StringDecoder.decode("")));
        item.setLockType(json.optInt(StringDecoder.decode("")));
        item.setPrice(json.optDouble(StringDecoder.decode("")));
        item.setSize(json.optLong(StringDecoder.decode("")));
        return item;
    }

    public final ResourceItem parseFullItem(JSONObject json) {
        ResourceItem item = createBaseItem(json);
        item.setName(json.optString(StringDecoder.decode("")));
        item.setTitle(json.optString(StringDecoder.decode("")));
        item.setResUrl(json.optString(StringDecoder.decode("")));
        item.setAuthorId(json.optInt(StringDecoder.decode("")));
        item.setCatId(json.optString(StringDecoder.decode("")));
        item.setAuthorPortrait(json.optString(StringDecoder.decode("")));
        item.setTop(1 == json.optInt(StringDecoder.decode("")));
        item.setLockType(json.optInt(StringDecoder.decode("")));
        item.setPrice(json.optDouble(StringDecoder.decode("")));
        item.setSize(json.optLong(StringDecoder.decode("")));
        return item;
    }

    /**
     * 解析 FEED 与第三路分页响应，条目经 {@link #parseFullItem(JSONObject)} 解析。
     */
    public final ListResult parseBasicPage(JSONObject json) {
        try {
            boolean flag = json.getBoolean(StringDecoder.decode(""));
            JSONArray arr = json.getJSONArray(StringDecoder.decode(""));
            int size = arr.length();
            ArrayList<ResourceItem> list = new ArrayList<ResourceItem>();
            if (size > 0) {
                int i = 0;
                do {
                    int next = i + 1;
                    Object element = arr.get(i);
                    if (element == null) {
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                    list.add(parseFullItem((JSONObject) element));
                    i = next;
                } while (i < size);
            }
            return new ListResult(flag, (List) list);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * 解析 HOME 分页响应，条目经 {@link #parseItem(JSONObject)} 解析，{@code getContentKey()} 为空的条目被跳过。
     */
    public final ListResult parseExtendedPage(JSONObject json) {
        try {
            boolean flag = json.getBoolean(StringDecoder.decode(""));
            JSONArray arr = json.getJSONArray(StringDecoder.decode(""));
            int size = arr.length();
            ArrayList list = new ArrayList<>();
            if (size > 0) {
                int i = 0;
                do {
                    int next = i + 1;
                    Object element = arr.get(i);
                    if (element == null) {
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                    BaseItem item = parseItem((JSONObject) element);
                    if (!TextUtils.isEmpty(item.getContentKey())) {
                        list.add(item);
                    }
                    i = next;
                } while (i < size);
            }
            return new ListResult(flag, list);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final void setCacheStamp(DataLoader dataLoader, long value) {
        dataLoader.cacheStamp = value;
    }

    /**
     * 基础列表请求失败时置为 -1。
     */
    public volatile long cacheStamp;

    public final void loadPage(int pageType, PagingFilter requestFilter, boolean isManualRefresh) throws LoadException {
        Intrinsics.checkNotNullParameter(requestFilter, StringDecoder.decode(""));
        BooleanRef refreshFlag = new BooleanRef();
        String cacheKey;
        if (pageType != 0) {
            if (pageType != 1) {
                if (pageType != 2) {
                    cacheKey = "";
                } else {
                    refreshFlag.element = true;
                    cacheKey = thirdCacheKey;
                }
            } else {
                cacheKey = feedCacheKey;
            }
        } else {
            cacheKey = homeCacheKey;
        }

        // 1) 筛选条件满足且非手动刷新（或第三路）时先读缓存。
        if ((requestFilter.getThird() == 1 && requestFilter.getFirst() == 1 && !isManualRefresh) || refreshFlag.element) {
            long cacheAt = SpUtils.getLong3(jalrito.wslo.deassof.Api.getContext(),
                    StringDecoder.decode(""),
                    cacheKey,
                    0L);
            if (cacheAt != 0L) {
                long ttlSec = (System.currentTimeMillis() - cacheAt) / 1000;
                if (ttlSec <= 3600 * CacheConfig.getCount()) { // hours
                    String cacheJson = CacheStore.getInstance(jalrito.wslo.deassof.Api.getContext()).get(cacheKey);
                    try {
                        if (!TextUtils.isEmpty(cacheJson)) {
                            ListResult result = pageType == 0
                                    ? parseExtendedPage(new JSONObject(cacheJson))
                                    : parseBasicPage(new JSONObject(cacheJson));
                            if (!result.getItems().isEmpty()) {
                                Function1<? super ListResult, Unit> listener = successListener;
                                if (listener != null) {
                                    listener.invoke(result);
                                }
                                return;
                            }
                        }
                    } catch (Exception ignored) {
                        // 忽略 JSON 损坏等异常。
                    }
                }
            }
        }

        // 2) 缓存未命中或不允许读缓存时访问网络并刷新缓存。
        RequestHelper.query(
                buildBaseUrl() + (pageType == 0 ? primaryEndpoint : feedEndpoint),
                p -> putFilterParams(requestFilter, p),
                data -> {
                    return parseResult(requestFilter, refreshFlag, this, cacheKey, pageType, data);
                },
                new RequestHelper.Callback2<ListResult>() {
                    @Override
                    public void onSuccess(ListResult data) {
                        Intrinsics.checkNotNullParameter(data, StringDecoder.decode(""));
                        Function1<ListResult, Unit> listener = getSuccessListener();
                        if (listener != null) {
                            listener.invoke(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Function2<Integer, String, Unit> failListener = getFailListener();
                        if (failListener != null) {
                            failListener.invoke(code, msg);
                        }
                    }
                }
        );
    }

    public static final ListResult parseResult(PagingFilter filterSnapshot, BooleanRef usePagesCache, DataLoader cacheWriter, String cacheKey, int pageType, Object data) {
        ListResult result = null;
        if (data instanceof JSONObject) {
            String resultStr = data.toString();
            boolean hasData = !TextUtils.isEmpty(resultStr);
            if (hasData && (filterSnapshot.getThird() == 1 && filterSnapshot.getFirst() == 1 || usePagesCache.element)) {
                SpUtils.putLongCompat(jalrito.wslo.deassof.Api.getContext(), StringDecoder.decode(""), cacheKey, System.currentTimeMillis());
                CacheStore.getInstance(jalrito.wslo.deassof.Api.getContext())
                        .put(cacheKey, data.toString());
            }
            result =
                    pageType == 0 ? cacheWriter.parseExtendedPage((JSONObject) data) : cacheWriter.parseBasicPage((JSONObject) data);
        }
        return result;
    }

    /**
     * 写入基础列表请求的类型与分页参数。
     */
    public static final void addPagingParams(int vip, JSONObject params) {
        try {

            Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), vip == 0 ? 6 : 3);
            JSONObject page = new JSONObject();
            page.put(StringDecoder.decode(""), 1);
            page.put(StringDecoder.decode(""), 20);
            params.put(StringDecoder.decode(""), page);
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    public static final void putFilterParams(PagingFilter filter, JSONObject params) {
        try {
               Intrinsics.checkNotNullParameter(filter, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
            JSONObject query = new JSONObject();
            query.put(StringDecoder.decode(""), filter.getFirst());
            query.put(StringDecoder.decode(""), filter.getSecond());
            params.put(StringDecoder.decode(""), query);
            if (filter.getThird() != -1) {
                int newX = filter.getThird();
                params.put(StringDecoder.decode(""), newX);
            }
            if (filter.getFourth() != -1) {
                int newY = filter.getFourth();
                params.put(StringDecoder.decode(""), newY);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);

        }
    }

    /** 不声明受检异常地重新抛出。 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
