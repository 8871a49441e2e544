/*
 * Builds JSON request bodies as strings for root, page and classify-page queries. Each builder
 * fills a fresh object, adds a "base_info" object filled by BaseInfoProvider, and returns its
 * text. The two page builders add a version range through applyVersionRange for certain
 * first-level ids. The class keeps no fields, so the shared INSTANCE has no state.
 */
package sdk.mobile.core.kit.feature.solidcase.page;

import sdk.mobile.core.kit.feature.BaseInfoProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder {

    public static final RequestBuilder INSTANCE = new RequestBuilder();

    /**
     * Null ids are left out entirely. "time" makes each string differ between calls, and this
     * builder alone adds "protoVersion". Example: (5, null, null) yields keys rootId, time,
     * base_info and protoVersion.
     */
    public final String buildRootRequest(Integer rootId, Integer oneClassifyId, Integer twoClassifyId) throws JSONException {
        JSONObject requestJson = new JSONObject();
        if (rootId != null) {
            requestJson.put("rootId", rootId);
        }
        if (oneClassifyId != null) {
            requestJson.put("oneClassifyId", oneClassifyId);
        }
        if (twoClassifyId != null) {
            requestJson.put("twoClassifyId", twoClassifyId);
        }
        requestJson.put("time", System.currentTimeMillis());
        JSONObject baseJson = new JSONObject();
        BaseInfoProvider.getInstance().fillBaseInfo(baseJson);
        requestJson.put("base_info", baseJson);
        requestJson.put("protoVersion", 3);
        return requestJson.toString();
    }

    public final String buildPageRequest(Integer oneClassifyId, Integer twoClassifyId, Integer currentPage, Integer pageSize, Integer topPageSize) throws JSONException {
        JSONObject requestJson = new JSONObject();
        // Null class ids are written as -1 so both keys are always present.
        requestJson.put("oneClassifyId", oneClassifyId == null ? -1 : oneClassifyId);
        requestJson.put("twoClassifyId", twoClassifyId == null ? -1 : twoClassifyId);
        // These Integer values go through put(String, Object), which drops the key when the value
        // is null.
        requestJson.put("currentPage", currentPage);
        requestJson.put("pageSize", pageSize);
        requestJson.put("topSize", topPageSize);
        // Unboxing into the int parameter needs this null check; without it a null id would throw.
        if (oneClassifyId != null) {
            applyVersionRange(oneClassifyId, requestJson);
        }
        JSONObject baseJson = new JSONObject();
        BaseInfoProvider.getInstance().fillBaseInfo(baseJson);
        requestJson.put("base_info", baseJson);
        return requestJson.toString();
    }

    /**
     * Only the five listed ids gain versionStart 0 and versionEnd 1; any other id, e.g. 700000,
     * leaves the object unchanged.
     */
    public final void applyVersionRange(int oneClassifyId, JSONObject requestJson) {
        switch (oneClassifyId) {
            case 800000:
                // put can throw the checked JSONException; sneakyThrow passes it on as is, so this
                // method declares no throws clause.
                try {
                    requestJson.put("versionStart", 0);
                    requestJson.put("versionEnd", 1);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
                return;
            case 900000:
                try {
                    requestJson.put("versionStart", 0);
                    requestJson.put("versionEnd", 1);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
                return;
            case 1000000:
                try {
                    requestJson.put("versionStart", 0);
                    requestJson.put("versionEnd", 1);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
                return;
            case 1100000:
                try {
                    requestJson.put("versionStart", 0);
                    requestJson.put("versionEnd", 1);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
                return;
            case 1200000:
                try {
                    requestJson.put("versionStart", 0);
                    requestJson.put("versionEnd", 1);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
                return;
            default:
        }
    }

    /**
     * Unlike buildPageRequest, null ids are not replaced with -1, so put drops those keys. It also
     * has no "topSize" and adds "threeClassifyId".
     */
    public final String buildClassifyPageRequest(Integer oneClassifyId, Integer twoClassifyId, Integer threeClassifyId, Integer currentPage, Integer pageSize) throws JSONException {
        JSONObject requestJson = new JSONObject();
        requestJson.put("oneClassifyId", oneClassifyId);
        requestJson.put("twoClassifyId", twoClassifyId);
        requestJson.put("threeClassifyId", threeClassifyId);
        requestJson.put("currentPage", currentPage);
        requestJson.put("pageSize", pageSize);
        if (oneClassifyId != null) {
            applyVersionRange(oneClassifyId, requestJson);
        }
        JSONObject baseJson = new JSONObject();
        BaseInfoProvider.getInstance().fillBaseInfo(baseJson);
        requestJson.put("base_info", baseJson);
        return requestJson.toString();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" to end a branch.
        throw (T) thrown;
    }
}
