package renriria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import photoedit.common.core.ui.edit.mask.MaskInfo;
import photoedit.common.core.utils.bitmap.BitmapUtils;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import photoedit.data.bean.edit.item.adjust.SegmentItem;
import imaging.core.render.filters.blend.BlendMode;
import photoedit.render.base.geometry.rect.LayerRect;
import photoedit.render.base.segment.mask.MaskExtractor;
import photoedit.render.base.widget.JobHelper;
import photoedit.render.engine.effect.params.DownloadConfig;
import photoedit.render.engine.job.JobAction;
import photoedit.render.engine.job.LayerType;
import photoedit.render.engine.job.RenderJob;
import photoedit.render.engine.job.layer.LayerData;
import photoedit.render.engine.renderer.LayerRenderer;

import java.util.ArrayList;

/**
 * GL surface that turns each edit call into a RenderJob and queues it on the LayerRenderer. Each
 * job carries a fresh LayerData with only the fields being edited, plus change flags that name
 * those fields. A layer index of -1 means the background layer wherever a method checks for it.
 */
public final class PhotoGLView extends JobHelper {
    public LayersEditView2 layerEditView;
    public LayerRenderer renderer=new LayerRenderer();
    public LayerRenderer.ExportBitmapCallback exportCallback;

    public PhotoGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initRenderer() {
        //  使用 OPENGL ES 2.0.
        setEGLContextClientVersion(2);
        // All GL setup calls here must come before setRenderer; afterwards the renderer owns the
        // surface.
        chooseEglConfig(8, 8, 8,8,16,8);
        //  设置渲染器.
        setRenderer(renderer);
        //  设置RenderMode, 手动请求渲染.
        setRenderMode(0);
        // 当 暂停和恢复的时候保留 context, 省去丢失 context 重载数据的时间.
        setPreserveEGLContextOnPause(true);
        renderer.setFrameListener(new LayerRenderer.FrameListener() {
            @Override
            public void onFrameAvailable() {
                // Each available frame triggers an immediate redraw and a second one 500 ms later,
                // posted to this view's handler.
                requestFrame();
                postDelayed(()->PhotoGLView.this.requestFrame(),500);
            }

            @Override
            public void onJobsApplied(ArrayList<RenderJob> op) {
                // The overlay view is read at delivery time; if none is attached the applied jobs
                // are dropped for it.
                LayersEditView2 view = PhotoGLView.this.getLayerOperation();
                if (view != null) {
                    view.applyJobs(op);
                }
            }
        });
        renderer.setExportBitmapCallback(new LayerRenderer.ExportBitmapCallback() {
            @Override
            public void onBitmapExported(Bitmap bitmap) {
                // The callback is read when the bitmap arrives, not when the export was requested.
                // If a second export starts before the first finishes, its callback receives both
                // results.
                LayerRenderer.ExportBitmapCallback callback
                        = PhotoGLView.this.getExportBitmapCallback();
                if (callback != null) {
                    callback.onBitmapExported(bitmap);
                }
            }
        });
    }

    /**
     * Only this setter hooks matrix changes from the overlay into applyCropRect; setLayerOperation
     * stores the view without that listener.
     */
    public final void setLayerOperationView(LayersEditView2 v){
        layerEditView = v;
        if (v!=null){
            v.setOnMatrixChangeListener(rectF -> notifyMatrixChanged(this, rectF));
        }
    }

    // params 不为空时调整蒙版部分, 否则调整内容部分.
    public final void applyAdjustParams(RenderJob job, ColorAdjustParams rendererBean, MaskInfo params) {
        // Every adjustment is flagged as changed, even those about to be disabled, so the renderer
        // re-reads the whole adjust block. Dropping a flag would leave that field stale on the GPU
        // side.
        boolean hasMaskInfo=params!=null;
        if (hasMaskInfo){
            job.getChangeFlags().getMaskFlags().getAdjustFlags().getBrightness().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getAdjustFlags().getBrightness().setValueChanged(true);

            job.getChangeFlags().getMaskFlags().getAdjustFlags().getContrast().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getAdjustFlags().getContrast().setValueChanged(true);

            job.getChangeFlags().getMaskFlags().getAdjustFlags().getSaturation().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getAdjustFlags().getSaturation().setValueChanged(true);

            job.getChangeFlags().getMaskFlags().getAdjustFlags().getWhiteBalance().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getAdjustFlags().getWhiteBalance().setTemperatureChanged(true);
            job.getChangeFlags().getMaskFlags().getAdjustFlags().getWhiteBalance().setTintChanged(true);

            job.getChangeFlags().getMaskFlags().getAdjustFlags().getExposure().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getAdjustFlags().getExposure().setValueChanged(true);

            job.getChangeFlags().getMaskFlags().getAdjustFlags().getHue().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getAdjustFlags().getHue().setValueChanged(true);

            job.getChangeFlags().getMaskFlags().getAdjustFlags().getHighlights().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getAdjustFlags().getHighlights().setValueChanged(true);

            job.getChangeFlags().getMaskFlags().getAdjustFlags().getShadows().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getAdjustFlags().getShadows().setValueChanged(true);

            LayerData l=job.getLayerData();
            if (l!=null) {
                // A value of exactly 1 is the neutral point and disables the effect. The
                // comparison is exact float equality, so 0.9999 still counts as enabled.
                // Highlights and shadows use 0 as their neutral point instead.
                if (rendererBean.brightness == 1) {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getBrightness().setEnabled(false);
                } else {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getBrightness().setEnabled(true);
                    l.getEffects().getMaskEffects().getAdjust()
                            .getBrightness().setValue((rendererBean.brightness - 1) * 0.5f);
                }

                if (rendererBean.contrast == 1) {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getContrast().setEnabled(false);
                } else {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getContrast().setEnabled(true);
                    l.getEffects().getMaskEffects().getAdjust()
                            .getContrast().setValue(rendererBean.contrast);
                }

                if (rendererBean.saturation == 1) {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getSaturation().setEnabled(false);
                } else {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getSaturation().setEnabled(true);
                    l.getEffects().getMaskEffects().getAdjust()
                            .getSaturation().setValue(rendererBean.saturation);
                }

                if (rendererBean.temperature == 1) {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getWhiteBalance().setEnabled(false);
                } else {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getWhiteBalance().setEnabled(true);
                    l.getEffects().getMaskEffects().getAdjust()
                            .getWhiteBalance().setTemperature(rendererBean.temperature - 1);
                    l.getEffects().getMaskEffects().getAdjust()
                            .getWhiteBalance().setTint(rendererBean.temperature - 1);
                }

                if (rendererBean.sharpen == 1) {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getExposure().setEnabled(false);
                } else {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getExposure().setEnabled(true);
                    l.getEffects().getMaskEffects().getAdjust()
                            .getExposure().setValue(rendererBean.sharpen);
                }

                if (rendererBean.hue == 1) {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getHue().setEnabled(false);
                } else {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getHue().setEnabled(true);
                    // Hue is re-centred on 0, e.g. 1.1 -> 0.1.
                    l.getEffects().getMaskEffects().getAdjust()
                            .getHue().setValue(rendererBean.hue - 1);
                }

                if (rendererBean.highlights == 0) {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getHighlights().setEnabled(false);
                } else {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getHighlights().setEnabled(true);
                    l.getEffects().getMaskEffects().getAdjust()
                            .getHighlights().setValue((1.0f - 0.5f * rendererBean.highlights) * 0.5f);
                }

                if (rendererBean.shadows == 0) {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getShadows().setEnabled(false);
                } else {
                    l.getEffects().getMaskEffects().getAdjust()
                            .getShadows().setEnabled(true);
                    l.getEffects().getMaskEffects().getAdjust()
                            .getShadows()
                            .setValue(0.5f * rendererBean.shadows);
                }
            }
        }else{
            job.getChangeFlags().getContentFlags().getAdjustFlags().getBrightness().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getAdjustFlags().getBrightness().setValueChanged(true);

            job.getChangeFlags().getContentFlags().getAdjustFlags().getContrast().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getAdjustFlags().getContrast().setValueChanged(true);

            job.getChangeFlags().getContentFlags().getAdjustFlags().getSaturation().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getAdjustFlags().getSaturation().setValueChanged(true);

            job.getChangeFlags().getContentFlags().getAdjustFlags().getWhiteBalance().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getAdjustFlags().getWhiteBalance().setTemperatureChanged(true);
            job.getChangeFlags().getContentFlags().getAdjustFlags().getWhiteBalance().setTintChanged(true);

            job.getChangeFlags().getContentFlags().getAdjustFlags().getExposure().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getAdjustFlags().getExposure().setValueChanged(true);

            job.getChangeFlags().getContentFlags().getAdjustFlags().getHue().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getAdjustFlags().getHue().setValueChanged(true);

            job.getChangeFlags().getContentFlags().getAdjustFlags().getHighlights().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getAdjustFlags().getHighlights().setValueChanged(true);

            job.getChangeFlags().getContentFlags().getAdjustFlags().getShadows().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getAdjustFlags().getShadows().setValueChanged(true);

            LayerData l=job.getLayerData();
            if (l!=null) {
                if (rendererBean.brightness == 1) {
                    l.getEffects().getContentEffects().getAdjust()
                            .getBrightness().setEnabled(false);
                } else {
                    l.getEffects().getContentEffects().getAdjust()
                            .getBrightness().setEnabled(true);
                    l.getEffects().getContentEffects().getAdjust()
                            .getBrightness().setValue((rendererBean.brightness - 1) * 0.5f);
                }

                if (rendererBean.contrast == 1) {
                    l.getEffects().getContentEffects().getAdjust()
                            .getContrast().setEnabled(false);
                } else {
                    l.getEffects().getContentEffects().getAdjust()
                            .getContrast().setEnabled(true);
                    l.getEffects().getContentEffects().getAdjust()
                            .getContrast().setValue(rendererBean.contrast);
                }

                if (rendererBean.saturation == 1) {
                    l.getEffects().getContentEffects().getAdjust()
                            .getSaturation().setEnabled(false);
                } else {
                    l.getEffects().getContentEffects().getAdjust()
                            .getSaturation().setEnabled(true);
                    l.getEffects().getContentEffects().getAdjust()
                            .getSaturation().setValue(rendererBean.saturation);
                }

                if (rendererBean.temperature == 1) {
                    l.getEffects().getContentEffects().getAdjust()
                            .getWhiteBalance().setEnabled(false);
                } else {
                    l.getEffects().getContentEffects().getAdjust()
                            .getWhiteBalance().setEnabled(true);
                    l.getEffects().getContentEffects().getAdjust()
                            .getWhiteBalance().setTemperature(rendererBean.temperature - 1);
                    l.getEffects().getContentEffects().getAdjust()
                            .getWhiteBalance().setTint(rendererBean.temperature - 1);
                }

                if (rendererBean.sharpen == 1) {
                    l.getEffects().getContentEffects().getAdjust()
                            .getExposure().setEnabled(false);
                } else {
                    l.getEffects().getContentEffects().getAdjust()
                            .getExposure().setEnabled(true);
                    l.getEffects().getContentEffects().getAdjust()
                            .getExposure().setValue(rendererBean.sharpen - 1);
                }

                if (rendererBean.hue == 1) {
                    l.getEffects().getContentEffects().getAdjust()
                            .getHue().setEnabled(false);
                } else {
                    l.getEffects().getContentEffects().getAdjust()
                            .getHue().setEnabled(true);
                    l.getEffects().getContentEffects().getAdjust()
                            .getHue().setValue(rendererBean.hue - 1);
                }

                if (rendererBean.highlights == 0) {
                    l.getEffects().getContentEffects().getAdjust()
                            .getHighlights().setEnabled(false);
                } else {
                    l.getEffects().getContentEffects().getAdjust()
                            .getHighlights().setEnabled(true);
                    l.getEffects().getContentEffects().getAdjust()
                            .getHighlights().setValue((1.0f - 0.5f * rendererBean.highlights) * 0.5f);
                }

                if (rendererBean.shadows == 0) {
                    l.getEffects().getContentEffects().getAdjust()
                            .getShadows().setEnabled(false);
                } else {
                    l.getEffects().getContentEffects().getAdjust()
                            .getShadows().setEnabled(true);
                    l.getEffects().getContentEffects().getAdjust()
                            .getShadows()
                            .setValue(0.5f * rendererBean.shadows);
                }
            }
        }
    }

    /**
     * Turns off the content LUT and segment and drops the cube. The content image is left alone,
     * so callers can set an image first and call this afterwards.
     */
    public final void clearColorFilter(RenderJob job) {
        LayerData l=job.getLayerData();
        if (l!=null){
            l.getEffects().getContentEffects().getSegment().setEnabled(false);
            l.getEffects().getContentEffects().getLut().setEnabled(false);
            l.getEffects().getContentEffects().getLut().setCube(null);
        }
        job.getChangeFlags().getContentFlags().getLutFlags().setEnabledChanged(true);
        job.getChangeFlags().getContentFlags().getSegmentFlags().setEnabledChanged(true);
    }

    /**
     * Turns off the content image and segment and drops the image bitmap; the LUT is left alone.
     * applyLut depends on that.
     */
    public final void clearLutLayer(RenderJob job) {
        LayerData l=job.getLayerData();
        if (l!=null){
            l.getEffects().getContentEffects().getSegment().setEnabled(false);
            l.getEffects().getContentEffects().getImage().setBitmap(null);
            l.getEffects().getContentEffects().getImage().setEnabled(false);
        }
        job.getChangeFlags().getContentFlags().getImageFlags().setBitmapChanged(true);
        job.getChangeFlags().getContentFlags().getImageFlags().setEnabledChanged(true);
        job.getChangeFlags().getContentFlags().getSegmentFlags().setEnabledChanged(true);
    }

    /**
     * Builds a LUT job for one layer, or for the background when layerIndex is -1. The LUT is set
     * first and clearLutLayer runs afterwards; since that call does not touch the LUT, a LUT and a
     * content image are never both enabled by this job.
     */
    public final void applyLut(int layerIndex, float lutIntensity, byte[] cubeBuffer) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        if (layerIndex==-1){
            job.setLayerType(LayerType.Background);
        }else{
            job.setLayerType(LayerType.Common);
            job.setLayerIndex(layerIndex);
        }
        LayerData layer=job.getLayerData();
        if (layer!=null) {
            layer.getEffects().getContentEffects().getSegment().setEnabled(false);
            layer.getEffects().getContentEffects().getImage().setEnabled(false);
            layer.getEffects().getContentEffects().getLut().setCube(cubeBuffer);
            layer.getEffects().getContentEffects().getLut().setEnabled(true);
            layer.getEffects().getContentEffects().getLut().setIntensity(lutIntensity);
        }
        job.getChangeFlags().getContentFlags().getLutFlags().setCubeChanged(true);
        job.getChangeFlags().getContentFlags().getLutFlags().setEnabledChanged(true);
        job.getChangeFlags().getContentFlags().getLutFlags().setIntensityChanged(true);
        clearLutLayer(job);
        submitOperation(job);
    }

    /**
     * Only the layer index is set here; the layer type is left at its default.
     */
    public final void setLayerParams(ColorAdjustParams rendererBean,
                                     int layerIndex,
                                     MaskInfo filterParams) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        job.setLayerIndex(layerIndex);
        applyAdjustParams(job,rendererBean,filterParams);
        submitOperation(job);
    }

    /**
     * Sends a Modify job for the background's adjustments; no layer is created.
     */
    public final void addBackgroundLayer(ColorAdjustParams rendererBean, MaskInfo param) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        job.setLayerType(LayerType.Background);
        applyAdjustParams(job,rendererBean,param);
        submitOperation(job);
    }

    /**
     * The parameter names are crossed: code becomes the job's layer index, and layerIndex is
     * stored as the layer's transform mode. isBackground selects the mask frame rectangle instead
     * of the content frame.
     */
    public final void applyTransform(int layerIndex, LayerRect rect, int code, Matrix matrix,
                                boolean isBackground) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        job.setLayerIndex(code);
        job.setMatrix(matrix);
        if (isBackground){
            job.getChangeFlags().getMaskFlags().getFrameFlags().setRectChanged(true);
        }else{
            job.getChangeFlags().getContentFlags().getFrameFlags().setRectChanged(true);
        }
        LayerData layer=job.getLayerData();
        if (layer!=null) {
            layer.setTransformMode(layerIndex);
            if (isBackground) {
                layer.getEffects().getMaskEffects().getFrame().setRect(rect);
            } else {
                layer.getEffects().getContentEffects().getFrame().setRect(rect);
            }
        }
        submitOperation(job);
    }

    public final void transformLayer(int layerIndex, LayerRect rect, int code, Matrix matrix) {
        applyTransform(layerIndex,rect,code,matrix,false);
    }

    public final void transformBackgroundLayer(int layerIndex, LayerRect rect,int code, Matrix matrix) {
        applyTransform(layerIndex, rect, code, matrix, true);
    }

    /**
     * layerIndex is stored as the watermark's transform mode; watermark jobs are addressed by
     * layer type, not by index.
     */
    public final void transformWatermark(int layerIndex, LayerRect rect, Matrix matrix) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        job.setLayerType(LayerType.Watermark);
        job.setMatrix(matrix);
        job.getChangeFlags().getContentFlags().getFrameFlags().setRectChanged(true);
        LayerData layer=job.getLayerData();
        if (layer!=null) {
            layer.getEffects().getContentEffects().getFrame().setRect(rect);
            layer.setTransformMode(layerIndex);
        }
        submitOperation(job);
    }

    /**
     * Carries no layer data; the action alone tells the renderer to drop every common layer.
     */
    public final void removeCommonLayers() {
        RenderJob job=new RenderJob();
        job.setAction(JobAction.RemoveAllCommon);
        submitOperation(job);
    }

    /**
     * Marks the renderer as running; releaseRenderer clears the same flag before releasing.
     */
    /** Drops the layers the GL view shows (the background stays), so they are sent again. */
    public final void resetGlView() {
        removeCommonLayers();
    }

    public final void enableExportMode() {
        renderer.setRunning(true);
    }

    /**
     * Swaps or moves the layer at index1 to index2.
     */
    public final void switchLayers(int index1, int index2) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setLayerIndex(index1);
        job.setAction(JobAction.Switch);
        job.setTargetIndex(index2);
        submitOperation(job);
    }

    /**
     * The callback is stored in exportCallback and invoked from the renderer's export callback set
     * up in initRenderer.
     */
    public final void exportLayers(boolean withWatermark, LayerRenderer.ExportBitmapCallback callback) {
        exportCallback=callback;
        RenderJob job=new RenderJob();
        if (withWatermark){
            job.setAction(JobAction.ExportAllLayers);
        }else{
            job.setAction(JobAction.ExportAllLayersWithoutWatermark);
        }
        submitOperation(job);
    }

    public final void releaseRenderer() {
        renderer.setRunning(false);
        renderer.release();
    }

    /**
     * A null bitmap disables the background image but still flags the bitmap, enabled and alpha
     * fields as changed. clearColorFilter runs after the image is set, so a background image
     * always clears any LUT on the background.
     */
    public final void setBackgroundBitmap(Bitmap bitmap, float alpha, String white) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        job.setLayerType(LayerType.Background);
        LayerData layer=job.getLayerData();
        if (layer!=null) {
            layer.getEffects().getContentEffects().getSegment().setEnabled(false);
            if (bitmap == null) {
                layer.getEffects().getContentEffects().getImage().setEnabled(false);
            } else {
                layer.getEffects().getContentEffects().getImage().setBitmap(bitmap);
                layer.getEffects().getContentEffects().getImage().setEnabled(true);
                layer.getEffects().getContentEffects().getImage().setAlpha(alpha);
            }
        }
        job.getChangeFlags().getContentFlags().getImageFlags().setBitmapChanged(true);
        job.getChangeFlags().getContentFlags().getImageFlags().setEnabledChanged(true);
        job.getChangeFlags().getContentFlags().getImageFlags().setAlphaChanged(true);
        job.getChangeFlags().getContentFlags().getSegmentFlags().setEnabledChanged(true);
        clearColorFilter(job);
        submitOperation(job);
    }

    /**
     * isLut writes the image into the mask effects, otherwise into the content effects. Either way
     * clearColorFilter then disables the content LUT and segment.
     */
    public final void setLayerBitmap(int layerIndex, boolean isLut,
                                     Bitmap bitmap,
                                     float alpha,
                                     String id) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        if (-1==layerIndex){
            job.setLayerType(LayerType.Background);
        }else{
            job.setLayerIndex(layerIndex);
        }
        job.setAction(JobAction.Modify);
        if (isLut){
            LayerData layer=job.getLayerData();
            if (layer!=null) {
                layer.getEffects().getContentEffects().getSegment().setEnabled(false);
                if (bitmap == null) {
                    layer.getEffects().getMaskEffects().getImage().setEnabled(false);
                } else {
                    layer.getEffects().getMaskEffects().getImage().setBitmap(bitmap);
                    layer.getEffects().getMaskEffects().getImage().setEnabled(true);
                    layer.getEffects().getMaskEffects().getImage().setAlpha(alpha);
                }
            }
            job.getChangeFlags().getMaskFlags().getImageFlags().setBitmapChanged(true);
            job.getChangeFlags().getMaskFlags().getImageFlags().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getImageFlags().setAlphaChanged(true);
            job.getChangeFlags().getMaskFlags().getSegmentFlags().setEnabledChanged(true);
        }else{
            LayerData layer=job.getLayerData();
            if (layer!=null) {
                layer.getEffects().getContentEffects().getSegment().setEnabled(false);
                if (bitmap == null) {
                    layer.getEffects().getContentEffects().getImage().setEnabled(false);
                } else {
                    layer.getEffects().getContentEffects().getImage().setBitmap(bitmap);
                    layer.getEffects().getContentEffects().getImage().setEnabled(true);
                    layer.getEffects().getContentEffects().getImage().setAlpha(alpha);
                }
            }
            job.getChangeFlags().getContentFlags().getImageFlags().setBitmapChanged(true);
            job.getChangeFlags().getContentFlags().getImageFlags().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getImageFlags().setAlphaChanged(true);
            job.getChangeFlags().getContentFlags().getSegmentFlags().setEnabledChanged(true);
        }
        clearColorFilter(job);
        submitOperation(job);
    }

    /**
     * isBitmap true clears and disables the mask frame bitmap of the layer (the background when
     * -1). isBitmap false removes the layer at layerIndex entirely.
     */
    public final void resetLayer(int layerIndex,boolean isBitmap) {
        RenderJob job=new RenderJob();
        if (isBitmap){
            job.setLayerData(new LayerData());
            job.setLayerIndex(layerIndex);
            if (layerIndex==-1) {
                job.setLayerType(LayerType.Background);
            }
            job.setAction(JobAction.Modify);
            LayerData layer=job.getLayerData();
            if (layer!=null) {
                layer.getEffects().getMaskEffects().getFrame()
                        .setBitmap((Bitmap) null);
                layer.getEffects().getMaskEffects().getFrame()
                        .setEnabled(false);
            }
            job.getChangeFlags().getMaskFlags().getFrameFlags().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getFrameFlags().setBitmapChanged(true);
        }else {
            job.setLayerData(new LayerData());
            job.setLayerIndex(layerIndex);
            job.setAction(JobAction.Remove);
        }
        submitOperation(job);
    }

    /**
     * Installs a masked frame bitmap on a layer and pins its blend to Normal at full alpha, so a
     * previous blend setting on the mask does not carry over.
     */
    public final void addMaskedBitmap(int layerIndex,
                                      Bitmap bitmap,
                                      LayerRect rect,
                                      DownloadConfig config) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setLayerIndex(layerIndex);
        job.setAction(JobAction.Modify);
        LayerData layer=job.getLayerData();
        if (layer!=null) {
            layer.getEffects().getMaskEffects().getFrame().setBitmap(bitmap);
            layer.getEffects().getMaskEffects().getFrame().setEnabled(true);
            layer.getEffects().getMaskEffects().getFrame().setRect(rect);
            layer.getEffects().getMaskEffects().setMaskType(config);
            layer.getEffects().getMaskEffects().getBlend().setEnabled(true);
            layer.getEffects().getMaskEffects().getBlend().setMode(BlendMode.Normal);
            layer.getEffects().getMaskEffects().getBlend().setAlpha(1);
        }
        job.getChangeFlags().getMaskFlags().getFrameFlags().setBitmapChanged(true);
        job.getChangeFlags().getMaskFlags().getFrameFlags().setEnabledChanged(true);
        job.getChangeFlags().getMaskFlags().getFrameFlags().setRectChanged(true);
        job.getChangeFlags().getMaskFlags().setMaskTypeChanged(true);
        job.getChangeFlags().getMaskFlags().getBlendFlags().setEnabledChanged(true);
        job.getChangeFlags().getMaskFlags().getBlendFlags().setAlphaChanged(true);
        job.getChangeFlags().getMaskFlags().getBlendFlags().setModeChanged(true);
        submitOperation(job);
    }

    /**
     * Exports a single layer without the watermark; the result goes to the callback stored here.
     */
    public final void exportLayer(int layerIndex, LayerRenderer.ExportBitmapCallback callback) {
        exportCallback=callback;
        RenderJob job=new RenderJob();
        job.setAction(JobAction.ExportOneLayerWithoutWatermark);
        job.setLayerIndex(layerIndex);
        submitOperation(job);
    }

    /**
     * layerIndex is stored as the background's transform mode, not used as a layer address.
     */
    public final void setBackgroundRect(int layerIndex, LayerRect rect, Matrix matrix) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        job.setLayerType(LayerType.Background);
        job.setMatrix(matrix);
        LayerData layer=job.getLayerData();
        if (layer!=null) {
            layer.getEffects().getMaskEffects().getFrame().setEnabled(true);
            layer.getEffects().getMaskEffects().getFrame().setRect(rect);
            layer.setTransformMode(layerIndex);
        }
        job.getChangeFlags().getMaskFlags().getFrameFlags().setEnabledChanged(true);
        job.getChangeFlags().getMaskFlags().getFrameFlags().setRectChanged(true);
        submitOperation(job);
    }

    /**
     * The caller's LayerData is submitted as is. Only the frame bitmap, enabled and rect flags are
     * raised, so any other field set on it is ignored by the renderer.
     */
    public final void setWatermarkLayer(LayerData layer) {
        RenderJob job=new RenderJob();
        job.setLayerData(layer);
        job.setAction(JobAction.Modify);
        job.setLayerType(LayerType.Watermark);
        job.getChangeFlags().getContentFlags().getFrameFlags().setBitmapChanged(true);
        job.getChangeFlags().getContentFlags().getFrameFlags().setEnabledChanged(true);
        job.getChangeFlags().getContentFlags().getFrameFlags().setRectChanged(true);
        submitOperation(job);
        // The overlay is redrawn so its watermark handles follow the new frame.
        View view=this.layerEditView;
        if (view!=null){
            view.invalidate();
        }
    }

    /**
     * Background counterpart of addMaskedBitmap: same frame, mask type and Normal blend at alpha
     * 1.
     */
    public final void setBackgroundMask(Bitmap bitmap,
                                        LayerRect rect,
                                        DownloadConfig config) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        job.setLayerType(LayerType.Background);
        LayerData layer=job.getLayerData();
        if (layer!=null) {
            layer.getEffects().getMaskEffects().getFrame().setEnabled(true);
            layer.getEffects().getMaskEffects().getFrame().setBitmap(bitmap);
            layer.getEffects().getMaskEffects().getFrame().setEnabled(true);
            layer.getEffects().getMaskEffects().getFrame().setRect(rect);
            layer.getEffects().getMaskEffects().setMaskType(config);
            layer.getEffects().getMaskEffects().getBlend().setEnabled(true);
            layer.getEffects().getMaskEffects().getBlend().setMode(BlendMode.Normal);
            layer.getEffects().getMaskEffects().getBlend().setAlpha(1);
        }
        job.getChangeFlags().getMaskFlags().getFrameFlags().setBitmapChanged(true);
        job.getChangeFlags().getMaskFlags().getFrameFlags().setEnabledChanged(true);
        job.getChangeFlags().getMaskFlags().getFrameFlags().setRectChanged(true);
        job.getChangeFlags().getMaskFlags().setMaskTypeChanged(true);
        job.getChangeFlags().getMaskFlags().getBlendFlags().setEnabledChanged(true);
        job.getChangeFlags().getMaskFlags().getBlendFlags().setAlphaChanged(true);
        job.getChangeFlags().getMaskFlags().getBlendFlags().setModeChanged(true);
        submitOperation(job);
    }

    /**
     * Only the mask type changes; params is not read.
     */
    public final void setLayerMaskType(int layerIndex, MaskInfo params,
                              DownloadConfig config) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        if (layerIndex==-1) {
            job.setLayerType(LayerType.Background);
        }else{
            job.setLayerIndex(layerIndex);
        }
        job.getChangeFlags().getMaskFlags().setMaskTypeChanged(true);
        LayerData layer=job.getLayerData();
        if (layer!=null) {
            layer.getEffects().getMaskEffects().setMaskType(config);
        }
        submitOperation(job);
    }

    /**
     * Only the watermark frame's enabled flag is sent, so its bitmap and rect stay in the renderer
     * for a later re-enable.
     */
    public final void clearWatermark() {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        LayerData layer=job.getLayerData();
        if (layer!=null) {
            layer.getEffects().getContentEffects().getFrame()
                    .setEnabled(false);
        }
        job.setAction(JobAction.Modify);
        job.setLayerType(LayerType.Watermark);
        job.getChangeFlags().getContentFlags().getFrameFlags().setEnabledChanged(true);
        submitOperation(job);
        View view=this.layerEditView;
        if (view!=null){
            view.invalidate();
        }
    }

    /**
     * Toggles visibility of the content frame only; the layer keeps all its effects.
     */
    public final void setLayerVisible(boolean visible, int layerIndex) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        LayerData layer=job.getLayerData();
        if (layer!=null) {
            layer.getEffects().getContentEffects().getFrame()
                    .setVisible(visible);
        }
        job.getChangeFlags().getContentFlags().getFrameFlags().setVisibleChanged(true);
        job.setLayerIndex(layerIndex);
        job.setAction(JobAction.Modify);
        submitOperation(job);
        View view=this.layerEditView;
        if (view!=null){
            view.invalidate();
        }
    }

    /**
     * isEraser writes the segment mask into the mask effects, otherwise into the content effects.
     * A null item or null segmentParams turns the segment and image off on that side and submits
     * at once.
     */
    public final void setLayerMask(int layerIndex, boolean isEraser,
                                   SegmentItem item) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        job.setLayerIndex(layerIndex);
        if (-1==layerIndex){
            job.setLayerType(LayerType.Background);
        }
        if (item==null || item.segmentParams==null){
            if (isEraser){
                LayerData l=job.getLayerData();
                if (l!=null) {
                    l.getEffects().getMaskEffects().getSegment().setEnabled(false);
                    l.getEffects().getMaskEffects().getImage().setEnabled(false);
                }
                job.getChangeFlags().getMaskFlags().getSegmentFlags().setEnabledChanged(true);
                job.getChangeFlags().getMaskFlags().getImageFlags().setEnabledChanged(true);
            }else{
                LayerData l=job.getLayerData();
                if (l!=null) {
                    l.getEffects().getContentEffects().getSegment().setEnabled(false);
                    l.getEffects().getContentEffects().getImage().setEnabled(false);
                }
                job.getChangeFlags().getContentFlags().getSegmentFlags().setEnabledChanged(true);
                job.getChangeFlags().getContentFlags().getImageFlags().setEnabledChanged(true);
            }
            submitOperation(job);
            return;
        }
        Bitmap bitmap;
        if (-1==layerIndex){
            // The source bitmap is read from the renderer's current layers on the calling thread.
            // layerIndex must be -1 or a valid index into getLayers, otherwise get throws.
            bitmap=renderer.getBackgroundLayer().getBitmap();
        }else{
            bitmap=renderer.getLayers().get(layerIndex).getBitmap();
        }
        // With no usable source bitmap, the method returns without submitting a job, so the
        // previous mask stays in effect.
        if (bitmap==null|| BitmapUtils.isInvalid(bitmap)){
            return;
        }
        MaskExtractor effect=new MaskExtractor();
        effect.setSource(bitmap);
        Bitmap mask=effect.
                extract(item.segmentParams);
        effect.release();
        // A failed extraction leaves the layer unchanged; no job is sent.
        if (mask==null){
            return;
        }
        if (isEraser){
            LayerData l=job.getLayerData();
            if (l!=null) {
                l.getEffects().getMaskEffects().getSegment().setEnabled(true);
                l.getEffects().getMaskEffects().getSegment().setMask(mask);
                // The segment mask and the image are mutually exclusive on the same side, so
                // enabling one disables the other.
                l.getEffects().getMaskEffects().getImage().setEnabled(false);
            }
            job.getChangeFlags().getMaskFlags().getSegmentFlags().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getSegmentFlags().setMaskChanged(true);
            job.getChangeFlags().getMaskFlags().getImageFlags().setEnabledChanged(true);
        }else{
            LayerData l=job.getLayerData();
            if (l!=null) {
                l.getEffects().getContentEffects().getSegment().setEnabled(true);
                l.getEffects().getContentEffects().getSegment().setMask(mask);
                l.getEffects().getContentEffects().getImage().setEnabled(false);
            }
            job.getChangeFlags().getContentFlags().getSegmentFlags().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getSegmentFlags().setMaskChanged(true);
            job.getChangeFlags().getContentFlags().getImageFlags().setEnabledChanged(true);
        }
        submitOperation(job);
    }

    public final void setGLBackgroundColor(float[] color) {
        renderer.setBackgroundColor(color);
    }

    public final void setLayerOperation(LayersEditView2 operation) {
        layerEditView =operation;
    }

    public final LayersEditView2 getLayerOperation() {
        return layerEditView;
    }

    public final void setExportBitmapCallback(LayerRenderer.ExportBitmapCallback callback) {
        this.exportCallback=callback;
    }

    public final LayerRenderer.ExportBitmapCallback getExportBitmapCallback() {
        return exportCallback;
    }

    /**
     * Public entry for jobs built elsewhere; identical to submitOperation.
     */
    public final void applyJob(RenderJob op) {
        submitOperation(op);
    }

    /**
     * Every edit funnels through here. The job is queued first and the frame requested second, so
     * the frame that runs already sees the job.
     */
    public final void submitOperation(RenderJob job) {
        renderer.addJob(job);
        requestFrame();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The renderer is stopped and released on detach. Nothing here re-initialises it, so
        // initRenderer has to run again before reuse.
        releaseRenderer();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Passes the new size with a null GL handle, only when the bounds changed, e.g. left 0 and
        // right 1080 give width 1080.
        if (changed){
            renderer.onSurfaceChanged(null,right-left,
                    bottom-top);
        }
    }

    private static void notifyMatrixChanged(PhotoGLView v, RectF rect) {
        // A null rectangle from the overlay is ignored.
        if (rect==null){
            return ;
        }
        v.applyCropRect(rect);
    }

    /**
     * Converts a crop rectangle in view pixels into a LayerRect normalised against the current
     * view size. It is then set as the background's content frame.
     */
    public final void applyCropRect(RectF rect) {
        LayerRect r=new LayerRect();
        r.setFrom(rect);
        r = r.normalize(getWidth(), getHeight());
        RenderJob v=new RenderJob();
        v.setLayerData(new LayerData());
        v.setLayerType(LayerType.Background);
        v.setAction(JobAction.Modify);
        v.getChangeFlags().getContentFlags().getFrameFlags().setRectChanged(true);
        LayerData l=v.getLayerData();
        if (l!=null) {
            l.getEffects().getContentEffects().getFrame().setRect(r);
        }
        submitOperation(v);
    }

    /**
     * isLut selects the mask blend, otherwise the content blend. The blend is always enabled here,
     * even at alpha 0.
     */
    public final void setLayerBlend(int layerIndex, BlendMode blend, float alpha,
                               boolean isLut) {
        RenderJob job=new RenderJob();
        job.setLayerData(new LayerData());
        job.setAction(JobAction.Modify);
        if (layerIndex==-1){
            job.setLayerType(LayerType.Background);
        }else{
            job.setLayerIndex(layerIndex);
        }
        if (isLut){
            job.getChangeFlags().getMaskFlags().getBlendFlags().setEnabledChanged(true);
            job.getChangeFlags().getMaskFlags().getBlendFlags().setAlphaChanged(true);
            job.getChangeFlags().getMaskFlags().getBlendFlags().setModeChanged(true);
            LayerData l=job.getLayerData();
            if (l!=null) {
                l.getEffects().getMaskEffects().getBlend().setEnabled(true);
                l.getEffects().getMaskEffects().getBlend().setMode(blend);
                l.getEffects().getMaskEffects().getBlend().setAlpha(alpha);
            }
        }else{
            job.getChangeFlags().getContentFlags().getBlendFlags().setEnabledChanged(true);
            job.getChangeFlags().getContentFlags().getBlendFlags().setAlphaChanged(true);
            job.getChangeFlags().getContentFlags().getBlendFlags().setModeChanged(true);
            LayerData l=job.getLayerData();
            if (l!=null) {
                l.getEffects().getContentEffects().getBlend().setEnabled(true);
                l.getEffects().getContentEffects().getBlend().setMode(blend);
                l.getEffects().getContentEffects().getBlend().setAlpha(alpha);
            }
        }
        submitOperation(job);
    }
}
