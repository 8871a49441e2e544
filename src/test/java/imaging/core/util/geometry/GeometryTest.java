package imaging.core.util.geometry;

import static org.junit.Assert.assertEquals;

import app.graphics.engine.gl.GlUtils;
import app.graphics.engine.gl.Texture;
import app.graphics.engine.gl.TextureInfo;
import com.core.graphics.filter.ContrastDefaultRange;
import com.core.graphics.filter.SharpnessRange;

import org.junit.Test;

public class GeometryTest {

    @Test
    public void filterRangesMapTheSliderOntoTheFilterValue() {
        Matrix1D contrast = ContrastDefaultRange.INSTANCE.invoke();
        assertEquals(0.8f, 0 * contrast.scale + contrast.offset, 1e-5f);
        assertEquals(1.0f, 50 * contrast.scale + contrast.offset, 1e-5f);
        assertEquals(1.2f, 100 * contrast.scale + contrast.offset, 1e-5f);
        Matrix1D sharpness = SharpnessRange.INSTANCE.invoke();
        assertEquals(-2f, sharpness.offset, 1e-5f);
        assertEquals(0f, 50 * sharpness.scale + sharpness.offset, 1e-5f);
        // A flat output range gives slope 0 rather than dividing.
        assertEquals(0f, CurveSegmentKt.segmentFor(0f, 0f, 3f, 3f).scale, 0f);
    }

    @Test
    public void orientationTurnsAndMirrorsKeepTheImageInPlace() {
        Rect image = new Size(200f, 100f).toRect();
        assertEquals(new Rect(0f, 0f, 100f, 200f),
                image.transform(OrientationKt.orientationFor(Orientation.RIGHT, false).toMatrix(new Size(200f, 100f))));
        assertEquals(new Rect(0f, 0f, 100f, 200f),
                image.transform(OrientationKt.orientationFor(Orientation.LEFT_MIRRORED, false).toMatrix(new Size(200f, 100f))));
        assertEquals(image, image.transform(OrientationKt.orientationFor(Orientation.DOWN, false).toMatrix(new Size(200f, 100f))));
        assertEquals(new Point2(200f, 0f), new Point2(0f, 0f).transform(FlipKt.flipMatrix(Mirror.horizontal, new Size(200f, 100f))));
        assertEquals(new Point2(100f, 0f), new Point2(0f, 0f).transform(RotationKt.rotationWithSize(Rotation.angle90, new Size(200f, 100f))));
    }

    @Test
    public void fitMatrixScalesAndAligns() {
        Rect image = new Rect(0f, 0f, 200f, 100f);
        Rect target = new Rect(0f, 0f, 100f, 100f);
        assertEquals(new Rect(0f, 25f, 100f, 50f),
                image.transform(image.fitMatrix(target, new FitConfig(HAlign.center, VAlign.center, ScaleMode.aspectFillInside))));
        assertEquals(new Rect(-100f, 0f, 200f, 100f),
                image.transform(image.fitMatrix(target, new FitConfig(HAlign.right, VAlign.top, ScaleMode.aspectFillOutside))));
        assertEquals(target, image.transform(image.fitMatrix(target, new FitConfig(HAlign.left, VAlign.top, ScaleMode.stretchFill))));
        assertEquals(new Rect(-50f, 0f, 200f, 100f),
                image.transform(image.fitMatrix(target, new FitConfig(HAlign.center, VAlign.center, ScaleMode.none))));
    }

    @Test
    public void glMatricesMapPixelsClipSpaceAndTextureCoordinates() {
        Matrix2D projection = GlUtils.INSTANCE.createProjectionMatrix(new Size(200f, 100f));
        assertEquals(new Point2(-1f, 1f), new Point2(0f, 0f).transform(projection));
        assertEquals(new Point2(0f, -1f), new Point2(100f, 100f).transform(projection));
        // Back from clip space onto the texture's pixels: the two undo each other.
        Matrix2D roundTrip = projection.multiply(GlUtils.INSTANCE.createTextureMatrix(new Size(200f, 100f)));
        assertEquals(new Point2(50f, 20f), new Point2(50f, 20f).transform(roundTrip));
        // The orientation works on the unit square: a turn keeps it in place, the mirrored flag turns it upside down.
        assertEquals(new Point2(1f, 0f), new Point2(0f, 0f).transform(GlUtils.INSTANCE.createOrientationMatrix(Orientation.LEFT, false)));
        assertEquals(new Point2(0f, 0f), new Point2(0f, 0f).transform(GlUtils.INSTANCE.createOrientationMatrix(Orientation.UP, false)));
        assertEquals(new Point2(0f, 1f), new Point2(0f, 0f).transform(GlUtils.INSTANCE.createOrientationMatrix(Orientation.UP, true)));
        // A texture turned a quarter shows with its sides swapped.
        assertEquals(new Size(3000f, 4000f), new Texture(7, new TextureInfo(4000, 3000, Orientation.RIGHT)).getSize());
        assertEquals(new Size(4000f, 3000f), new Texture(7, new TextureInfo(4000, 3000, Orientation.DOWN_MIRRORED)).getSize());
    }
}
