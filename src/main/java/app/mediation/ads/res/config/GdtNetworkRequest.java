package app.mediation.ads.res.config;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import org.lorvaria.mediation.gdtunion.GDTConfiguration;
import org.lorvaria.mediation.initializer.TestAppKeyReader;
import org.brilaria.mediation.runtime.MediationInitializer;

public final class GdtNetworkRequest extends BaseNetworkRequest {
    public GdtNetworkRequest(String placementId) {
        super(placementId, resolveAppKey(), null);
    }

    // Uses the configured app key, replaced by a test key once mediation is initialized.
    private static String resolveAppKey() {
        String appKey = GDTConfiguration.getInstance().getAppKey();
        if (MediationInitializer.Companion.isInitialized()) {
            appKey = TestAppKeyReader.readTestAppKeys(MediationInitializer.Companion.getApplication())
                    .getOrDefault(TestAppKeyReader.TestAppKeyOf.GDT, appKey);
        }
        return appKey;
    }

    @Override
    public GMNetworkRequestInfo createRequestInfo() {
        return new GdtNetworkRequestInfo(getAppId(), getPlacementId());
    }
}
