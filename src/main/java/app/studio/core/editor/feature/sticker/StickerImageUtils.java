/*
 * Static helpers for the sticker editor. They compare watermark settings, turn a watermark mask's
 * on-screen position into bitmap coordinates and store it, push a history command when a watermark
 * changed, and render bitmaps. The render helpers return a new bitmap made from a copy of their
 * input: a RenderScript blur, and two masks that show one bitmap inside a drawable-shaped area and
 * another bitmap outside it. applyToLayer and applyWatermark both choose between the background
 * path and the handled-layer path by the action code 21101.
 */
package app.studio.core.editor.feature.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.solvidor.xprojects.R;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.photo.editor.collage.history.node.LayerNode;
import editor.image.edit.feature.watermark.ui.panel.WatermarkParams;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import core.photo.edit.workspace.element.LayerData;

import renriria.AnimatedPanel;
import renriria.BlurView;

public class StickerImageUtils
{
    /**
     * Returns true when both settings count as the same. A null b matches a null a, or an a whose
     * type is 0, so type 0 is treated like no watermark. Otherwise the answer is b.equals(a).
     */
    public static boolean isSameWatermark(WatermarkParams a, WatermarkParams b)
    {
        if (b == null)
        {
            return a == null || a.type == 0;
        }
        return b.equals(a);
    }

    public static void notifyPanel(AnimatedPanel panel, LayerStateStore stateHolder, ProviderResult result)
    {
        panel.notifyChange(stateHolder, result, 4);
    }

    /**
     * Returns a copy of layer that shows layer inside a band and background outside it. The band
     * is the decoded drawable stretched into r: it is l pixels tall, centred on (centerX,
     * centerY), and rotated by angle degrees about that centre.
     */
    public static Bitmap applyFrameMask(Context context, Bitmap layer, Bitmap background, float l, float angle, float centerX, float centerY)
    {
        boolean hasAlpha = layer.hasAlpha();
        Bitmap maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.a5l);
        Bitmap bitmap = layer.copy(layer.getConfig(), true);
        Canvas canvas = new Canvas(bitmap);
        int lw = layer.getWidth();
        int lh = layer.getHeight();
        Paint paint = new Paint();
        // Each half of the band is twice the larger side, so the band crosses the whole image at
        // any angle. For 800x600, d is 1600 and the band is 3200 wide, which is more than the
        // 1000-pixel diagonal.
        int d = 2 * Math.max(lw, lh);
        float y = centerY - l / 2.0F;
        RectF r = new RectF(centerX - (float) d, y, centerX + (float) d, centerY + l / 2.0F);
        Rect src = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());

        // With transparency, the copy is cleared first so that layer pixels cannot show through
        // transparent background pixels outside the band.
        if (hasAlpha)
        {
            // tempBitmap ends up holding layer only where the mask is opaque. The mask is drawn
            // rotated, the rotation is undone, and SRC_IN then keeps upright layer pixels by the
            // mask's alpha.
            Bitmap tempBitmap = layer.copy(layer.getConfig(), true);
            Canvas tempCanvas = new Canvas(tempBitmap);
            tempCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            int saveCount = tempCanvas.saveLayer(0.0F, 0.0F, lw, lh, null, Canvas.ALL_SAVE_FLAG);
            paint.setXfermode(null);
            tempCanvas.rotate(angle, centerX, centerY);
            tempCanvas.drawBitmap(maskBitmap, src, r, paint);
            tempCanvas.rotate(-angle, centerX, centerY);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            tempCanvas.drawBitmap(layer, 0.0F, 0.0F, paint);
            tempCanvas.restoreToCount(saveCount);

            canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            // The offscreen layer lets DST_OUT cut the band out of the background alone.
            // restoreToCount then composites that layer and also drops the rotation before
            // tempBitmap is added.
            int mainSaveCount = canvas.saveLayer(0.0F, 0.0F, lw, lh, null, Canvas.ALL_SAVE_FLAG);
            paint.setXfermode(null);
            canvas.drawBitmap(background, 0.0F, 0.0F, paint);
            canvas.rotate(angle, centerX, centerY);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(maskBitmap, src, r, paint);
            canvas.restoreToCount(mainSaveCount);
            // ADD sums background times one minus the mask alpha with layer times the mask alpha,
            // so soft mask edges blend without a seam.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            canvas.drawBitmap(tempBitmap, 0.0F, 0.0F, paint);
        } else
        {
            // Same cut-out as above, but composited over the untouched layer copy, which therefore
            // shows only inside the band.
            int mainSaveCount = canvas.saveLayer(0.0F, 0.0F, lw, lh, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(background, 0.0F, 0.0F, paint);
            canvas.rotate(angle, centerX, centerY);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(maskBitmap, src, r, paint);
            canvas.restoreToCount(mainSaveCount);
        }
        return bitmap;
    }

    /**
     * Pushes one history command when the edited watermark differs from the stored one, after
     * setting the edited data's dirty flag to force. For 21101 it compares the data found by key
     * and pushes a data command. Otherwise it uses the handled layer and pushes a transform
     * command, and does nothing if there is no handled layer or either data is null. When the
     * watermarks are equal, nothing is pushed and dirty is left unchanged.
     */
    public static void applyToLayer(StickerHistory stickerHistory, AnimatedPanel panel, LayerStateStore stateHolder, ProviderResult result, String key, boolean force)
    {
        if (result.action == 21101)
        {
            LayerData current = stateHolder.getCurrentData();
            LayerData temp = panel.findDataByKey(key);
            if (isSameWatermark(current.watermark, temp.watermark))
            {
                return;
            }
            temp.dirty = force;
            stickerHistory.push(LayerNode.createDataCommand(stickerHistory, temp));
        } else
        {
            TransformLayer layer = panel.getStickerLayout().getHandingLayer();
            if (layer != null)
            {
                LayerData current = stateHolder.getDataOf(layer);
                LayerData temp = layer.getLayerData();
                if (current != null && temp != null)
                {
                    if (isSameWatermark(current.watermark, temp.watermark))
                    {
                        return;
                    }
                    temp.dirty = force;
                    stickerHistory.push(LayerNode.createTransformCommand(stickerHistory, layer, result, 0));
                }
            }
        }
    }

    /**
     * A null result returns before watermark is read. All edits are made on the object returned by
     * watermark.copy().
     */
    public static void applyWatermark(AnimatedPanel panel, ProviderResult result, WatermarkParams watermark)
    {
        if (result == null)
        {
            return;
        }
        WatermarkParams params = watermark.copy();
        if (result.action == 21101)
        {
            BlurView maskView = panel.getBlurMaskView();
            Rect rect = maskView.getWorkRect();
            // factor scales work-rect coordinates to background pixels, and only the width is used
            // for both axes. Example: a background 2000 wide over a rect 500 wide gives factor 4,
            // and a centre 100 px right of rect.left gives cx = 400.
            float factor = panel.getBackgroundBitmap().getWidth() * 1.0F / rect.width();
            int cx = (int) ((maskView.getCenterX() - (float) rect.left) * factor);
            int cy = (int) ((maskView.getCenterY() - (float) rect.top) * factor);
            // Type 101 takes the scaled radius. Type 102 takes half the scaled line height by
            // integer division (height 30 at factor 4 gives 120 / 2 = 60) plus the angle. Any
            // other type keeps its copied radius and centre.
            switch (params.type)
            {
                case 101:
                {
                    params.radius = (int) (maskView.getRadius() * factor);
                    params.centerX = cx;
                    params.centerY = cy;
                    break;
                }
                case 102:
                {
                    params.radius = (int) (maskView.getLineHeight() * factor) / 2;
                    params.centerX = cx;
                    params.centerY = cy;
                    params.angle = maskView.getAngle();
                    break;
                }
            }
            panel.getStickerLayout().updateLayerState(null, params);
            LayerData element = panel.getBackgroundLayerElement();
            element.watermark = params.copy();
        } else
        {
            TransformLayer element = panel.getStickerLayout().getHandingLayer();
            if (element != null)
            {
                LayerData data = element.getLayerData();
                data.watermark = params.copy();
                panel.getStickerLayout().updateLayerState(element, params);
            }
        }
    }

    /**
     * Returns a blurred copy. Only targetBitmap is written, and the input bitmap serves as the
     * allocation source. ScriptIntrinsicBlur accepts radii above 0 up to 25, and the script is
     * built for four 8-bit channels.
     */
    public static Bitmap applyBlur(Context context, Bitmap bitmap, int radius)
    {
        Bitmap targetBitmap = bitmap.copy(bitmap.getConfig(), true);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(output);
        output.copyTo(targetBitmap);
        // Each call creates its own RenderScript context, so every object is destroyed once the
        // result has been copied out.
        input.destroy();
        output.destroy();
        blur.destroy();
        rs.destroy();
        return targetBitmap;
    }

    /**
     * Returns a copy that shows original inside the overlay drawable and mask elsewhere. The
     * overlay is stretched into a square of side 2 * size centred on (cx, cy). The compositing
     * follows applyFrameMask, without rotation.
     */
    public static Bitmap applyCircleMask(Context context, Bitmap original, Bitmap mask, float size, float cx, float cy)
    {
        boolean hasAlpha = original.hasAlpha();
        Bitmap overlay = BitmapFactory.decodeResource(context.getResources(), R.drawable.a5k);
        Rect src = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
        // Edges are truncated to whole pixels: size 50 at cx 200.7 gives left 150 and right 250.
        RectF dst = new RectF((int) (cx - size), (int) (cy - size), (int) (cx + size), (int) (cy + size));
        Bitmap result = original.copy(original.getConfig(), true);
        Canvas canvas = new Canvas(result);
        int w = original.getWidth();
        int h = original.getHeight();
        Paint paint = new Paint();
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        if (hasAlpha)
        {
            canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            int saveCount = canvas.saveLayer(0.0F, 0.0F, w, h, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
            paint.setXfermode(xfermode);
            canvas.drawBitmap(overlay, src, dst, paint);
            canvas.restoreToCount(saveCount);

            Bitmap temp = original.copy(original.getConfig(), true);
            Canvas tempCanvas = new Canvas(temp);
            tempCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            // Because this layer is bounded to dst, original is kept only inside the square, and
            // DST_IN then trims it further by the overlay's alpha.
            int tempSave = tempCanvas.saveLayer(dst.left, dst.top, dst.right, dst.bottom, null, Canvas.ALL_SAVE_FLAG);
            paint.setXfermode(null);
            tempCanvas.drawBitmap(original, 0.0F, 0.0F, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            tempCanvas.drawBitmap(overlay, src, dst, paint);
            tempCanvas.restoreToCount(tempSave);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            canvas.drawBitmap(temp, 0.0F, 0.0F, paint);
        } else
        {
            int saveCount = canvas.saveLayer(0.0F, 0.0F, w, h, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
            paint.setXfermode(xfermode);
            canvas.drawBitmap(overlay, src, dst, paint);
            canvas.restoreToCount(saveCount);
        }
        return result;
    }
}
