package app.gallery.core.ui.privacy;

import android.content.Context;
import android.widget.TextView;

import app.feature.core.module.consent.ConsentTextHelper;

/**
 * Shows the privacy-policy text (with its link) in a TextView, through ConsentTextHelper.
 */
public final class PrivacyText {

    private PrivacyText() {
    }

    public static void showPrivacyText(Context context, TextView textView) {
        ConsentTextHelper.setupPrivacyText(context, textView);
    }
}
