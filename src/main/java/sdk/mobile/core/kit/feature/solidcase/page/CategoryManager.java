/*
 * Loads a category list into a CategoryResult, following the same cache, network and response
 * steps as the page loader but with a different cache policy. Caching is on by default.
 * loadFromCache reports only fresh entries, and a response is saved only when caching is on and
 * "data" is a non-empty array. On any error, notifyError falls back to the stored entry regardless
 * of age and delivers it through onSuccess if it has items. startTime, set in loadAd, times every
 * stat report.
 */
package sdk.mobile.core.kit.feature.solidcase.page;

import android.content.Context;
import android.text.TextUtils;

import common.base.util.net.NetworkUtils;

import sdk.mobile.core.kit.http.BodyDecoder;
import sdk.mobile.core.kit.http.HttpManager;
import sdk.mobile.core.kit.feature.cache.DiskCache;
import soldenor.oflfjased.deassof.mimerel.ie.sa.sssiswod.CategoryRequest.CategoryResult;
import sdk.mobile.core.kit.feature.solidcase.model.SolidCase;
import app.editor.base.common.feature.store.helper.RequestIntervalStore;
import sdk.mobile.core.kit.feature.solidcase.net.RequestLoader;
import sdk.mobile.core.kit.feature.solidcase.net.StatReporter;
import sdk.mobile.core.kit.feature.solidcase.parser.ItemParser;
import sdk.mobile.core.kit.feature.solidcase.status.ResultCode;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryManager {

    /**
     * Set to true in the constructor, so reads, saves and the error fallback are all active unless
     * switched off.
     */
    public boolean useCache;
    public String cacheKey;
    public String statPage;
    public long startTime;
    public final Context context;
    public ItemParser parser;

    public CategoryManager(Context context) {
        this.context = context;
        this.useCache = true;
    }

    public final void setCacheKey(String requestKey) {
        this.cacheKey = requestKey;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setUseCache(boolean value) {
        this.useCache = value;
    }

    /**
     * Elapsed time is measured from startTime; a null response leaves code and message null.
     */
    public final void reportStat(String statCode, HttpManager.Response response) {
        StatReporter.report(statPage, statCode, response == null ? null : response.code, (System.currentTimeMillis() - startTime), response == null ? null : response.errorMessage);
    }

    public final void setParser(ItemParser parser) {
        this.parser = parser;
    }

    public final void setStatPage(String statPage) {
        this.statPage = statPage;
    }

    public final void loadAd(String requestUrl, String strRequestJson, SolidCase.Callback<CategoryResult> solidCaseCallback) {
        startTime = System.currentTimeMillis();
        // loadFromCache here calls onFinish only for a fresh entry, so a false return means the
        // callback is still untouched.
        if (useCache && loadFromCache(solidCaseCallback)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            notifyError(ResultCode.CODE_NO_NETWORK, null, solidCaseCallback);
            return;
        }

        if (TextUtils.isEmpty(strRequestJson)) {
            notifyError(ResultCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
            return;
        }

        // The captured requestUrl lets onResponse remove the HttpManager callback afterwards.
        RequestLoader.Companion.getInstance().sendRequest(requestUrl, strRequestJson, response -> onResponse(CategoryManager.this, solidCaseCallback, requestUrl, response), 1);
    }

    /**
     * A null response returns before the try, so no callback, stat or removeCallback happens.
     */
    public static void onResponse(CategoryManager categoryManager, SolidCase.Callback<CategoryResult> solidCaseCallback, String requestUrl, HttpManager.Response response) {
        if (null == response) {
            return;
        }
        try {
            if (response.code != 200) {
                categoryManager.notifyError(ResultCode.CODE_RESPONSE_NOT_OK, response, solidCaseCallback);
            } else {
                String strJson = BodyDecoder.decode(response.body);
                if (!TextUtils.isEmpty(strJson)) {
                    JSONObject jsonObject = new JSONObject(strJson);
                    // Both "code" and "message" must exist; a missing one throws and ends as
                    // CODE_UN_KNOW.
                    int errCode = jsonObject.getInt("code");
                    String errMsg = jsonObject.getString("message");
                    if (errCode == ResultCode.CODE_SUCCESS.getCode()) {
                        CategoryResult result = new CategoryResult();
                        result.setCode(errCode);
                        // Here "data" is an array: [] or a missing key gives hasData false and
                        // nothing is saved, while one or more elements allow the save.
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        boolean hasData = dataArray != null && dataArray.length() > 0;
                        // Saving needs useCache as well, so turning off the cache also stops
                        // writes.
                        if (categoryManager.useCache && (hasData)) {
                            RequestIntervalStore.INSTANCE.saveResponse(categoryManager.getContext(), categoryManager.cacheKey, strJson);
                        }
                        // Unlike the page loader, the result gets no paging fields, only code and
                        // items.
                        result.setItems(categoryManager.parser == null ? null : categoryManager.parser.parse(jsonObject, true));
                        solidCaseCallback.onSuccess(result);
                        categoryManager.reportStat("200", null);
                        return;
                    }
                    if (errCode == ResultCode.CODE_PAGE_SIZE_ERROR.getCode()) {
                        categoryManager.notifyError(ResultCode.CODE_PAGE_SIZE_ERROR, null, solidCaseCallback);
                        return;
                    }
                    if (errCode == ResultCode.CODE_REQUEST_ERROR.getCode()) {
                        categoryManager.notifyError(ResultCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
                        return;
                    }
                    // Every path through notifyError may still turn into onSuccess through the
                    // cached fallback.
                    categoryManager.notifyError(ResultCode.CODE_RESPONSE_SERVICE_ERROR, null, solidCaseCallback);
                } else {
                    categoryManager.notifyError(ResultCode.CODE_RESPONSE_NOT_OK, null, solidCaseCallback);
                }
            }
        } catch (Exception e) {
            // The exception text travels with the response into the stat.
            response.errorMessage = e.toString();
            categoryManager.notifyError(ResultCode.CODE_UN_KNOW, response, solidCaseCallback);
        } finally {
            HttpManager.getInstance().removeCallback(requestUrl);
        }

    }

    /**
     * Returns true and calls onFinish only when the entry is under an hour old; a stale entry
     * returns false silently and stays available to the fallback in notifyError.
     */
    public final boolean loadFromCache(SolidCase.Callback<CategoryResult> callback) {
        long requestTime = RequestIntervalStore.INSTANCE.getRequestTime(context, this.cacheKey);
        if (requestTime <= -1) {
            return false;
        }
        // cached data stays valid for one hour
        boolean valid = requestTime > 0 && (System.currentTimeMillis() - requestTime <= 3600000L);
        String cache = DiskCache.getInstance(context).getString(this.cacheKey);
        if (cache == null) {
            return false;
        }
        CategoryResult result = new CategoryResult();
        try {
            JSONObject jsonObject = new JSONObject(cache);
            // A parse failure leaves the result partly filled, but it is still delivered if the
            // entry is fresh.
            result.setCode(jsonObject.getInt("code"));
            result.setItems(this.parser == null ? null : this.parser.parse(jsonObject, false));
        } catch (Exception e) {
            // a damaged cache entry leaves the result partly filled
        }
        if (valid) {
            result.setFromCache(valid);
            callback.onFinish(result);
        }
        return valid;
    }


    /**
     * The error stat is reported even when the fallback then delivers cached items through
     * onSuccess.
     */
    public final void notifyError(ResultCode errCode, HttpManager.Response response, SolidCase.Callback<CategoryResult> callback) {
        reportStat(String.valueOf(errCode.getCode()), response);

        // With caching off there is no fallback and the error goes straight to onError.
        if (!useCache) {
            callback.onError(errCode);
            return;
        }
        // fall back to cached items, however old, before reporting the error
        String cache = DiskCache.getInstance(context).getString(this.cacheKey);
        CategoryResult result = new CategoryResult();
        try {
            JSONObject jsonObject = new JSONObject(cache);
            result.setCode(jsonObject.getInt("code"));
            result.setItems(this.parser == null ? null : this.parser.parse(jsonObject, false));
        } catch (Exception e) {
            // a missing or damaged cache entry leaves the result without items
        }
        // Only a non-empty item list counts: null items or an empty list fall through to onError,
        // while one stored item produces onSuccess with fromCache true.
        if (result.getItems() != null && !result.getItems().isEmpty()) {
            result.setFromCache(true);
            callback.onSuccess(result);
            return;
        }
        callback.onError(errCode);
    }

}
