package soldenor.oflfjased.deassof.mimerel.deffielff.lsaof;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.core.ui.edit.watermark.list.ItemType;
import app.main.core.ui.edit.watermark.list.WatermarkItem;
import app.photo.editor.core.model.LayerInfo;

/**
 * The watermark's bitmap layer sits in the bottom-right corner of the picture, shrunk to its kind's
 * share of the width; a layer the user moved keeps its place on a later re-layout unless that
 * place lies past the corner.
 */
@RunWith(RobolectricTestRunner.class)
public class WatermarkBitmapLayerTest {

    private static float[] values(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return v;
    }

    @Test
    public void placedInTheCornerAtItsKindsShareAndMovedLayersStayPut() {
        LayerInfo data = new LayerInfo();
        BitmapLayer layer = new BitmapLayer(data, Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888));
        assertEquals(8, data.type);
        layer.setTemplateInfo(new WatermarkItem("1", ItemType.NAME, 0, null, 0), false);
        RectF bounds = new RectF(0, 0, 1000, 1000);
        layer.layoutInBounds(bounds);
        float[] v = values(layer.getMatrix());
        assertEquals(0.5f, v[Matrix.MSCALE_X], 1e-4f);
        assertEquals(600f, v[Matrix.MTRANS_X], 1e-3f);
        assertEquals(900f, v[Matrix.MTRANS_Y], 1e-3f);

        Matrix moved = new Matrix(layer.getMatrix());
        moved.postTranslate(-500f, -800f);
        layer.setMatrix(moved);
        layer.setTemplateInfo(new WatermarkItem("2", ItemType.SOCIAL, 0, null, 0), true);
        layer.layoutInBounds(bounds);
        v = values(layer.getMatrix());
        assertEquals(0.625f, v[Matrix.MSCALE_X], 1e-4f);
        assertEquals(100f, v[Matrix.MTRANS_X], 1e-3f);
        assertEquals(100f, v[Matrix.MTRANS_Y], 1e-3f);

        // Moved: a new kind without a rescale request leaves it as the user placed it.
        layer.setTemplateInfo(new WatermarkItem("3", ItemType.OFFICIAL, 0, null, 0), false);
        layer.resetMatrixFlags();
        layer.layoutInBounds(bounds);
        assertEquals(0.625f, values(layer.getMatrix())[Matrix.MSCALE_X], 1e-4f);
    }
}
