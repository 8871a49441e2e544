package adsdk.mediation.core.dl;

import androidx.annotation.Nullable;

public class AdWrapper implements adsdk.mediation.core.common.AdStrategy {

    public Info info;

    public AdWrapper(Info builder) {
        this.info = builder;
    }

    public final static class Info {
        @Nullable
        public String sourceTag;
        public long timeout;
        public int priority;
        public boolean clickable;
        public boolean deepLinkSupported;
        public adsdk.mediation.core.rule.RuleSet ruleSet;
        public long loadTime;

        public Info(adsdk.mediation.core.rule.RuleSet ruleSet) {
            this.ruleSet = ruleSet;
        }

        public static long getTimeout(Info info) {
            return info.timeout;
        }

        public static boolean isDeepLinkSupported(Info info) {
            return info.deepLinkSupported;
        }

        public static boolean isClickable(Info info) {
            return info.clickable;
        }

        public static String getSourceTag(Info info) {
            return info.sourceTag;
        }

        public static adsdk.mediation.core.rule.RuleSet getRuleSet(Info info) {
            return info.ruleSet;
        }

        public static int getPriority(Info info) {
            return info.priority;
        }

        public static long getLoadTime(Info info) {
            return info.loadTime;
        }

        public final AdWrapper build() {
            return new AdWrapper(this);
        }

        public final Info setDeepLinkSupported(boolean deepLinkSupported) {
            this.deepLinkSupported = deepLinkSupported;
            return this;
        }
    }

    @Override
    public boolean isClickable() {
        return Info.isClickable(info);
    }

    @Override
    public boolean isSupportDeepLink() {
        return Info.isDeepLinkSupported(info);
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public int getAdCount() {
        return 1;
    }

    @Override
    public adsdk.mediation.core.rule.RuleSet getRuleSet() {
        return Info.getRuleSet(info);
    }

    @Override
    public long getTimeout() {
        return Info.getTimeout(info);
    }

    @Nullable
    @Override
    public String getSourceTag() {
        return Info.getSourceTag(info);
    }

    @Override
    public int getPriority() {
        return Info.getPriority(info);
    }

    @Override
    public long getUpdateTime() {
        return Info.getLoadTime(info);
    }
}
