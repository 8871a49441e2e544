package app.ui.home.main.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Installed through CallbackHolder, which returns null until an implementation is set.
 */
public interface ReportCallback {

    void showReportDialog(Activity activity, int classify);

    void reportEvent(Context context, String event, int number, String digit, String value);
    void reportEventExtra(Context context, String event, int number, String digit, String key, String value);

    String saveBitmapAsPng(Bitmap bitmap);
    String saveBitmapAsJpeg(Bitmap bitmap);
    String saveBitmapAsWebp( Bitmap bitmap);

    /** Opens the photo picker for one photo; the pick comes back to activity under requestCode. */
    void pickImage(Activity activity, int requestCode);

}
