/*
 * Turns a bitmap's alpha channel into an edge mask. loadAlpha reads each pixel's alpha and sets
 * width, height and size. computeEdgeStrength takes a 2x2 cross difference of alpha at each
 * interior pixel. createEdgeBitmap scales those strengths to 0–255, marks pixels at or above
 * threshold with one colour and leaves the rest transparent. loadAlpha must run before the other
 * two, and cancel makes createEdgeBitmap return null at any of its three checks.
 */
package app.editor.photo.edit.canvas;

import android.graphics.Bitmap;
import android.graphics.Color;

public class EdgeMap {

    public int[] alpha;
    /**
     * A negative threshold makes createEdgeBitmap skip marking, so every pixel of the result stays
     * 0.
     */
    public int threshold = -1;
    public int width;
    public int height;
    public int size;
    public boolean cancelled = false;

    public EdgeMap(int threshold) {
        this.threshold = threshold;
    }

    /**
     * 计算两个相邻像素的梯度值alpha[i][j]-alpha[i+1][j+1]+alpha[i+1][j]-alpha[i][j+1]
     *
     * @param i 像素点i
     * @param j 像素点j
     * @return 返回梯度值
     */
    public final int gradientAt(int i, int j) {
        // Example: alpha 255 at (i,j) and (i+1,j) and 0 at both pixels below gives 255 - 0 + 255 -
        // 0 = 510. The sum can be negative, which is why computeEdgeStrength takes its absolute
        // value.
        int gradient = alphaAt(i, j) - alphaAt(i + 1, j + 1) + alphaAt(i + 1, j) - alphaAt(i, j + 1);
        return gradient;
    }

    /**
     * 根据像素点的坐标取出该位置的透明度
     *
     * @param i 像素点i
     * @param j 像素点j
     * @return 透明度
     */
    public int alphaAt(int i, int j) {
        // Index is y * width + x in row-major order; this throws if loadAlpha has not run or
        // clearAlphaValues has nulled the array.
        return alpha[j * width + i];
    }

    public void clearAlphaValues() {
        alpha = null;
    }


    public void cancel() {
        cancelled = true;
    }

    //计算梯度强度
    public float[] computeEdgeStrength() {
        float[] strength = new float[size];
        // Border rows and columns are skipped, so the i+1 and j+1 reads in gradientAt stay inside
        // the image; their strength stays 0.
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                // 获取数据位置
                int pix = y * width + x;
                int diff = gradientAt(x, y);// 梯度值
                // 更新强度矩阵
                strength[pix] = Math.abs(diff);
            }
        }
        return strength;
    }

    //读取Bitmap的alpha值
    public void loadAlpha(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        size = width * height;
        int[] pix = new int[size];
        //坐标转换为索引号
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                pix[index++] = (bitmap.getPixel(i, j));
            }
        }
        // 计算alpha
        alpha = new int[width * height];
        for (int i = 0; i < size; i++) {
            // The unsigned shift moves the top byte down to give 0–255, e.g. 0x80FF0000 gives 128.
            alpha[i] = (pix[i] & 0xFF000000) >>> 24;
        }
    }

    public Bitmap createEdgeBitmap() {
        if (cancelled) return null;
        int[] result = new int[width * height];
        float[] strength = computeEdgeStrength();
        float maxLum = strength[0];
        for (int i = 1; i < strength.length; i++) {
            if (strength[i] > maxLum) {
                maxLum = strength[i];
            }
        }
        // Example: a peak strength of 510 gives a scale of 0.5, so a pixel of strength 300 becomes
        // 150 and is marked when threshold is 150 or lower.
        float scale = 255.0f / maxLum;
        // Indexed [x][y]; cells that are never set, including the whole border, keep 0.
        int[][] colors = new int[width][height];
        if (threshold >= 0) {
            for (int y = 1; y < height - 1; y++) {
                for (int x = 1; x < width - 1; x++) {
                    float lum = strength[y * width + x];
                    lum = Math.round(lum * scale);
                    if (lum < threshold) {
                        colors[x][y] = Color.parseColor("#00000000");
                    } else {
                        colors[x][y] = Color.parseColor("#FF2D67");
                    }
                }
            }
        }
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                result[index] = colors[x][y];
                index++;
            }
        }
        // cancel may be called while this method runs, so the flag is checked again before and
        // after the bitmap is built.
        if (cancelled) return null;
        Bitmap bitmap = Bitmap.createBitmap(result, width, height, Bitmap.Config.ALPHA_8);
        if (cancelled) return null;
        return bitmap;
    }
}
