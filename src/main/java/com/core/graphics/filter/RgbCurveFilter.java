/*
 * Builds a tone-curve lookup from four control-point sets: red, green, blue, and an rgb set that
 * is added to all three channels. Each set goes through CurveSpline.curveDistances to become a
 * per-level offset list. buildCurveBitmap folds the four lists into one 256 by 1 opaque bitmap,
 * and that bitmap is handed to the ToneCurveFilter program. Every setter recomputes one list and
 * then rebuilds the whole bitmap.
 */
package com.core.graphics.filter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import imaging.core.util.geometry.CurveSpline;
import imaging.core.util.geometry.Point2;

import java.util.ArrayList;
import java.util.List;

public final class RgbCurveFilter extends ShaderFilter {

    public Point2[] redPoints;
    public Point2[] greenPoints;
    public Point2[] bluePoints;
    public Point2[] rgbPoints;

    /**
     * Offset lists indexed by input level; entry i of a channel list and entry i of rgbCurve are
     * both added to i.
     */
    public ArrayList<Float> redCurve;
    public ArrayList<Float> greenCurve;
    public ArrayList<Float> blueCurve;
    public ArrayList<Float> rgbCurve;

    /**
     * The cast holds because the constructor passes a ToneCurveFilter as the shader program.
     */
    public final ToneCurveFilter getGpuFilter() {
        return (ToneCurveFilter) getShaderProgram();
    }

    public final Bitmap buildCurveBitmap() {
        // Returns null unless all four lists hold at least 256 entries; any entries past index 255
        // are ignored.
        if (redCurve.size() >= 256 && greenCurve.size() >= 256 && blueCurve.size() >= 256 && rgbCurve.size() >= 256) {
            List<Integer> colors = new ArrayList<>();

            for (int i = 0; i <= 255; ++i) {
                // Level plus channel offset plus rgb offset, clamped to 0..255 and then truncated.
                // For example, i = 100 with offsets 20.5 and -5 gives 115, and i = 250 with
                // offsets 10 and 3 gives 263, which clamps to 255.
                int r = (int) Math.min(Math.max(i + redCurve.get(i) + rgbCurve.get(i), 0.0F), 255.0F);
                int g = (int) Math.min(Math.max(i + greenCurve.get(i) + rgbCurve.get(i), 0.0F), 255.0F);
                int b = (int) Math.min(Math.max(i + blueCurve.get(i) + rgbCurve.get(i), 0.0F), 255.0F);
                // The constant sets every alpha bit, so each ARGB_8888 pixel is opaque, and pixel
                // x = i holds level i's mapping.
                colors.add(-16777216 | r << 16 | g << 8 | b << 0);
            }

            return Bitmap.createBitmap(CollectionsKt.toIntArray(colors), 256, 1, Bitmap.Config.ARGB_8888);
        } else {
            return null;
        }
    }

    public final void setRedPoints(Point2 points[]) {
        Intrinsics.checkNotNullParameter(points, "points");
        this.redPoints = points;
        ArrayList<Float> curve = CurveSpline.curveDistances(points);
        // If curveDistances returns null, the new points are still stored but the old curve and
        // bitmap stay in effect; the other three setters work the same way.
        if (curve != null) {
            this.redCurve = curve;
            this.getGpuFilter().setBitmap(this.buildCurveBitmap());
        }

    }

    public final void setGreenPoints(Point2 points[]) {
        Intrinsics.checkNotNullParameter(points, "points");
        this.greenPoints = points;
        ArrayList<Float> curve = CurveSpline.curveDistances(points);
        if (curve != null) {
            this.greenCurve = curve;
            this.getGpuFilter().setBitmap(this.buildCurveBitmap());
        }

    }

    public final void setBluePoints(Point2 points[]) {
        Intrinsics.checkNotNullParameter(points, "points");
        this.bluePoints = points;
        ArrayList<Float> curve = CurveSpline.curveDistances(points);
        if (curve != null) {
            this.blueCurve = curve;
            this.getGpuFilter().setBitmap(this.buildCurveBitmap());
        }

    }

    public final void setRgbPoints(Point2 points[]) {
        Intrinsics.checkNotNullParameter(points, "points");
        this.rgbPoints = points;
        ArrayList<Float> curve = CurveSpline.curveDistances(points);
        if (curve != null) {
            this.rgbCurve = curve;
            this.getGpuFilter().setBitmap(this.buildCurveBitmap());
        }

    }

    public RgbCurveFilter(Point2 rPoints[], Point2 gPoints[], Point2 bPoints[]) {
        super(new ToneCurveFilter(), null, 2, null);
        this.redPoints = new Point2[]{new Point2(0.0F, 0.0F), new Point2(128.0F, 128.0F), new Point2(255.0F, 255.0F)};
        this.greenPoints = new Point2[]{new Point2(0.0F, 0.0F), new Point2(128.0F, 128.0F), new Point2(255.0F, 255.0F)};
        this.bluePoints = new Point2[]{new Point2(0.0F, 0.0F), new Point2(128.0F, 128.0F), new Point2(255.0F, 255.0F)};
        // No constructor parameter covers rgbPoints, so it keeps this line through (0,0),
        // (128,128) and (255,255) until setRgbPoints replaces it.
        this.rgbPoints = new Point2[]{new Point2(0.0F, 0.0F), new Point2(128.0F, 128.0F), new Point2(255.0F, 255.0F)};
        Intrinsics.checkNotNullParameter(rPoints, "rPoints");
        Intrinsics.checkNotNullParameter(gPoints, "gPoints");
        Intrinsics.checkNotNullParameter(bPoints, "bPoints");
        this.redPoints = rPoints;
        this.greenPoints = gPoints;
        this.bluePoints = bPoints;

        ArrayList<Float> curvePoint = CurveSpline.curveDistances(this.redPoints);
        // Unlike the setters, construction throws if curveDistances returns null, so all four
        // lists exist before the bitmap is built.
        Intrinsics.checkNotNull(curvePoint);
        this.redCurve = curvePoint;

        curvePoint = CurveSpline.curveDistances(this.greenPoints);
        Intrinsics.checkNotNull(curvePoint);
        this.greenCurve = curvePoint;

        curvePoint = CurveSpline.curveDistances(this.bluePoints);
        Intrinsics.checkNotNull(curvePoint);
        this.blueCurve = curvePoint;

        curvePoint = CurveSpline.curveDistances(this.rgbPoints);
        Intrinsics.checkNotNull(curvePoint);
        this.rgbCurve = curvePoint;

        this.getGpuFilter().setBitmap(this.buildCurveBitmap());
    }
}
