package app.main.base.feature.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import app.lib.base.widget.share.pick.PickShareAppInfo;

/** Shares text, or images with their text, to one app's share screen, or through the system chooser when no app is given. */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void shareToApp(Activity activity, PickShareAppInfo app, String text, String subject,
                                  ArrayList<String> imagePaths, boolean textOnly) {
        if (activity == null) {
            return;
        }
        Intent intent;
        if (textOnly) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : imagePaths) {
                uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)));
            }
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (app != null) {
            intent.setClassName(app.getPackageName(), app.getLauncherName());
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
