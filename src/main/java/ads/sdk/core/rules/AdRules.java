package ads.sdk.core.rules;

import androidx.annotation.Nullable;

import mediation.sdk.core.model.AdConfig;
import mediation.sdk.core.type.AdType;

/**
 * Load rules of one ad slot. The loader's own option names read the rules' values: the timeout,
 * and the tag as the unit key; a rule set has no group, delay or error count of its own.
 */
public interface AdRules extends AdConfig {
    boolean isEnabled();

    int getPriority();

    int getAdCount();

    boolean isSupportDeepLink();

    boolean isSkippable();

    AdType getRuleSet();

    long getTimeout();

    long getUpdateTime();

    @Nullable
    String getTag();

    @Override
    default String getGroupId() {
        return null;
    }

    @Override
    default long getTimeoutMillis() {
        return getTimeout();
    }

    @Override
    default long getDelayMillis() {
        return 0;
    }

    @Override
    default int getErrorCount() {
        return 0;
    }

    @Override
    default String getAdUnitKey() {
        return getTag();
    }
}
