package sdk.ads.core.manager;

import base.consent.core.ads.AdConsent;
import soldenor.oflfjased.deassof.mimerel.guide.PrivacyConsent;

/** The ad SDK's settings as the app holds them: the privacy consent given, and the user's personalised-ads choice. */
public final class AdManager {
    private static final Settings SETTINGS = new Settings();

    private AdManager() {
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    public static final class Settings {
        public boolean isAgreed() {
            return PrivacyConsent.isAgreed();
        }

        public boolean isEnabled() {
            return AdConsent.getPersonalAds();
        }
    }
}
