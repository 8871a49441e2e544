/*
 * Requests feed pages from the feed host's feed/v1/getPage endpoint and parses each response into
 * FeedBean items. fetchPage builds the body with FeedPageBodyBuilder and parses through
 * FeedPageFetcher, which calls back into parsePage. parsePage stores the response's batchId in the
 * static lastBatchId, and the next request for a page other than 0 sends it back, so the batch id
 * sent always reflects whichever response was parsed last.
 */
package app.client.common.module.launch.feed;

import camera.app.base.common.host.HostConfig;
import app.ui.home.main.feed.bean.FeedBean;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.client.common.network.http.NetworkApi;
import sdk.core.common.network.api.PagedResult;
import com.bramerel.edit.materialugc.bean.MaterialBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Feed 分页：feed/v1/getPage。
 */
public final class FeedRepository {

    /**
     * Shared by all requests; overwritten on every JSONObject response, with 0 when batchId is
     * absent.
     */
    public static long lastBatchId;

    public final static FeedRepository INSTANCE = new FeedRepository();

    /**
     * @param dataType JSON 数组字符串，为 null 时使用 "[1]"
     */
    public final PagedResult<FeedBean> fetchPage(
            long currentPage,
            String dataType
    ) {
        return NetworkApi.postJsonChecked(HostConfig.getFeedHost() + "feed/v1/getPage",
                new FeedPageBodyBuilder(currentPage, dataType), FeedPageFetcher.INSTANCE);
    }

    /**
     * Default-argument form: bit 1 of mask resets currentPage to 0 and bit 2 resets dataType to
     * null, so mask 3 fetches page 0 with dataType "[1]".
     */
    public static /* synthetic */ PagedResult fetchPage$default(FeedRepository repository, long currentPage, String dataType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            currentPage = 0;
        }
        if ((mask & 2) != 0) {
            dataType = null;
        }
        return repository.fetchPage(currentPage, dataType);
    }

    public static final PagedResult parsePageEntry(FeedRepository repository, Object data) {
        return repository.parsePage(data);
    }

    public final PagedResult<FeedBean> parsePage(final Object data) {
        // A response that isn't a JSONObject yields a page with default fields and an empty items
        // list.
        PagedResult<FeedBean> paged = new PagedResult<>();
        List<FeedBean> items = new ArrayList<>();
        if (data instanceof JSONObject) {
            JSONObject resp = (JSONObject) data;
            paged.setCurrentPage(resp.optLong("currentPage", 0));
            // hasMore is true only when "ie" equals 1; a missing key or any other value means no
            // more pages.
            paged.setHasMore(1 == resp.optInt("ie", 0));
            lastBatchId = resp.optLong("batchId", 0);
            long sessionId = resp.optLong("session_id", 0);

            JSONArray itemsArray = resp.optJSONArray("items");
            // With no items array, the page is returned carrying only the header fields, and
            // setItems below is not reached.
            if (null == itemsArray) {
                return paged;
            }
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject feedItem = itemsArray.optJSONObject(i);
                if (null == feedItem) {
                    continue;
                }

                // Only dt 1 (material) and dt 3 (sticker with a classify object) become items;
                // other types and non-object entries are dropped, so the list can be shorter than
                // the array.
                int dt = feedItem.optInt("dt");
                switch (dt) {
                    case 1: {
                        MaterialBean purchaseGood = new MaterialBean(feedItem);
                        // Materials with category code 1100000 are left out, and the kept ones
                        // carry the response's session_id.
                        if (purchaseGood.getCategoryCode() == 1100000) {
                            break;
                        }
                        purchaseGood.setSessionId(sessionId);
                        items.add(new FeedBean(dt, purchaseGood));
                        break;
                    }
                    case 3: {
                        Sticker feedCategory = parseCategory(feedItem);
                        if (null == feedCategory) {
                            break;
                        }
                        // The sticker keeps the session id as a string in its local path field.
                        feedCategory.setLocalPath(String.valueOf(sessionId));
                        items.add(new FeedBean(dt, feedCategory));
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        paged.setItems(items);
        return paged;
    }

    /**
     * Returns null when the item has no "classify" object; otherwise a missing id defaults to 0.
     */
    public final Sticker parseCategory(JSONObject feedItem) {
        JSONObject category = feedItem.optJSONObject("classify");
        if (null == category) {
            return null;
        }
        int categoryId = category.optInt("id");
        String categoryName = category.optString("name");
        return new Sticker(feedItem, categoryId, categoryName);
    }

    public static final long getLastBatchId() {
        return lastBatchId;
    }
}
