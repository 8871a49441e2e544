/*
 * Loads one page of category content. load may first serve a cached copy; it then checks
 * connectivity and sends the request through HttpRequester, whose callback runs handleResponse.
 * The cache path and the network path both fill a SignedAltResult from the same "data" fields and
 * let the configured ResultParser build the item list. Each outcome is reported with a status code
 * and the time elapsed since load set startTime. The setters are read by load and its callbacks,
 * so they should be called before load.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.page;

import android.content.Context;
import android.text.TextUtils;

import app.media.sdk.core.http.RequestManager;
import app.media.sdk.core.http.ResponseDecoder;
import app.media.sdk.core.module.cache.ResponseCache;
import app.media.sdk.core.module.catalog.code.ResultCode;
import app.media.sdk.core.module.catalog.contract.ResultParser;
import app.media.sdk.core.module.catalog.result.SolidCaseResults.SignedAltResult;
import app.media.sdk.core.module.catalog.result.callback.SolidCaseCallback;
import app.media.sdk.core.module.catalog.service.HttpRequester;
import app.editor.base.common.feature.store.helper.RequestIntervalStore;
import app.media.sdk.core.module.catalog.service.RequestReporter;

import lib.common.base.net.NetworkUtils;

import org.json.JSONObject;

public final class CategoryRequest {
    public final Context context;
    /**
     * When true, handleResponse does not save a successful response.
     */
    public boolean fromCache;
    /**
     * Defaults to true; it gates both the cache read in load and the save in handleResponse.
     */
    public boolean saveToCache;
    public long startTime;
    /**
     * Only passed to RequestReporter; the address actually requested is load's requestUrl
     * argument.
     */
    public String url;
    public String cacheKey;
    public boolean useCache;
    /**
     * When null, both paths set the result's items to null.
     */
    public ResultParser parser;

    public CategoryRequest(Context context) {
        this.context = context;
        this.saveToCache = true;
    }

    public final Context getContext() {
        return context;
    }

    public final void reportResult(String statusCode, RequestManager.Response serverResult) {
        // The HTTP code and error are sent only when serverResult is given. The success path
        // passes null, so only "200" and the elapsed time are reported.
        RequestReporter.report(this.url, statusCode, serverResult == null ? null : Integer.valueOf(serverResult.code), System.currentTimeMillis() - this.startTime, serverResult == null ? null : serverResult.error);
    }

    public final void notifyError(ResultCode everyType, RequestManager.Response serverResult,
                                  SolidCaseCallback<SignedAltResult> solidCaseCallback) {
        // The report is filed before the callback runs.
        reportResult(String.valueOf(everyType.getCode()), serverResult);
        solidCaseCallback.onError(everyType);
    }

    public final void setUrl(String str) {
        url = str;
    }

    public final void setCacheKey(String str) {
        cacheKey = str;
    }

    public final void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public final boolean isFromCache() {
        return fromCache;
    }

    public final void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public final void setParser(ResultParser parser) {
        this.parser = parser;
    }

    public final String getCacheKey() {
        return cacheKey;
    }

    public final void setSaveToCache(boolean saveToCache) {
        this.saveToCache = saveToCache;
    }

    public final boolean loadFromCache(SolidCaseCallback<SignedAltResult> solidCaseCallback) {
        // A stored time of -1 or less means no recorded request, so the cache is not read at all.
        long requestTime = RequestIntervalStore.INSTANCE.getRequestTime(context, cacheKey);
        if (requestTime <= -1) {
            return false;
        }
        // cached data counts as fresh for one hour after the last request
        boolean isFresh = requestTime > 0 && System.currentTimeMillis() - requestTime <= 3600000;
        // Worked case: a request 30 minutes ago gives 1,800,000 ms, which is within 3,600,000, so
        // isFresh is true. A stored time of 0 makes isFresh false, but the cached copy is still
        // delivered.
        String cached = ResponseCache.get(context).read(cacheKey);
        if (cached == null) {
            return false;
        }
        SignedAltResult developSolidCaseResult = new SignedAltResult();
        // Any failure below is swallowed; the result keeps only the fields set before it and is
        // still passed to onCacheResult.
        try {
            JSONObject jsonObject = new JSONObject(cached);
            int code = jsonObject.getInt("code");
            // A cached non-success code leaves the result without code, fields or items.
            if (code == ResultCode.CODE_SUCCESS.getCode()) {
                developSolidCaseResult.setCode(code);
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    developSolidCaseResult.setPageSize(data.optInt("pageSize"));
                    developSolidCaseResult.setTotalCount(data.optInt("totalCount"));
                    developSolidCaseResult.setClassifyName(data.optString("classifyName"));
                    developSolidCaseResult.setBanner(data.optString("banner"));
                    developSolidCaseResult.setAuthor(data.optString("author"));
                    developSolidCaseResult.setParentName(data.optString("parentName"));
                }
                ResultParser resultParser = parser;
                // This passes false as saveToCache, whereas the network path passes true.
                developSolidCaseResult.setItems(resultParser == null ? null : resultParser.parse(jsonObject, false));
            }
        } catch (Exception unused) {
        }
        developSolidCaseResult.setCacheFresh(isFresh);
        solidCaseCallback.onCacheResult(developSolidCaseResult);
        // True tells load to skip the network. A stale copy is still shown through onCacheResult,
        // and load then fetches fresh data.
        return isFresh;
    }

    /**
     * This method is static and takes the request explicitly; the lambda in load calls it with the
     * response.
     */
    public static final void handleResponse(CategoryRequest darCategoryRequest, SolidCaseCallback<SignedAltResult> solidCaseCallback, String requestUrl, RequestManager.Response serverResult) {
        // Without a response the error is reported and the URL is removed from RequestManager
        // before returning.
        if (serverResult == null) {
            darCategoryRequest.notifyError(ResultCode.CODE_RESPONSE_NOT_OK, null, solidCaseCallback);
            RequestManager.getInstance().remove(requestUrl);
            return;
        }
        try {
            try {
                // A non-200 status passes serverResult along, so its code and error reach
                // RequestReporter.
                if (serverResult.code != 200) {
                    darCategoryRequest.notifyError(ResultCode.CODE_RESPONSE_NOT_OK, serverResult, solidCaseCallback);
                    return;
                }
                String strJson = ResponseDecoder.decode(serverResult.body);
                // An empty or null decoded body is reported with no response attached.
                if (TextUtils.isEmpty(strJson)) {
                    darCategoryRequest.notifyError(ResultCode.CODE_RESPONSE_NOT_OK, null, solidCaseCallback);
                    return;
                }
                JSONObject jsonObject = new JSONObject(strJson);
                int code = jsonObject.getInt("code");
                // getString throws when "message" is missing, so such a reply ends in CODE_UN_KNOW
                // even if its code means success.
                String string = jsonObject.getString("message");
                if (code == ResultCode.CODE_SUCCESS.getCode()) {
                    SignedAltResult developSolidCaseResult = new SignedAltResult();
                    developSolidCaseResult.setCode(code);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        developSolidCaseResult.setPageSize(data.optInt("pageSize"));
                        developSolidCaseResult.setTotalCount(data.optInt("totalCount"));
                        developSolidCaseResult.setClassifyName(data.optString("classifyName"));
                        developSolidCaseResult.setBanner(data.optString("banner"));
                        developSolidCaseResult.setAuthor(data.optString("author"));
                        developSolidCaseResult.setParentName(data.optString("parentName"));
                        // The raw JSON is stored only when a "data" object exists, saveToCache is
                        // true and fromCache is false.
                        if (darCategoryRequest.saveToCache && !darCategoryRequest.isFromCache()) {
                            RequestIntervalStore.INSTANCE.saveResponse(darCategoryRequest.getContext(), darCategoryRequest.getCacheKey(), strJson);
                        }
                    }
                    ResultParser resultParser = darCategoryRequest.parser;
                    developSolidCaseResult.setItems(resultParser == null ? null : resultParser.parse(jsonObject, true));
                    solidCaseCallback.onSuccess(developSolidCaseResult);
                    darCategoryRequest.reportResult("200", null);
                    return;
                }
                // Server codes for page-size and request errors map to the matching ResultCode;
                // any other code becomes CODE_RESPONSE_SERVICE_ERROR.
                if (code == ResultCode.CODE_PAGE_SIZE_ERROR.getCode()) {
                    darCategoryRequest.notifyError(ResultCode.CODE_PAGE_SIZE_ERROR, null, solidCaseCallback);
                    return;
                }
                if (code == ResultCode.CODE_REQUEST_ERROR.getCode()) {
                    darCategoryRequest.notifyError(ResultCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
                    return;
                }
                darCategoryRequest.notifyError(ResultCode.CODE_RESPONSE_SERVICE_ERROR, null, solidCaseCallback);
            } catch (Exception e) {
                // The exception text is stored on the response so reportResult sends it together
                // with the HTTP code.
                serverResult.error = e.toString();
                darCategoryRequest.notifyError(ResultCode.CODE_UN_KNOW, serverResult, solidCaseCallback);
            }
        } finally {
            // This runs on every path, including the early returns above. The null case removes
            // the URL itself because it returns before this try.
            RequestManager.getInstance().remove(requestUrl);
        }
    }

    public final void load(String requestUrl, String str, SolidCaseCallback<SignedAltResult> solidCaseCallback) {
        // This is set before the cache lookup, so reported durations include the time spent on the
        // cache.
        startTime = System.currentTimeMillis();
        // The cache is tried only when both flags are true. A fresh hit ends load with no network
        // call.
        if (saveToCache && useCache && loadFromCache(solidCaseCallback)) {
            return;
        }
        if (!fromCache) {
            boolean useCache = this.useCache;
        }
        if (!NetworkUtils.isConnected(context)) {
            notifyError(ResultCode.CODE_NO_NETWORK, null, solidCaseCallback);
        } else {
            // An empty request body fails with CODE_REQUEST_ERROR before any request is sent.
            if (TextUtils.isEmpty(str)) {
                notifyError(ResultCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
                return;
            }
            HttpRequester requester = HttpRequester.Companion.getInstance();
            // requestUrl is captured so handleResponse removes the same entry from RequestManager.
            requester.request(requestUrl, str, response -> handleResponse(CategoryRequest.this, solidCaseCallback, requestUrl, response), 1);
        }
    }
}
