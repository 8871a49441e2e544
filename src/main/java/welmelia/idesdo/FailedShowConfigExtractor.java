/*
 * A one-argument Kotlin function object that returns a mediation configuration's request info.
 * When a splash ad fails to show, SplashAdController hands its shared INSTANCE to
 * useMediationAdConfiguration and passes the result to preload.
 */
package welmelia.idesdo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.mediation.ads.res.config.BaseNetworkRequest;
import lib.mediation.ads.res.request.MediationAdConfiguration;

public final class FailedShowConfigExtractor extends Lambda<BaseNetworkRequest> implements Function1<MediationAdConfiguration, BaseNetworkRequest> {
    public static final FailedShowConfigExtractor INSTANCE = new FailedShowConfigExtractor();

    public FailedShowConfigExtractor() {
        super(1);
    }

    @Override
    public final BaseNetworkRequest invoke(MediationAdConfiguration $this$useMediationAdConfiguration) {
        return $this$useMediationAdConfiguration.getRequestInfo();
    }
}
