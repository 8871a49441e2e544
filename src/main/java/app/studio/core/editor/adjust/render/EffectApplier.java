/*
 * Filters a bitmap on a background thread and shows either that result or the untouched background
 * in a PhotoEditView. previewEffect captures the view's background bitmap once, then
 * applyEffectAsync renders the chosen filter offscreen and delivers the bitmap on the UI thread. A
 * generation counter is advanced by every preview and every recycle, and results from superseded
 * requests are discarded. commitEffect and restoreBackground end a session by releasing the effect
 * bitmap and dropping the captured background.
 */
package app.studio.core.editor.adjust.render;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import bolts.Task;

import com.bramerel.edit.free.CameraApp;

import app.photo.editor.collage.history.node.LayerNode;
import app.studio.core.editor.feature.sticker.StickerHistory;
import app.editor.main.ui.filter.model.FilterEntry;
import app.studio.core.editor.sticker.TextSticker;
import app.gpu.lib.core.engine.output.FilterPass;
import app.gpu.lib.core.engine.output.OffscreenSurface;
import app.media.image.effect.render.filter.FilterInfo;
import app.gpu.lib.core.engine.filters.FilterRepository;
import app.gpu.lib.core.engine.filters.GpuFilter;

import renriria.PhotoEditView;

public class EffectApplier {

    public Bitmap backgroundBitmap;
    public Bitmap effectBitmap;
    /**
     * Each callback captures the value current when it was requested and applies its bitmap only
     * if that value is still current.
     */
    private int renderGeneration;

    public interface EffectCallback {
        void onEffectApplied(Bitmap effectBitmap);
    }

    public final void applyEffectAsync(FilterInfo effectInfo, float intensity, Bitmap sourceBitmap, final EffectCallback callback) {
        // The size is read on the calling thread so that the offscreen surface matches the source
        // bitmap.
        int sourceHeight = sourceBitmap.getHeight();
        int sourceWidth = sourceBitmap.getWidth();
        // A missing filter or any exception returns null, so the task still completes normally and
        // the callback receives null.
        Callable<Bitmap> callable = () -> {
            try {
                GpuFilter filter = FilterRepository.instance.loadGpuFilter(CameraApp.getGlobalContext(), effectInfo);
                if (filter != null) {
                    filter.setIntensity(intensity);
                    FilterPass pass = new FilterPass(filter);
                    pass.setScaleType(FilterPass.ScaleType.CENTER_CROP);

                    OffscreenSurface offscreenSurface = new OffscreenSurface(sourceWidth, sourceHeight);
                    offscreenSurface.start(pass);
                    pass.setSourceBitmap(sourceBitmap, false);
                    Bitmap resultBitmap = offscreenSurface.getResultBitmap();

                    filter.destroy();
                    pass.deleteTexture();
                    offscreenSurface.release();
                    return resultBitmap;
                }
            } catch (Exception ignored) {
            }
            return null;
        };
        Task<Bitmap> applyEffectTask = Task.callInBackground(callable);
        applyEffectTask
                .continueWith(task -> {
                    // Runs on the UI thread. Because the callable catches its own exceptions,
                    // failures arrive here as a null result and not as a fault.
                    if (!task.isCancelled() && !task.isFaulted())
                        callback.onEffectApplied(task.getResult());
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    public void showEffectOrBackground(PhotoEditView photoEditView, boolean showBackground) {
        if (showBackground) {
            photoEditView.setBitmap(backgroundBitmap);
        } else {
            // If showBackground is false and no effect bitmap exists yet, the view is left as it
            // is.
            if (effectBitmap != null) photoEditView.setBitmap(effectBitmap);
        }
    }

    public void restoreBackground(PhotoEditView photoEditView) {
        if (backgroundBitmap != null) {
            photoEditView.setBitmap(backgroundBitmap);
        }
        // This also drops the background and advances the generation, so a render still in flight
        // is ignored when it finishes.
        recycleEffectBitmap();
    }

    public void previewEffect(PhotoEditView photoEditView, FilterInfo effectInfo, float intensity) {
        if (backgroundBitmap == null) {
            // The background is captured only on the first preview after a reset, so later
            // previews filter the original image and not the previous result.
            backgroundBitmap = photoEditView.getBackgroundBitmap();
        }

        boolean isNoneFilter = (effectInfo == FilterRepository.instance.getNoneFilter());
        // The generation is advanced even for the none filter. For example, filter A gets
        // generation 1 and the none filter gets 2; A's callback then sees 1 != 2 and does not
        // overwrite the restored background.
        int generation = ++renderGeneration;
        if (isNoneFilter) {
            effectBitmap = null;
            photoEditView.setBitmap(backgroundBitmap);
            return;
        }
        applyEffectAsync(effectInfo, intensity, backgroundBitmap, bmp -> {
            if (generation != renderGeneration) return;
            effectBitmap = bmp;
            photoEditView.setBitmap(effectBitmap);
        });
    }

    public void commitEffect(StickerHistory history, PhotoEditView photoEditView, FilterEntry operation) {
        // A sticker is added and pushed to history only when an effect was rendered; it carries
        // the operation's enabled flag.
        if (effectBitmap != null) {
            photoEditView.refreshLayers();
            TextSticker effectSticker = photoEditView.addText("");
            effectSticker.enabled = operation.enabled;
            history.push(LayerNode.createTextElement(history, effectSticker));
        }
        // effectBitmap is nulled first so that recycleEffectBitmap skips recycling the bitmap the
        // view is currently showing.
        effectBitmap = null;
        recycleEffectBitmap();
    }

    /**
     * Recycles the effect bitmap if it is still live, drops the background reference without
     * recycling it, and advances the generation so that pending callbacks are ignored.
     */
    public final void recycleEffectBitmap() {
        if (effectBitmap != null && !effectBitmap.isRecycled()) {
            effectBitmap.recycle();
            effectBitmap = null;
        }
        backgroundBitmap = null;
        renderGeneration++;
    }

}
