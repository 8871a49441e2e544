package core.editor.base.feature.collage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * The host's side of the collage feature: saving the collage, opening the editor and the picture
 * picker.
 */
public interface CollageHost {
    String saveBitmapAsJpeg(Bitmap bitmap);

    String saveBitmap(Bitmap bitmap);

    String saveToGallery(Bitmap bitmap);

    void openEditPage(Context context, String type, int adId, String filePath, String fromSource);

    void reportEventExtra(Context context, String type, int adId, String filePath, String category, String fromSource);

    void openMediaSelect(Activity activity, int adId);
}
