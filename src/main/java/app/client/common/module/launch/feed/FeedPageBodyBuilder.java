/*
 * Fills the JSON body for one feed page request; FeedRepository.fetchPage passes an instance to
 * NetworkApi.postJsonChecked, which calls invoke with the body object. The page number and
 * dataType string are fixed at construction, and any page after the first reads the batch id
 * stored from the previous response.
 */
package app.client.common.module.launch.feed;

import app.ui.home.main.feed.data.FeedConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 构造 getPage 的请求参数。
 */
final class FeedPageBodyBuilder extends Lambda implements Function1 {

    private final long page;
    private final String dataType;

    FeedPageBodyBuilder(final long currentPage, final String dataTypeParam) {
        super(1);
        this.page = currentPage;
        this.dataType = dataTypeParam;
    }

    private void applyParams(final JSONObject it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            // Page 0 sends downOrUp 1 and batchId 0, while any other page sends downOrUp 0 and
            // FeedRepository's stored batch id; for example, page 2 after a response carrying
            // batchId 57 sends 57.
            it.put("downOrUp", page != 0 ? 0 : 1);
            it.put("currentPage", page);
            it.put("pageSize", FeedConfig.INSTANCE.getPageSize());
            it.put("batchId", page != 0 ? FeedRepository.getLastBatchId() : 0);

            // dataType must be a JSON array string and null falls back to "[1]"; text that doesn't
            // parse makes JSONArray throw JSONException, which sneakyThrow rethrows out of invoke.
            final String dt = dataType != null ? dataType : "[1]";
            it.put("dataType", new JSONArray(dt));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object invoke(final Object object) {
        applyParams((JSONObject) object);
        return Unit.INSTANCE;
    }

    // 不声明即抛出受检异常（JSONException）
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
