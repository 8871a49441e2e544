/*
 * Collects the platform services the fusion feature leaves to its host: image picking, saving and
 * validation, hint and notice text, analytics, style lookup per key, and the allowed face-count
 * range.
 */
package app.camera.core.data.changeface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import app.base.common.util.support.DeviceInfo;

public interface FusionUi {

    void startPicker(Activity activity, int count, boolean isSingle);

    void bindHint(Context context, TextView textView);

    String saveBitmap(Context context, Bitmap bitmap, boolean needToast);

    void sendAnalytics(Context context, String code, String imagePath, DeviceInfo deviceInfo, String type);

    String getNoticeText(boolean isMale);

    StyleResolver resolveStyle(String strKey);

    boolean isValidImage(Bitmap getBitmap);

    int getMinFaces();

    int getMaxFaces();
}
