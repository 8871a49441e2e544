/*
 * Holds typed references to the views of the nc_camera_fragment_app_mine layout: a RelativeLayout
 * root and six LinearLayout rows for about, authorization settings, personal information, privacy
 * policy, terms of service and third-party information. inflate builds the tree and passes it to
 * bind. bind looks up the six rows in that order and returns a binding only when all of them are
 * present.
 */
package dl.wsjsd.wdfwio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.privacy.LayoutIds;
import app.privacy.ViewIds;

public final class MineFragmentBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout aboutLayout;

    @NonNull
    public final LinearLayout authorizationLayout;

    @NonNull
    public final LinearLayout personalInfoLayout;

    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final LinearLayout termsLayout;

    @NonNull
    public final LinearLayout thirdPartyLayout;

    /**
     * Positions map to rootView, aboutLayout, authorizationLayout, personalInfoLayout,
     * privacyLayout, termsLayout and thirdPartyLayout; the first two parameter names differ from
     * their fields, so argument order matters.
     */
    public MineFragmentBinding(@NonNull RelativeLayout renriria, @NonNull LinearLayout layoutInflater, @NonNull LinearLayout authorizationLayout, @NonNull LinearLayout personalInfoLayout, @NonNull LinearLayout privacyLayout, @NonNull LinearLayout termsLayout, @NonNull LinearLayout thirdPartyLayout) {
        this.rootView = renriria;
        this.aboutLayout = layoutInflater;
        this.authorizationLayout = authorizationLayout;
        this.personalInfoLayout = personalInfoLayout;
        this.privacyLayout = privacyLayout;
        this.termsLayout = termsLayout;
        this.thirdPartyLayout = thirdPartyLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, leaving placement of the root to the
        // caller.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater renriria, @Nullable ViewGroup layoutInflater, boolean binding) {
        // The parent, when given, only supplies layout parameters here; it is attached below only
        // when the flag is true, and then it must not be null.
        View inflate = renriria.inflate(LayoutIds.nc_camera_fragment_app_mine, layoutInflater, false);
        if (binding) {
            layoutInflater.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View textView) {
        // Each found row is followed by an update of i to the next ID before its lookup, so the
        // throw below reports the first missing row. For example, a layout without
        // preference_privacy_policy yields a message with that resource name, and the rows after
        // it are never checked.
        int i = ViewIds.preference_about;
        LinearLayout linearLayout = (LinearLayout) textView.findViewById(i);
        if (linearLayout != null) {
            i = ViewIds.preference_authorization_setting;
            LinearLayout linearLayout2 = (LinearLayout) textView.findViewById(i);
            if (linearLayout2 != null) {
                i = ViewIds.preference_personal_information;
                LinearLayout linearLayout3 = (LinearLayout) textView.findViewById(i);
                if (linearLayout3 != null) {
                    i = ViewIds.preference_privacy_policy;
                    LinearLayout linearLayout4 = (LinearLayout) textView.findViewById(i);
                    if (linearLayout4 != null) {
                        i = ViewIds.preference_terms_of_service;
                        LinearLayout linearLayout5 = (LinearLayout) textView.findViewById(i);
                        if (linearLayout5 != null) {
                            i = ViewIds.preference_third_party_information;
                            LinearLayout linearLayout6 = (LinearLayout) textView.findViewById(i);
                            if (linearLayout6 != null) {
                                // Every row must cast to LinearLayout and the root to
                                // RelativeLayout; any other type throws ClassCastException instead
                                // of the missing-view error.
                                return new MineFragmentBinding((RelativeLayout) textView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID in i into
        // its resource name for the message.
        throw new NullPointerException ("Missing required view with ID: ".concat(
                textView.getResources().getResourceName(i)
        ));
    }
}
