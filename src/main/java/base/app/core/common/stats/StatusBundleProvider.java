package base.app.core.common.stats;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.edit.free.CameraApp;

import soldenor.oflfjased.deassof.mimerel.gameplay.StoragePaths;
import base.app.core.common.gameplay.StorageSettings;
import app.account.core.session.SessionManager;
import base.consent.core.ads.AdConsent;
import base.consent.core.ads.privacy.PrivacyChecker;
import jalrito.wslo.deassof.Api;
import sdk.extras.core.ExtraParams;
import sdk.stats.core.Stats;

public class StatusBundleProvider extends Stats.BundleProvider {
    public static final StatusBundleProvider INSTANCE = new StatusBundleProvider();
    public boolean enabled = true;

    public final void addReporterExtras(Context context, Bundle bundle) {
        ExtraParams.putInto(bundle);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void fillBundle(Bundle bundle) {
        Context context = CameraApp.getGlobalContext();
        // Written only once a personalised-ads choice exists; otherwise the key is absent rather
        // than false.
        if (AdConsent.hasPersonalAdsChoice()) {
            bundle.putBoolean("personalized_ad_b", AdConsent.getPersonalAds());
        }
        addReporterExtras(CameraApp.getGlobalContext(), bundle);
        addEmptyExtras(CameraApp.getGlobalContext(), bundle);
        // Inverted: true when no privacy consent is still needed.
        bundle.putBoolean("agree_privacy_b", !PrivacyChecker.needsConsent(context));
        bundle.putBoolean("auth_check_status_b", Api.isForeground());
        // Added only when an SD card path is known, so an empty path omits the key.
        if (!TextUtils.isEmpty(StoragePaths.sdCardPath)) {
            bundle.putBoolean("external_sd_card_b", StorageSettings.getInstance().isSaveInSdcard());
        }
        bundle.putBoolean("wallpaper_static_b", StorageSettings.getInstance().isStaticWallpaper());
        // Stored with putInt, so readers must fetch it as an int.
        bundle.putInt("vip_l", SessionManager.INSTANCE.getVipLevel());
        ExtraParams.putInto(bundle);
    }

    public final void addEmptyExtras(Context context, Bundle bundle) {
    }
}
