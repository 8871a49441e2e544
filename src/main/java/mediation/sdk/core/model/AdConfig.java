package mediation.sdk.core.model;

import mediation.sdk.core.type.AdType;

/**
 * Options a loader reads when it starts a request.
 */
public interface AdConfig {
    boolean isEnabled();

    boolean isSupportDeepLink();

    String getGroupId();

    long getTimeoutMillis();

    long getDelayMillis();

    AdType getRuleSet();

    int getAdCount();

    int getErrorCount();

    String getAdUnitKey();
}
