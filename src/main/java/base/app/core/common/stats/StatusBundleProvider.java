/*
 * Supplies the common fields attached to analytics events: it fills a Bundle with the app's
 * current consent, privacy, auth, storage, wallpaper and VIP state, plus extras from ExtraParams.
 * One shared instance is exposed. Boolean keys end in "_b" and the int key in "_l". Each value is
 * read fresh on every fillBundle call.
 */
package base.app.core.common.stats;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.edit.free.CameraApp;

import soldenor.oflfjased.deassof.mimerel.gameplay.StoragePaths;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import app.account.core.session.SessionManager;
import base.consent.core.ads.AdConsent;
import soldenor.oflfjased.deassof.mimerel.guide.PrivacyConsent;
import jalrito.wslo.deassof.Api;
import sdk.extras.core.ExtraParams;
import sdk.stats.core.Stats;

public class StatusBundleProvider extends Stats.BundleProvider {
    /**
     * Single shared instance; the class offers no other access path.
     */
    public static final StatusBundleProvider INSTANCE = new StatusBundleProvider();
    public boolean enabled = true;

    public final void addReporterExtras(Context context, Bundle bundle) {
        // The context argument is not used; ExtraParams writes directly into the bundle.
        ExtraParams.putInto(bundle);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void fillBundle(Bundle bundle) {
        Context context = CameraApp.getGlobalContext();
        // The key is added only once a personalized-ads choice exists, so its absence in a report
        // means no choice was recorded.
        if (AdConsent.hasPersonalAdsChoice()) {
            bundle.putBoolean("personalized_ad_b", AdConsent.getPersonalAds());
        }
        addReporterExtras(CameraApp.getGlobalContext(), bundle);
        addEmptyExtras(CameraApp.getGlobalContext(), bundle);
        bundle.putBoolean("agree_privacy_b", !PrivacyConsent.isPrivacyAgreedStored(context));
        bundle.putBoolean("auth_check_status_b", Api.isForeground());
        // TextUtils.isEmpty is true for both null and "", so the SD-card flag is sent only when an
        // SD-card path is known.
        if (!TextUtils.isEmpty(StoragePaths.sdCardPath)) {
            bundle.putBoolean("external_sd_card_b", CameraSettings.getInstance().isSaveInSdcard());
        }
        bundle.putBoolean("wallpaper_static_b", CameraSettings.getInstance().isStaticWallpaper());
        // VIP level comes from the session singleton at the moment the bundle is filled.
        bundle.putInt("vip_l", SessionManager.INSTANCE.getVipLevel());
        ExtraParams.putInto(bundle);
    }

    /**
     * Has an empty body, so calling it leaves the bundle unchanged.
     */
    public final void addEmptyExtras(Context context, Bundle bundle) {
    }
}
