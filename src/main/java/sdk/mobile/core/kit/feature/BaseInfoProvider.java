package sdk.mobile.core.kit.feature;

import core.editor.base.feature.gameplay.BaseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Fills a request's base_info with the app's and device's request info (the app's {@link BaseInfo}). */
public final class BaseInfoProvider {
    private static final BaseInfoProvider INSTANCE = new BaseInfoProvider();

    public static BaseInfoProvider getInstance() {
        return INSTANCE;
    }

    public void fillBaseInfo(JSONObject baseInfo) throws JSONException {
        BaseInfo.fill(baseInfo);
    }

    private BaseInfoProvider() {
    }
}
