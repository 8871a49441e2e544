package app.main.editor.paint.drawing.blur;

import android.graphics.Bitmap;

/** Blurs a picture for the paint tools (a box blur, one horizontal and one vertical pass). */
public final class BlurUtil {

    private BlurUtil() {
    }

    /**
     * Returns a blurred copy of source; the source is left as it is. out, when it is a mutable
     * bitmap of the source's size, receives the result and is returned; otherwise a new bitmap is
     * made. A null source gives null.
     */
    public static Bitmap blur(Bitmap source, Bitmap out, int radius) {
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = out;
        if (result == null || !result.isMutable() || result.getWidth() != w || result.getHeight() != h) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] tmp = new int[w * h];
            pass(pixels, tmp, w, h, radius, true);
            pass(tmp, pixels, w, h, radius, false);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each channel over [i - radius, i + radius] along rows or along columns. */
    private static void pass(int[] in, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                int from = Math.max(0, i - radius);
                int to = Math.min(len - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[horizontal ? line * w + i : i * w + line] =
                        ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
