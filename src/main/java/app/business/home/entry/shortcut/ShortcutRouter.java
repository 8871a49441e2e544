package app.business.home.entry.shortcut;

import android.app.Activity;
import android.content.Intent;

import cn.renriria.MainActivity;
import soldenor.oflfjased.deassof.mimerel.guide.PrivacyConsent;

/**
 * Sends a launcher shortcut (the "shortcutTag" extra) straight to the home screen, which handles
 * the tag; only once privacy consent is done, else the splash asks for it first.
 */
public final class ShortcutRouter {
    private ShortcutRouter() {
    }

    public static boolean route(Activity activity) {
        Intent source = activity.getIntent();
        String tag = source == null ? null : source.getStringExtra("shortcutTag");
        if (tag == null || tag.length() == 0 || PrivacyConsent.isPrivacyAgreedStored(activity)) {
            return false;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("shortcutTag", tag);
        activity.startActivity(intent);
        activity.finish();
        return true;
    }
}
