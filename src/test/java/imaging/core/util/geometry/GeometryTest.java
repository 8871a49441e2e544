package imaging.core.util.geometry;

import static org.junit.Assert.assertEquals;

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
}
