// Stands in for the sticker view library's GL helper, which shows the editor's picture on a GL
// surface inside the given container while an edit runs, and hands the finished picture back.
// No GL here: the picture is drawn on a canvas (background, then the layers, then the operations).
package base.sticker.core.view.gl.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.editor.main.ui.filter.view.BitmapCallback;
import app.editor.photo.edit.canvas.LayerEditor;
import base.sticker.core.view.gl.operation.GlOperation;
import imaging.core.util.geometry.Point2;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public class GlViewHelper {
    public final FrameLayout container;
    private LayerEditor editor;
    private Bitmap background;
    private int width, height;
    private final List<GlOperation> operations = new ArrayList<>();
    private Point2[] points;
    private int pointWidth;

    public GlViewHelper(FrameLayout container) {
        this.container = container;
    }

    public void init(LayerEditor editor, Bitmap background, int width, int height) {
        this.editor = editor;
        this.background = background;
        this.width = width;
        this.height = height;
    }

    public void addOperation(GlOperation operation) {
        operations.add(operation);
    }

    public void setPoints(int width, Point2[] points) {
        this.pointWidth = width;
        this.points = points;
    }

    /** Draws the editor's picture at the background's size and hands it to the callback. */
    public void finish(LayerEditor editor, BitmapCallback callback) {
        Bitmap source = background;
        if (source == null || source.isRecycled()) {
            callback.callback(null);
            return;
        }
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Matrix toImage = new Matrix();
        editor.getImageMatrix().invert(toImage);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        List<TransformLayer> layers = editor.getLayersList();
        if (layers != null) {
            for (int i = layers.size() - 1; i >= 0; i--) {
                TransformLayer layer = layers.get(i);
                Bitmap b = layer.getBitmap();
                if (b == null) {
                    continue;
                }
                Matrix m = new Matrix(layer.getMatrix());
                m.postConcat(toImage);
                paint.setAlpha(layer.getAlpha());
                canvas.drawBitmap(b, m, paint);
            }
        }
        for (GlOperation operation : operations) {
            operation.draw(canvas);
        }
        callback.callback(out);
    }

    public void release() {
        operations.clear();
        editor = null;
        background = null;
    }
}
