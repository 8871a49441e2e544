/*
 * Holds typed references to the views of the about-us layout so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree from
 * LayoutIds.nc_base_activity_about_us and passes its root to bind. bind finds six required
 * children by ID and hands them, with the root, to the constructor. Once built, every field is
 * final and non-null, and getRoot returns the same LinearLayout that bind received.
 */
package noncommercial.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import noncommercial.base.LayoutIds;
import noncommercial.base.ViewIds;

public final class AboutUsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RoundedImageView appIcon;
    @NonNull
    public final TextView appName;
    @NonNull
    public final TextView appVersion;
    @NonNull
    public final TextView copyright;
    @NonNull
    public final QMUITopBar toolbar;
    @NonNull
    public final TextView userAgreement;

    /**
     * Only assigns fields; the views are expected to come from bind, which has already checked
     * that each one is present.
     */
    public AboutUsBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView appIcon, @NonNull TextView appName,
            @NonNull TextView appVersion, @NonNull TextView copyright, @NonNull QMUITopBar toolbar,
            @NonNull TextView userAgreement) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appVersion = appVersion;
        this.copyright = copyright;
        this.toolbar = toolbar;
        this.userAgreement = userAgreement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the returned root gets no layout
        // parameters from a container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent. The parent still supplies layout parameters, and attaching is done by
        // hand below. When attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(LayoutIds.nc_base_activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View rootView) {
        // Each required child is looked up the same way: find it by ID, and if it is absent throw
        // a NullPointerException whose message ends with the full resource name from
        // getResourceName. Checks run in field order, so only the first missing view is reported.
        int appIconId = ViewIds.app_icon;
        RoundedImageView appIcon = (RoundedImageView) rootView.findViewById(appIconId);
        if (appIcon == null) {
            String missingId = rootView.getResources().getResourceName(appIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        int appNameId = ViewIds.app_name;
        TextView appName = (TextView) rootView.findViewById(appNameId);
        if (appName == null) {
            String missingId2 = rootView.getResources().getResourceName(appNameId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        int appVersionId = ViewIds.app_version;
        TextView appVersion = (TextView) rootView.findViewById(appVersionId);
        if (appVersion == null) {
            String missingId3 = rootView.getResources().getResourceName(appVersionId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        int copyrightId = ViewIds.copyright;
        TextView copyright = (TextView) rootView.findViewById(copyrightId);
        if (copyright == null) {
            String missingId4 = rootView.getResources().getResourceName(copyrightId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
        }
        int toolbarId = ViewIds.toolbar;
        QMUITopBar toolbar = (QMUITopBar) rootView.findViewById(toolbarId);
        if (toolbar == null) {
            String missingId5 = rootView.getResources().getResourceName(toolbarId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
        }
        int userAgreementId = ViewIds.user_agreement_and_privacy_policy;
        TextView userAgreement = (TextView) rootView.findViewById(userAgreementId);
        if (userAgreement == null) {
            String missingId6 = rootView.getResources().getResourceName(userAgreementId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId6));
        }
        // The cast requires the root to be a LinearLayout; any other root type fails here with a
        // ClassCastException, after all child checks have passed.
        return new AboutUsBinding((LinearLayout) rootView, appIcon, appName, appVersion, copyright, toolbar, userAgreement);
    }
}
