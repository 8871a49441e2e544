/*
 * Loads one page of signed results and hands it to a SolidCase callback, reading a cached copy
 * first when enabled. loadAd checks the cache, then network and request body, then sends the
 * request through RequestLoader. The reply reaches the static onResponse, which decodes it, maps
 * the server "code" to a ResultCode, and either fills a SignedResult for onSuccess or goes through
 * notifyError. RequestIntervalStore and DiskCache are both keyed by cacheKey. startTime, set by
 * loadAd, is the base for the elapsed time in every stat report, so setters should run before
 * loadAd.
 */
package sdk.mobile.core.kit.feature.solidcase.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import common.base.util.net.NetworkUtils;

import sdk.mobile.core.kit.http.BodyDecoder;
import sdk.mobile.core.kit.http.HttpManager;
import sdk.mobile.core.kit.feature.cache.DiskCache;
import sdk.mobile.core.kit.feature.solidcase.model.SignedRequest.SignedResult;
import sdk.mobile.core.kit.feature.solidcase.model.SolidCase;
import app.editor.base.common.feature.store.helper.RequestIntervalStore;
import sdk.mobile.core.kit.feature.solidcase.net.RequestLoader;
import sdk.mobile.core.kit.feature.solidcase.net.StatReporter;
import sdk.mobile.core.kit.feature.solidcase.parser.ItemParser;
import sdk.mobile.core.kit.feature.solidcase.status.ResultCode;

import org.json.JSONObject;

public final class AdManager {

    public final Context context;

    /**
     * Used as the key for the request-time lookup, the saved response and the DiskCache read, so
     * all three must agree on it.
     */
    public String cacheKey;
    /**
     * Read only in onResponse, where it decides whether a successful page is saved; the cache read
     * in loadAd depends on useCache alone.
     */
    public boolean skipCache;
    /**
     * Left at the Java default of false, so no cache read happens unless a caller turns it on.
     */
    public boolean useCache;
    public String statPage;
    public ItemParser parser;
    /**
     * If reportStat runs before any loadAd, this is still 0 and the reported duration is the full
     * epoch time in milliseconds.
     */
    public long startTime;

    public AdManager(Context context) {
        this.context = context;
    }

    public final void setParser(ItemParser parser) {
        this.parser = parser;
    }

    public final void setStatPage(String statPage) {
        this.statPage = statPage;
    }

    public final void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public final void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public final void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }

    public final boolean isSkipCache() {
        return skipCache;
    }

    public final String getCacheKey() {
        return this.cacheKey;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void loadAd(String requestUrl, String strRequestJson, final SolidCase.Callback<SignedResult> solidCaseCallback) {

        // Set before any early return, so stats from the cache, network and body checks below are
        // timed from here too.
        startTime = System.currentTimeMillis();
        // loadFromCache can call onFinish with stale data and still return false, so a caller may
        // get onFinish followed by onSuccess or onError from the network path.
        if (useCache && loadFromCache(solidCaseCallback)) {
            return;
        }
        if (skipCache || !useCache) {
        }

        // The response is null here, so the stat carries no HTTP code or error message.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            notifyError(ResultCode.CODE_NO_NETWORK, null, solidCaseCallback);
            return;
        }

        if (TextUtils.isEmpty(strRequestJson)) {
            notifyError(ResultCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
            return;
        }

        // requestUrl is captured so onResponse can later remove the HttpManager callback
        // registered under that URL.
        RequestLoader.Companion.getInstance().sendRequest(requestUrl, strRequestJson, response -> onResponse(AdManager.this, solidCaseCallback, requestUrl, response), 1);
    }

    /**
     * A null response returns before the try, so neither the callback, a stat nor removeCallback
     * is reached.
     */
    public static void onResponse(AdManager adManager, SolidCase.Callback<SignedResult> solidCaseCallback, String requestUrl, HttpManager.Response response) {
        if (null == response) {
            return;
        }

        try {
            // Any status other than 200, other 2xx codes included, counts as an error, and the
            // response is passed on so its code reaches the stat.
            if (response.code != 200) {
                adManager.notifyError(ResultCode.CODE_RESPONSE_NOT_OK, response, solidCaseCallback);
            } else {
                String strJson = BodyDecoder.decode(response.body);
                if (!TextUtils.isEmpty(strJson)) {
                    JSONObject jsonObject = new JSONObject(strJson);
                    // getInt and getString throw if "code" or "message" is absent, which ends in
                    // the catch below as CODE_UN_KNOW.
                    int errCode = jsonObject.getInt("code");
                    String errMsg = jsonObject.getString("message");
                    if (errCode == ResultCode.CODE_SUCCESS.getCode()) {
                        SignedResult result = new SignedResult();
                        result.setCode(errCode);
                        // With no "data" object the page fields keep their defaults and nothing is
                        // saved. For data {"pageSize":20,"totalCount":45,"currentPageNo":2} the
                        // result gets 20, 45 and 2; a missing key becomes 0 through optInt.
                        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                        if (null != dataJsonObject) {
                            int pageSize = dataJsonObject.optInt("pageSize");
                            int totalCount = dataJsonObject.optInt("totalCount");
                            int currPageNo = dataJsonObject.optInt("currentPageNo");
                            result.setSize(pageSize);
                            result.setTotalCount(totalCount);
                            result.setCurrentPageNo(currPageNo);
                            // The save depends only on skipCache, not useCache, and happens only
                            // when "data" was present.
                            if (!adManager.isSkipCache()) {
                                RequestIntervalStore.INSTANCE.saveResponse(adManager.getContext(), adManager.getCacheKey(), strJson);
                            }
                        }
                        // The parser receives the whole root object and true; with no parser the
                        // items stay null.
                        result.setItems(adManager.parser == null ? null : adManager.parser.parse(jsonObject, true));
                        // The "200" stat comes after onSuccess, so if the callback throws, the
                        // catch also reports CODE_UN_KNOW and calls onError.
                        solidCaseCallback.onSuccess(result);
                        adManager.reportStat("200", null);
                        return;
                    }
                    if (errCode == ResultCode.CODE_PAGE_SIZE_ERROR.getCode()) {
                        adManager.notifyError(ResultCode.CODE_PAGE_SIZE_ERROR, null, solidCaseCallback);
                        return;
                    }
                    if (errCode == ResultCode.CODE_REQUEST_ERROR.getCode()) {
                        adManager.notifyError(ResultCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
                        return;
                    }
                    // Server codes other than success, page-size and request errors all map to
                    // CODE_RESPONSE_SERVICE_ERROR.
                    adManager.notifyError(ResultCode.CODE_RESPONSE_SERVICE_ERROR, null, solidCaseCallback);
                } else {
                    adManager.notifyError(ResultCode.CODE_RESPONSE_NOT_OK, null, solidCaseCallback);
                }
            }
        } catch (Exception e) {
            // Storing the exception text on the response lets reportStat send it with the
            // CODE_UN_KNOW stat.
            response.errorMessage = e.toString();
            adManager.notifyError(ResultCode.CODE_UN_KNOW, response, solidCaseCallback);
        } finally {
            // Runs after success, error and exception paths alike.
            HttpManager.getInstance().removeCallback(requestUrl);
        }
    }

    /**
     * Returns true only for a stored entry within the hour. A stale entry is still sent to
     * onFinish with fromCache false, and the method returns false. Example: stored 30 minutes ago
     * gives 1,800,000 ms, valid; stored 4,000,000 ms ago is stale.
     */
    public final boolean loadFromCache(SolidCase.Callback<SignedResult> callback) {
        long requestTime = RequestIntervalStore.INSTANCE.getRequestTime(context, this.cacheKey);
        // A time of -1 or lower ends here without touching the callback; a time of 0 passes but
        // makes valid false.
        if (requestTime <= -1) {
            return false;
        }
        // cached data stays valid for one hour
        boolean valid = requestTime > 0 && (System.currentTimeMillis() - requestTime <= 3600000L);
        String cache = DiskCache.getInstance(context).getString(this.cacheKey);
        if (cache == null) {
            return false;
        }

        SignedResult result = new SignedResult();
        try {
            JSONObject jsonObject = new JSONObject(cache);
            int errCode = jsonObject.getInt("code");
            result.setCode(errCode);
            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
            if (dataJsonObject != null) {
                int pageSize = dataJsonObject.optInt("pageSize");
                int totalCount = dataJsonObject.optInt("totalCount");
                int currPageNo = dataJsonObject.optInt("currentPageNo");
                result.setSize(pageSize);
                result.setTotalCount(totalCount);
                result.setCurrentPageNo(currPageNo);
            }
            // The false flag separates a parse of cached data from the true used for a fresh
            // response.
            result.setItems(this.parser == null ? null : this.parser.parse(jsonObject, false));
        } catch (Exception e) {
            // a damaged cache entry leaves the result partly filled
        }

        // fromCache reports freshness, not merely that the data came from the cache.
        result.setFromCache(valid);
        callback.onFinish(result);
        return valid;
    }

    /**
     * The stat is sent before onError, using the numeric code as a string.
     */
    public final void notifyError(ResultCode errCode, HttpManager.Response response, SolidCase.Callback<SignedResult> callback) {
        reportStat(String.valueOf(errCode.getCode()), response);
        callback.onError(errCode);
    }

    public final void reportStat(String statCode, HttpManager.Response response) {
        boolean inApp = context instanceof Activity;
        // Duration is now minus startTime, e.g. loadAd at 1,000 ms and a report at 1,350 ms gives
        // 350; with a null response the code and message are null.
        StatReporter.report(statPage, statCode, response == null ? null : response.code, (System.currentTimeMillis() - startTime), response == null ? null : response.errorMessage);
    }
}
