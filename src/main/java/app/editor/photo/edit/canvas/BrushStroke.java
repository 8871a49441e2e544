/*
 * Holds the drawing data for one brush stroke: a pen shape code, a size, a transform matrix, a
 * Path and a list of sampled points. copy and copyFrom duplicate the path, matrix and point list,
 * so an earlier stroke is not altered when a later one is edited. minSize, maxSize and sizeRange
 * are static and shared by every stroke, and updateSizes recomputes them from the screen width.
 */
package app.editor.photo.edit.canvas;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;

import com.bramerel.edit.free.CameraApp;

import app.framework.core.util.display.ScreenUtils;

public class BrushStroke {

    public static int minSize = 20;

    public static int maxSize = 100;

    public int penType;//画笔的形状

    public int size;//画笔的大小

    public Matrix matrix;

    public Path path;

    public PointList points;

    /**
     * Starts at 100 - 20 = 80 because it is declared after both defaults; only updateSizes
     * recomputes it, so setting minSize or maxSize directly leaves it stale.
     */
    public static int sizeRange = (maxSize - minSize);

    public BrushStroke(int penType, int size, Matrix matrix) {
        this.path = new Path();
        this.points = new PointList();
        this.penType = penType;
        this.size = size;
        // Copies the matrix, so later changes to the caller's Matrix do not move this stroke.
        this.matrix = new Matrix(matrix);
    }

    public static void updateSizes(Context context) {
        // Example: a 1080-pixel-wide screen gives minSize 27 and maxSize 140, then maxSize drops
        // to ScreenUtils.dp2px(context, 40) if that value is smaller.
        int deviceWidth = ScreenUtils.getScreenWidth(context);
        // 画笔最小宽度
        minSize = (int) (deviceWidth * 0.025f);
        // 画笔最大宽度
        maxSize = (int) (deviceWidth * 0.130f);
        if(maxSize>ScreenUtils.dp2px(context, 40)){
            maxSize = ScreenUtils.dp2px(context, 40);
        }
        // 画笔大小范围
        sizeRange = (maxSize - minSize);
    }

    /**
     * 获取画笔大小
     */
    public static int computeBrushSize() {
        int deviceWidth = ScreenUtils.getScreenWidth(CameraApp.getGlobalContext());
        // Example: a width of 1080 gives 205, and the dp2px(50) cap applies only above 720 pixels,
        // so a 720-wide screen keeps 136.
        int size = (int) (deviceWidth * 0.190f);
        if(deviceWidth > 720 && size>ScreenUtils.dp2px(CameraApp.getGlobalContext(), 50)){
            size = ScreenUtils.dp2px(CameraApp.getGlobalContext(), 50);
        }
        return size;
    }

    /**
     * 返回画笔操作的拷贝
     */
    public BrushStroke copy() {
        BrushStroke copyStroke = new BrushStroke(penType, size, matrix);
        // addPath appends, so this equals a copy only because the new path starts empty.
        copyStroke.path.addPath(this.path);
        // The list is new but holds the same PointF objects, so changing one point changes it in
        // both strokes.
        copyStroke.points.copyFrom(this.points);
        return copyStroke;
    }

    /**
     * 复制画笔操作
     */
    public void copyFrom(BrushStroke copyStroke) {
        // The reset must come first, because addPath alone would append to the old path.
        this.path.reset();
        this.path.addPath(copyStroke.path);
        this.penType = copyStroke.penType;
        this.size = copyStroke.size;
        this.matrix.set(copyStroke.matrix);
        this.points.copyFrom(copyStroke.points);
    }
}
