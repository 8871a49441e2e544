/*
 * Base of the chain. Each processor keeps a request and a link to the next one. process runs its
 * own step, hands the returned request to the next processor, recurses down the chain and then
 * calls setResult, so results are set from the last processor back to the first. The static target
 * size is shared by every processor and every request.
 */
package app.camera.capture.process.chain.processors;

import android.graphics.Bitmap;

import app.camera.capture.ProcessRequest;
import app.filter.core.gpu.base.render.FilterRenderer;
import app.filter.core.gpu.base.render.OffscreenBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public abstract class Processor {

    public static int targetWidth, targetHeight;

    public Processor next;
    public ProcessRequest task;

    public ProcessRequest getTask() {
        return task;
    }

    /**
     * True when the request's intensity lies in [-0.5, 0.5] inclusive; the image's shape is not
     * checked.
     */
    public boolean isNearSquare() {
        return task.getIntensity() >= -0.5f && task.getIntensity() <= 0.5f;
    }

    public Processor withTask(ProcessRequest task) {
        this.task = task;
        return this;
    }


    public void setResult() {
        // Only the last processor clears the task's result.
        if (next == null && task != null) {
            task.setResult(null);
        }
    }

    public abstract ProcessRequest runTask(ProcessRequest task);

    public void process() {
        if (isEnabled()) {
            if (next != null) {
                // next.task is replaced by runTask's return value only when this step is enabled;
                // a disabled step leaves it unchanged.
                next.task = runTask(task);
            } else {
                runTask(task);
            }
        }
        if (next != null) {
            next.process();
        }
        setResult();
    }

    // Renders the bitmap off-screen through the given filter; keeps the input on out-of-memory.
    public Bitmap processBitmap(GPUImageFilter parameter, Bitmap bitmap) {
        try {
            FilterRenderer filter = new FilterRenderer(parameter);
            OffscreenBuffer renderer = new OffscreenBuffer(bitmap.getWidth(), bitmap.getHeight());
            renderer.start(filter);
            filter.setImage(bitmap, false);
            Bitmap out = renderer.getBitmap();
            // The filter, image and buffer are released after the bitmap is read out.
            parameter.destroy();
            filter.releaseImage();
            renderer.release();
            return out;
        } catch (OutOfMemoryError e) {

            return bitmap;
        }
    }

    /**
     * Subclasses may override this to skip runTask; the chain still continues to next.
     */
    public boolean isEnabled() {
        return true;
    }


}
