/*
 * Runs one filter over a bitmap through the rendering pipeline and hands back the rendered bitmap.
 * setBitmap must come first: it creates the renderer, wraps the bitmap as a source registered with
 * that renderer, and builds a loop thread sized to the bitmap. Each applyFilter call wires source
 * to filter to a new BitmapOutput, prepares the renderer, asks the loop thread to render a frame,
 * reads the output bitmap, and then unwires the filter so the same source can take another filter.
 * release tears the pipeline down and nulls every field.
 */
package app.editor.gl.bitmap.processor;

import base.runtime.internal.Checks;

import android.graphics.Bitmap;

import app.core.render.thread.LoopThread;

import imaging.render.pipeline.Renderer;
import imaging.render.pipeline.filter.Filter;
import imaging.render.pipeline.output.BitmapOutput;
import imaging.render.pipeline.source.BitmapSource;
import imaging.render.pipeline.source.ImageSource;

public final class BitmapProcessor {
    public Renderer renderer;
    public BitmapSource source;
    public LoopThread renderThread;
    public BitmapOutput result;

    public final void setBitmap(Bitmap bitmap) {
        Checks.requireNonNullParam(bitmap, "bitmap");
        Renderer texrgbrendere = new Renderer();
        renderer = texrgbrendere;
        source = new BitmapSource(null, bitmap);
        renderThread = new LoopThread(bitmap.getWidth(), bitmap.getHeight());
        Renderer texrgbrendere2 = renderer;
        if (texrgbrendere2 != null) {
            texrgbrendere2.addSource(source);
        }
    }

    public final Bitmap applyFilter(Filter prefilter) {
        Checks.requireNonNullParam(prefilter, "filter");
        // Delegates with no overlays; the output is built from a null overlay set.
        return applyFilter(prefilter, null);
    }

    public final Bitmap applyFilter(Filter prefilter, BitmapOutput.Overlays materialOverlays) {
        Checks.requireNonNullParam(prefilter, "filter");
        result = new BitmapOutput(materialOverlays);
        prefilter.addTarget(this.result);
        ImageSource bitmapsoucre = this.source;
        // Throws if setBitmap has not been called, since there is then no source to feed the
        // filter.
        Checks.requireNonNull(bitmapsoucre);
        bitmapsoucre.addTarget(prefilter);
        Renderer texrgbrendere = renderer;
        if (texrgbrendere != null) {
            texrgbrendere.prepare();
        }
        LoopThread loopthread = renderThread;
        if (loopthread != null) {
            loopthread.setRenderer(renderer);
        }
        LoopThread loopthread2 = renderThread;
        if (loopthread2 != null) {
            loopthread2.renderFrame();
        }
        BitmapOutput output = this.result;
        // The bitmap is read before finish and unwiring, while the output still holds the frame
        // just rendered.
        Bitmap bitmap = output == null ? null : output.getBitmap();
        Renderer texrgbrendere2 = renderer;
        if (texrgbrendere2 != null) {
            texrgbrendere2.finish();
        }
        // Undoing the links in reverse order leaves the source with no filter attached, so a later
        // applyFilter starts from the bare source.
        ImageSource bitmapsoucre2 = source;
        if (bitmapsoucre2 != null) {
            bitmapsoucre2.removeTarget(prefilter);
        }
        prefilter.removeTarget(result);
        Renderer texrgbrendere3 = renderer;
        if (texrgbrendere3 != null) {
            texrgbrendere3.detachFilter(prefilter);
        }
        return bitmap;
    }

    /**
     * Safe to call before setBitmap or twice in a row: each field is null-checked before use and
     * set to null afterwards.
     */
    public final void release() {
        Renderer texrgbrendere = renderer;
        if (texrgbrendere != null) {
            texrgbrendere.removeSource(source);
        }
        renderer = null;
        LoopThread loopthread = renderThread;
        if (loopthread != null) {
            loopthread.destroy();
        }
        renderThread = null;
        BitmapSource bitmapsoucre = source;
        if (bitmapsoucre != null) {
            bitmapsoucre.release();
        }
        source = null;
        BitmapOutput output = result;
        if (output != null) {
            output.release();
        }
        result = null;
    }
}
