package app.mediation.ads.res.config;

import com.bytedance.msdk.adapter.ks.KsNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import org.lorvaria.mediation.initializer.TestAppKeyReader;
import org.lorvaria.mediation.kwad.KwadConfiguration;
import org.brilaria.mediation.runtime.MediationInitializer;

public final class KsNetworkRequest extends BaseNetworkRequest {
    public KsNetworkRequest(String placementId) {
        super(placementId, resolveAppKey(), null);
    }

    // Uses the configured app key, replaced by a test key once mediation is initialized.
    private static String resolveAppKey() {
        String appKey = KwadConfiguration.getInstance().getAppKey();
        if (MediationInitializer.Companion.isInitialized()) {
            appKey = TestAppKeyReader.readTestAppKeys(MediationInitializer.Companion.getApplication())
                    .getOrDefault(TestAppKeyReader.TestAppKeyOf.KW, appKey);
        }
        return appKey;
    }

    @Override
    public GMNetworkRequestInfo createRequestInfo() {
        return new KsNetworkRequestInfo(getAppId(), getPlacementId());
    }
}
