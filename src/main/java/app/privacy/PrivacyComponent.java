package app.privacy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.solvidor.xprojects.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's privacy links and settings, as the mine page opens them: the configured agreement
 * and policy urls, and the system's authorization (permission) settings of this app; and the
 * screens the home page's tools open.
 */
public final class PrivacyComponent {
    public static final Companion Companion = new Companion();

    private static final PrivacyComponent INSTANCE = new PrivacyComponent();

    private static final ScreenManager SCREENS = new ScreenManager();

    public final String getTermsUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getString(R.string.app_user_agreement_url);
    }

    public final String getPrivacyUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getString(R.string.app_privacy_policy_url);
    }

    public final String getThirdPartyUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getString(R.string.app_third_party_info_manifest_url);
    }

    public final String getPersonalInfoUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getString(R.string.app_personal_info_manifest_url);
    }

    public final void showAuthorizationSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /** The screens the home page's tools open. */
    public final ScreenManager provideManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return SCREENS;
    }

    public static final class Companion {
        public final PrivacyComponent getInstance() {
            return INSTANCE;
        }
    }
}
