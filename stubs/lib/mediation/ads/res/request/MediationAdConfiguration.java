package lib.mediation.ads.res.request;

import app.mediation.ads.res.config.BaseNetworkRequest;

/**
 * Stand-in for the splash mediation SDK's ad configuration (no ad SDK in this build): it carries the
 * network request it was loaded with, as given.
 */
public class MediationAdConfiguration {
    private final BaseNetworkRequest requestInfo;

    public MediationAdConfiguration(BaseNetworkRequest requestInfo) {
        this.requestInfo = requestInfo;
    }

    public BaseNetworkRequest getRequestInfo() {
        return requestInfo;
    }
}
