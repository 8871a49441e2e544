package app.camera.core.main.storage.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a face-play result picture as a JPEG in the app's pictures folder and gives its path. */
public final class ImageSaver {
    private ImageSaver() {
    }

    /** The saved file's path, or "" when it could not be written; showToast tells the user it was saved. */
    public static String saveBitmap(Context context, Bitmap bitmap, boolean showToast) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return "";
        }
        if (showToast) {
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        }
        return file.getAbsolutePath();
    }
}
