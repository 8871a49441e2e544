package app.mediation.ads.res.config;

import com.bytedance.msdk.adapter.baidu.BaiduNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import org.lorvaria.mediation.baidu.BaiduConfiguration;
import org.lorvaria.mediation.initializer.TestAppKeyReader;
import org.brilaria.mediation.runtime.MediationInitializer;

public final class BaiduNetworkRequest extends BaseNetworkRequest {
    public BaiduNetworkRequest(String placementId) {
        super(placementId, resolveAppKey(), null);
    }

    // Uses the configured app key, replaced by a test key once mediation is initialized.
    private static String resolveAppKey() {
        String appKey = BaiduConfiguration.getInstance().getAppKey();
        if (MediationInitializer.Companion.isInitialized()) {
            appKey = TestAppKeyReader.readTestAppKeys(MediationInitializer.Companion.getApplication())
                    .getOrDefault(TestAppKeyReader.TestAppKeyOf.BAIDU, appKey);
        }
        return appKey;
    }

    @Override
    public GMNetworkRequestInfo createRequestInfo() {
        return new BaiduNetworkRequestInfo(getAppId(), getPlacementId());
    }
}
