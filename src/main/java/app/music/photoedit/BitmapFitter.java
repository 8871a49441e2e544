/*
 * Scales a bitmap to fit the width and height stored in a MusicRecord, keeping its aspect ratio
 * and centring it on a new transparent ARGB_8888 canvas. A null bitmap or record gives null.
 */
package app.music.photoedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class BitmapFitter {
    public static final BitmapFitter INSTANCE = new BitmapFitter();

    // Centres the bitmap inside the record's size, keeping its aspect ratio.
    public final Bitmap fit(Bitmap bitmap, MusicRecord musicRecord) {
        if (bitmap == null || musicRecord == null) {
            return null;
        }
        // A bitmap already at the record's size is returned as the same instance, not a copy.
        if (bitmap.getWidth() == musicRecord.width && bitmap.getHeight() == musicRecord.height) {
            return bitmap;
        }
        Bitmap createBitmap = Bitmap.createBitmap(musicRecord.width, musicRecord.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        int left = 0;
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int right = musicRecord.width;
        int bottom = musicRecord.height;
        int top;
        // Cross-multiplied aspect test: a relatively wider bitmap fills the full width and is
        // centred vertically, otherwise it fills the full height and is centred horizontally; the
        // uncovered area stays transparent.
        if (bitmap.getWidth() * musicRecord.height > musicRecord.width * bitmap.getHeight()) {
            // Example: a 1000x500 bitmap into 720x960 gives 1000*960 > 720*500, so height =
            // 500*720/1000 = 360, top = (960-360)/2 = 300 and bottom = (960+360)/2 = 660.
            int height = (bitmap.getHeight() * musicRecord.width) / bitmap.getWidth();
            top = (musicRecord.height - height) / 2;
            bottom = (musicRecord.height + height) / 2;
        } else {
            int width = (bitmap.getWidth() * musicRecord.height) / bitmap.getHeight();
            left = (musicRecord.width - width) / 2;
            right = (musicRecord.width + width) / 2;
            top = 0;
        }
        canvas.drawBitmap(bitmap, rect, new Rect(left, top, right, bottom), new Paint());
        return createBitmap;
    }
}
