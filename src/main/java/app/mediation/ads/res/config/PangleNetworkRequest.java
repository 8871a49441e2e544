package app.mediation.ads.res.config;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import org.lorvaria.mediation.initializer.TestAppKeyReader;
import org.lorvaria.mediation.pangolin.PangolinConfiguration;
import org.brilaria.mediation.runtime.MediationInitializer;

public final class PangleNetworkRequest extends BaseNetworkRequest {
    public PangleNetworkRequest(String placementId) {
        super(placementId, resolveAppKey(), null);
    }

    // Uses the configured app key, replaced by a test key once mediation is initialized.
    private static String resolveAppKey() {
        String appKey = PangolinConfiguration.getInstance().getAppKey();
        if (MediationInitializer.Companion.isInitialized()) {
            appKey = TestAppKeyReader.readTestAppKeys(MediationInitializer.Companion.getApplication())
                    .getOrDefault(TestAppKeyReader.TestAppKeyOf.PANGOLIN, appKey);
        }
        return appKey;
    }

    @Override
    public GMNetworkRequestInfo createRequestInfo() {
        return new PangleNetworkRequestInfo(getAppId(), getPlacementId());
    }
}
