package app.common.base.util.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Images a web page hands the app: decoded from base64, or written to a file. */
public final class ImageCache {
    public static final ImageCache INSTANCE = new ImageCache();

    private ImageCache() {
    }

    /** Decodes a base64 image, with or without a "data:image/...;base64," prefix; null when it is no image. */
    public Bitmap loadBitmap(String base64) {
        String data = base64.substring(base64.indexOf(',') + 1);
        byte[] bytes;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Writes the bitmap to path as a JPEG. */
    public void saveBitmap(Context context, Bitmap bitmap, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
