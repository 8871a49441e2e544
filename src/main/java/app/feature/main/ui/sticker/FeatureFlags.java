package app.feature.main.ui.sticker;

import jalrito.dosf.deassof.RemoteConfig;

import app.feature.main.ui.page.FragmentFactory;
import app.common.core.util.StringDecoder;
import app.common.core.util.feature.FeatureConfig;

/**
 * FeatureFlags - Feature Flag Management
 * 
 * Flags are read from RemoteConfig; a flag is set when its value is 1,
 * which is also the default.
 * 
 * The combined flag requires FeatureConfig.isFeatureEnabled() and either
 * FragmentFactory.isWallpaperEnabled() or FeatureConfig.isOverrideEnabled().
 */
public final class FeatureFlags {
    public static final FeatureFlags instance = new FeatureFlags();
    /** The name the home header's callers use. */
    public static final FeatureFlags INSTANCE = instance;

    public final boolean isPrimaryFlagSet() {
        int remoteValue = RemoteConfig.instance.getIntWithDefault(
                StringDecoder.decode(""), StringDecoder.decode(""), 1);
        return remoteValue == 1;
    }

    public final boolean isSecondaryFlagSet() {
        int remoteValue = RemoteConfig.instance.getIntWithDefault(
                StringDecoder.decode(""), StringDecoder.decode(""), 1);
        return remoteValue == 1;
    }

    public final boolean isTertiaryFlagSet() {
        int remoteValue = RemoteConfig.instance.getIntWithDefault(
                StringDecoder.decode(""), StringDecoder.decode(""), 1);
        return remoteValue == 1;
    }

    public final boolean isQuaternaryFlagSet() {
        int remoteValue = RemoteConfig.instance.getIntWithDefault(
                StringDecoder.decode(""), StringDecoder.decode(""), 1);
        return remoteValue == 1;
    }

    public final boolean isCombinedFlagSet() {
        if (FeatureConfig.isFeatureEnabled()) {
            if (FragmentFactory.INSTANCE.isWallpaperEnabled()) return true;
            return FeatureConfig.isOverrideEnabled();
        }
        return false;
    }

    public final boolean isQuinaryFlagSet() {
        int remoteValue = RemoteConfig.instance.getIntWithDefault(
                StringDecoder.decode(""), StringDecoder.decode(""), 1);
        return remoteValue == 1;
    }

    public final boolean isSeptenaryFlagSet() {
        int remoteValue = RemoteConfig.instance.getIntWithDefault(
                StringDecoder.decode(""), StringDecoder.decode(""), 1);
        return remoteValue == 1;
    }

    /** The home header's banner area; a remote flag like the others, on by default. */
    public final boolean isBannerEnabled() {
        int remoteValue = RemoteConfig.instance.getIntWithDefault(
                StringDecoder.decode(""), StringDecoder.decode(""), 1);
        return remoteValue == 1;
    }

    public final boolean isSenaryFlagSet() {
        int remoteValue = RemoteConfig.instance.getIntWithDefault(
                StringDecoder.decode(""), StringDecoder.decode(""), 1);
        return remoteValue == 1;
    }
}
