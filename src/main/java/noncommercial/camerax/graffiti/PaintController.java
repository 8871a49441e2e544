/*
 * Thin wrapper over a ScratchView. The constructor gives it the photo as background, setBrush
 * switches its draw mode and stroke bitmap, and getDrawnBitmap reads the result back.
 */
package noncommercial.camerax.graffiti;

import android.content.Context;
import android.graphics.Bitmap;

import dl.draw.mode.draw.DrawMode;
import noncommercial.camerax.graffiti.pen.PenType;

import renriria.ScratchView;

public class PaintController {
    public ScratchView scratchView;

    public PaintController(Context context, ScratchView scratchView, Bitmap imageBitmap) {
        this.scratchView = scratchView;
        scratchView.setBackgroundBitmap(imageBitmap);
    }

    public void setBrush(PenType penType, Bitmap bitmap, int color) {
        // The pens and the view's draw modes stand in the same order.
        this.scratchView.setScratchMode(DrawMode.values()[penType.ordinal()], bitmap, color);
    }

    public Bitmap getDrawnBitmap() {
        return this.scratchView.getDrawBitmap();
    }
}
