/*
 * Turns editing requests from the UI into LayerOperation jobs for a LayerRenderer and drives that
 * renderer on a GL surface that draws only on request. Each public edit method builds one job and
 * fills either the content side (getOrigin, paired with the first options) or the mask side
 * (getMask, paired with the second options) of its LayerSettings. It raises the matching option
 * flags and hands the job to submitOperation, which enqueues it and asks for a frame. initRenderer
 * routes the renderer's frame and bitmap callbacks back through the layerEditView and
 * exportCallback fields, which are read at call time, so later reassignments take effect without
 * registering anything again.
 */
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
import photoedit.render.base.segment.mask.MaskExtractor;
import photoedit.render.base.widget.JobHelper;
import app.editor.gl.utils.gles.Quad;
import com.syneno.editor.state.layers.FitMode;
import photo.editor.layers.options.LayerMode;
import studio.selnorex.layer.model.LayerOperation;
import studio.selnorex.layer.model.settings.LayerSettings;
import studio.selnorex.layer.renderer.LayerRenderer;

import java.util.ArrayList;

/**
 * GL surface that turns each edit call into a LayerOperation and queues it on the LayerRenderer. Each
 * job carries a fresh LayerSettings with only the fields being edited, plus change flags that name
 * those fields. A layer index of -1 means the background layer wherever a method checks for it.
 */
public final class PhotoGLView extends JobHelper {
    /**
     * Overlay view that receives finished operation lists and crop rectangles. When it is null,
     * the frame listener drops completed operations and the invalidate calls are skipped.
     */
    public LayersEditView2 layerEditView;
    /**
     * Single renderer owned by this view. Jobs are queued on it, layout sizes are forwarded to it,
     * and it is released when the view leaves the window.
     */
    public LayerRenderer renderer=new LayerRenderer();
    /**
     * Destination for exported bitmaps. The renderer callback installed in initRenderer forwards
     * to whatever this field holds when a bitmap is ready, and drops the bitmap when it is null.
     * Since there is one field, an export started before an earlier one has delivered sends both
     * results to the newer callback.
     */
    public LayerRenderer.BitmapCallback exportCallback;

    public PhotoGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run once. GLSurfaceView requires the client version to be set before setRenderer and
     * the render mode to be set after it, so these calls keep their order. With render mode 0
     * (render when dirty) nothing is drawn until a frame is requested.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initRenderer() {
        //  使用 OPENGL ES 2.0.
        setEGLContextClientVersion(2);
        chooseEglConfig(8, 8, 8,8,16,8);
        //  设置渲染器.
        setRenderer(renderer);
        //  设置RenderMode, 手动请求渲染.
        setRenderMode(0);
        // 当 暂停和恢复的时候保留 context, 省去丢失 context 重载数据的时间.
        setPreserveEGLContextOnPause(true);
        // Each ready frame requests another frame at once and schedules one more 500 ms later
        // through View.postDelayed. The overlay is fetched through its getter at call time, so a
        // view attached after init still receives completed operations.
        renderer.setFrameListener(new LayerRenderer.FrameListener() {
            @Override
            public void onFrameReady() {
                requestFrame();
                postDelayed(()->PhotoGLView.this.requestFrame(),500);
            }

            @Override
            public void onOperationsCompleted(ArrayList<LayerOperation> op) {
                LayersEditView2 view = PhotoGLView.this.getLayerOperation();
                if (view != null) {
                    view.applyJobs(op);
                }
            }
        });
        // Looks up exportCallback at delivery time. exportLayers, exportLayer or setBitmapCallback
        // set that field, and none of them has to register with the renderer.
        renderer.setBitmapCallback(new LayerRenderer.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                LayerRenderer.BitmapCallback callback
                        = PhotoGLView.this.getBitmapCallback();
                if (callback != null) {
                    callback.onBitmapReady(bitmap);
                }
            }
        });
    }

    /**
     * Unlike setLayerOperation, this also registers a matrix listener, so each crop rectangle the
     * overlay reports reaches applyCropRect. A null view only clears the field and registers
     * nothing. A listener already set on an earlier view is not removed here.
     */
    public final void setLayerOperationView(LayersEditView2 v){
        layerEditView = v;
        if (v!=null){
            v.setOnMatrixChangeListener(rectF -> notifyMatrixChanged(this, rectF));
        }
    }

    // params 不为空时调整蒙版部分, 否则调整内容部分.
    public final void applyAdjustParams(LayerOperation job, ColorAdjustParams rendererBean, MaskInfo params) {
        // Fills the eight colour adjustments of an existing job without submitting it: the mask
        // side when params is non-null, the content side otherwise. Only the nullness of params is
        // read. Every adjustment's option flags are raised even at a neutral value, so a neutral
        // value is sent as disabled rather than left out. Neutral is 1 for brightness, contrast,
        // saturation, temperature, sharpen and hue, and 0 for highlights and shadows. These are
        // exact float comparisons, so 1.0001 counts as changed.
        boolean hasMaskInfo=params!=null;
        if (hasMaskInfo){
            job.getOptions().getSecond().getAdjust().getBrightness().setBaseFlag(true);
            job.getOptions().getSecond().getAdjust().getBrightness().setFlag(true);

            job.getOptions().getSecond().getAdjust().getContrast().setBaseFlag(true);
            job.getOptions().getSecond().getAdjust().getContrast().setFlag(true);

            job.getOptions().getSecond().getAdjust().getSaturation().setBaseFlag(true);
            job.getOptions().getSecond().getAdjust().getSaturation().setFlag(true);

            job.getOptions().getSecond().getAdjust().getTemperature().setBaseFlag(true);
            // Temperature raises its Visible and Locked options where the other adjustments raise
            // Flag.
            job.getOptions().getSecond().getAdjust().getTemperature().setVisible(true);
            job.getOptions().getSecond().getAdjust().getTemperature().setLocked(true);

            job.getOptions().getSecond().getAdjust().getSharpness().setBaseFlag(true);
            job.getOptions().getSecond().getAdjust().getSharpness().setFlag(true);

            job.getOptions().getSecond().getAdjust().getHue().setBaseFlag(true);
            job.getOptions().getSecond().getAdjust().getHue().setFlag(true);

            job.getOptions().getSecond().getAdjust().getHighlights().setBaseFlag(true);
            job.getOptions().getSecond().getAdjust().getHighlights().setFlag(true);

            job.getOptions().getSecond().getAdjust().getShadows().setBaseFlag(true);
            job.getOptions().getSecond().getAdjust().getShadows().setFlag(true);

            // Values go into the job's own LayerSettings. If it is null, the flags above are still
            // sent, just without values.
            LayerSettings l=job.getSource();
            if (l!=null) {
                // Brightness is centred on 1 and halved: 1.4 gives 0.2 and 0.6 gives -0.2.
                if (rendererBean.brightness == 1) {
                    l.getProps().getMask().getAdjust()
                            .getBrightness().setEnabled(false);
                } else {
                    l.getProps().getMask().getAdjust()
                            .getBrightness().setEnabled(true);
                    l.getProps().getMask().getAdjust()
                            .getBrightness().setValue((rendererBean.brightness - 1) * 0.5f);
                }

                if (rendererBean.contrast == 1) {
                    l.getProps().getMask().getAdjust()
                            .getContrast().setEnabled(false);
                } else {
                    l.getProps().getMask().getAdjust()
                            .getContrast().setEnabled(true);
                    // Contrast and saturation are passed through unchanged once they differ from
                    // 1, so contrast 1.2 is sent as 1.2.
                    l.getProps().getMask().getAdjust()
                            .getContrast().setValue(rendererBean.contrast);
                }

                if (rendererBean.saturation == 1) {
                    l.getProps().getMask().getAdjust()
                            .getSaturation().setEnabled(false);
                } else {
                    l.getProps().getMask().getAdjust()
                            .getSaturation().setEnabled(true);
                    l.getProps().getMask().getAdjust()
                            .getSaturation().setValue(rendererBean.saturation);
                }

                if (rendererBean.temperature == 1) {
                    l.getProps().getMask().getAdjust()
                            .getTemperature().setEnabled(false);
                } else {
                    l.getProps().getMask().getAdjust()
                            .getTemperature().setEnabled(true);
                    // One temperature value drives both warmth and tint by the same offset: 1.3
                    // sends 0.3 to each.
                    l.getProps().getMask().getAdjust()
                            .getTemperature().setWarmth(rendererBean.temperature - 1);
                    l.getProps().getMask().getAdjust()
                            .getTemperature().setTint(rendererBean.temperature - 1);
                }

                if (rendererBean.sharpen == 1) {
                    l.getProps().getMask().getAdjust()
                            .getSharpness().setEnabled(false);
                } else {
                    l.getProps().getMask().getAdjust()
                            .getSharpness().setEnabled(true);
                    // Sharpen and hue are sent as offsets from 1: sharpen 1.5 becomes 0.5, and hue
                    // 0.8 becomes about -0.2.
                    l.getProps().getMask().getAdjust()
                            .getSharpness().setValue(rendererBean.sharpen - 1);
                }

                if (rendererBean.hue == 1) {
                    l.getProps().getMask().getAdjust()
                            .getHue().setEnabled(false);
                } else {
                    l.getProps().getMask().getAdjust()
                            .getHue().setEnabled(true);
                    l.getProps().getMask().getAdjust()
                            .getHue().setValue(rendererBean.hue - 1);
                }

                if (rendererBean.highlights == 0) {
                    l.getProps().getMask().getAdjust()
                            .getHighlights().setEnabled(false);
                } else {
                    l.getProps().getMask().getAdjust()
                            .getHighlights().setEnabled(true);
                    // Highlights map through (1 - 0.5h) * 0.5. For example, h = 0.6 gives 0.35 and
                    // h = -0.6 gives 0.65, so larger highlight values send smaller numbers.
                    l.getProps().getMask().getAdjust()
                            .getHighlights().setValue((1.0f - 0.5f * rendererBean.highlights) * 0.5f);
                }

                if (rendererBean.shadows == 0) {
                    l.getProps().getMask().getAdjust()
                            .getShadows().setEnabled(false);
                } else {
                    l.getProps().getMask().getAdjust()
                            .getShadows().setEnabled(true);
                    // Shadows are halved: 0.6 becomes 0.3.
                    l.getProps().getMask().getAdjust()
                            .getShadows()
                            .setValue(0.5f * rendererBean.shadows);
                }
            }
        }else{
            // Content-side twin of the mask branch: the same flags and mappings, written to the
            // first options and the origin properties.
            job.getOptions().getFirst().getAdjust().getBrightness().setBaseFlag(true);
            job.getOptions().getFirst().getAdjust().getBrightness().setFlag(true);

            job.getOptions().getFirst().getAdjust().getContrast().setBaseFlag(true);
            job.getOptions().getFirst().getAdjust().getContrast().setFlag(true);

            job.getOptions().getFirst().getAdjust().getSaturation().setBaseFlag(true);
            job.getOptions().getFirst().getAdjust().getSaturation().setFlag(true);

            job.getOptions().getFirst().getAdjust().getTemperature().setBaseFlag(true);
            job.getOptions().getFirst().getAdjust().getTemperature().setVisible(true);
            job.getOptions().getFirst().getAdjust().getTemperature().setLocked(true);

            job.getOptions().getFirst().getAdjust().getSharpness().setBaseFlag(true);
            job.getOptions().getFirst().getAdjust().getSharpness().setFlag(true);

            job.getOptions().getFirst().getAdjust().getHue().setBaseFlag(true);
            job.getOptions().getFirst().getAdjust().getHue().setFlag(true);

            job.getOptions().getFirst().getAdjust().getHighlights().setBaseFlag(true);
            job.getOptions().getFirst().getAdjust().getHighlights().setFlag(true);

            job.getOptions().getFirst().getAdjust().getShadows().setBaseFlag(true);
            job.getOptions().getFirst().getAdjust().getShadows().setFlag(true);

            LayerSettings l=job.getSource();
            if (l!=null) {
                if (rendererBean.brightness == 1) {
                    l.getProps().getOrigin().getAdjust()
                            .getBrightness().setEnabled(false);
                } else {
                    l.getProps().getOrigin().getAdjust()
                            .getBrightness().setEnabled(true);
                    l.getProps().getOrigin().getAdjust()
                            .getBrightness().setValue((rendererBean.brightness - 1) * 0.5f);
                }

                if (rendererBean.contrast == 1) {
                    l.getProps().getOrigin().getAdjust()
                            .getContrast().setEnabled(false);
                } else {
                    l.getProps().getOrigin().getAdjust()
                            .getContrast().setEnabled(true);
                    l.getProps().getOrigin().getAdjust()
                            .getContrast().setValue(rendererBean.contrast);
                }

                if (rendererBean.saturation == 1) {
                    l.getProps().getOrigin().getAdjust()
                            .getSaturation().setEnabled(false);
                } else {
                    l.getProps().getOrigin().getAdjust()
                            .getSaturation().setEnabled(true);
                    l.getProps().getOrigin().getAdjust()
                            .getSaturation().setValue(rendererBean.saturation);
                }

                if (rendererBean.temperature == 1) {
                    l.getProps().getOrigin().getAdjust()
                            .getTemperature().setEnabled(false);
                } else {
                    l.getProps().getOrigin().getAdjust()
                            .getTemperature().setEnabled(true);
                    l.getProps().getOrigin().getAdjust()
                            .getTemperature().setWarmth(rendererBean.temperature - 1);
                    l.getProps().getOrigin().getAdjust()
                            .getTemperature().setTint(rendererBean.temperature - 1);
                }

                if (rendererBean.sharpen == 1) {
                    l.getProps().getOrigin().getAdjust()
                            .getSharpness().setEnabled(false);
                } else {
                    l.getProps().getOrigin().getAdjust()
                            .getSharpness().setEnabled(true);
                    l.getProps().getOrigin().getAdjust()
                            .getSharpness().setValue(rendererBean.sharpen - 1);
                }

                if (rendererBean.hue == 1) {
                    l.getProps().getOrigin().getAdjust()
                            .getHue().setEnabled(false);
                } else {
                    l.getProps().getOrigin().getAdjust()
                            .getHue().setEnabled(true);
                    l.getProps().getOrigin().getAdjust()
                            .getHue().setValue(rendererBean.hue - 1);
                }

                if (rendererBean.highlights == 0) {
                    l.getProps().getOrigin().getAdjust()
                            .getHighlights().setEnabled(false);
                } else {
                    l.getProps().getOrigin().getAdjust()
                            .getHighlights().setEnabled(true);
                    l.getProps().getOrigin().getAdjust()
                            .getHighlights().setValue((1.0f - 0.5f * rendererBean.highlights) * 0.5f);
                }

                if (rendererBean.shadows == 0) {
                    l.getProps().getOrigin().getAdjust()
                            .getShadows().setEnabled(false);
                } else {
                    l.getProps().getOrigin().getAdjust()
                            .getShadows().setEnabled(true);
                    l.getProps().getOrigin().getAdjust()
                            .getShadows()
                            .setValue(0.5f * rendererBean.shadows);
                }
            }
        }
    }

    /**
     * Switches off the content side's cartoon effect and 3D LUT and drops its cube data inside the
     * given job, without submitting it. setBackgroundBitmap and setLayerBitmap call it last, so
     * the bitmap LUT they set replaces any 3D LUT within the same job.
     */
    public final void clearColorFilter(LayerOperation job) {
        LayerSettings l=job.getSource();
        if (l!=null){
            l.getProps().getOrigin().getCartoon().setEnabled(false);
            l.getProps().getOrigin().getLut3d().setEnabled(false);
            l.getProps().getOrigin().getLut3d().setCubeData(null);
        }
        // These flags are raised even when the source is null, naming the 3D LUT and cartoon
        // fields as edited.
        job.getOptions().getFirst().getLut3d().setBaseFlag(true);
        job.getOptions().getFirst().getCartoon().setFlag(true);
    }

    /**
     * Bitmap-LUT counterpart of clearColorFilter. It clears the content side's LUT bitmap and flag
     * and turns cartoon off, again without submitting.
     */
    public final void clearLutLayer(LayerOperation job) {
        LayerSettings l=job.getSource();
        if (l!=null){
            l.getProps().getOrigin().getCartoon().setEnabled(false);
            l.getProps().getOrigin().getLut().setBitmap(null);
            l.getProps().getOrigin().getLut().setFlag(false);
        }
        job.getOptions().getFirst().getLut().setVisible(true);
        job.getOptions().getFirst().getLut().setBaseFlag(true);
        job.getOptions().getFirst().getCartoon().setFlag(true);
    }

    /**
     * Applies a 3D LUT from cube data at the given intensity. An index of -1 targets the
     * background; any other index targets a common layer by id.
     */
    public final void applyLut(int layerIndex, float lutIntensity, byte[] cubeBuffer) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        if (layerIndex==-1){
            job.setMode(LayerMode.Background);
        }else{
            job.setMode(LayerMode.Common);
            job.setLayerId(layerIndex);
        }
        LayerSettings layer=job.getSource();
        if (layer!=null) {
            layer.getProps().getOrigin().getCartoon().setEnabled(false);
            layer.getProps().getOrigin().getLut().setFlag(false);
            layer.getProps().getOrigin().getLut3d().setCubeData(cubeBuffer);
            layer.getProps().getOrigin().getLut3d().setEnabled(true);
            layer.getProps().getOrigin().getLut3d().setIntensity(lutIntensity);
        }
        job.getOptions().getFirst().getLut3d().setVisible(true);
        job.getOptions().getFirst().getLut3d().setBaseFlag(true);
        job.getOptions().getFirst().getLut3d().setLocked(true);
        // Runs after the 3D LUT is set, so the same job also clears the bitmap LUT and cartoon.
        // That leaves the 3D LUT as the only active colour lookup on the content side.
        clearLutLayer(job);
        submitOperation(job);
    }

    /**
     * Adjustments for a layer addressed by id. Unlike applyLut, -1 is not mapped to background
     * mode here; addBackgroundLayer covers the background.
     */
    public final void setLayerParams(ColorAdjustParams rendererBean,
                                     int layerIndex,
                                     MaskInfo filterParams) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        job.setLayerId(layerIndex);
        applyAdjustParams(job,rendererBean,filterParams);
        submitOperation(job);
    }

    /**
     * Sends a Modify job in background mode carrying the colour adjustments, on the mask side when
     * param is non-null. No layer is created here.
     */
    public final void addBackgroundLayer(ColorAdjustParams rendererBean, MaskInfo param) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        job.setMode(LayerMode.Background);
        applyAdjustParams(job,rendererBean,param);
        submitOperation(job);
    }

    /**
     * The parameter names are crossed: code becomes the job's layer index, and layerIndex is
     * stored as the settings' layer id. isBackground selects the mask frame rectangle instead
     * of the content frame.
     */
    public final void applyTransform(int layerIndex, Quad rect, int code, Matrix matrix,
                                boolean isBackground) {
        // The matrix travels on the job itself, while the rectangle goes into the chosen frame's
        // rect. Only the Picture enabled option on that side is raised.
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        job.setLayerId(code);
        job.setMatrix(matrix);
        if (isBackground){
            job.getOptions().getSecond().getPicture().setEnabled(true);
        }else{
            job.getOptions().getFirst().getPicture().setEnabled(true);
        }
        LayerSettings layer=job.getSource();
        if (layer!=null) {
            layer.setLayerId(layerIndex);
            if (isBackground) {
                layer.getProps().getMask().getPicture().setRect(rect);
            } else {
                layer.getProps().getOrigin().getPicture().setRect(rect);
            }
        }
        submitOperation(job);
    }

    /**
     * Content-frame transform of a layer, with arguments in the same order as applyTransform.
     */
    public final void transformLayer(int layerIndex, Quad rect, int code, Matrix matrix) {
        applyTransform(layerIndex,rect,code,matrix,false);
    }

    /**
     * Mask-frame variant of transformLayer, with the same argument order.
     */
    public final void transformBackgroundLayer(int layerIndex, Quad rect,int code, Matrix matrix) {
        applyTransform(layerIndex, rect, code, matrix, true);
    }

    /**
     * layerIndex is stored as the watermark's layer id; watermark jobs are addressed by
     * layer type, not by index.
     */
    public final void transformWatermark(int layerIndex, Quad rect, Matrix matrix) {
        // Same shape as a content transform, but sent in watermark mode with no layer id on the
        // job.
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        job.setMode(LayerMode.Watermark);
        job.setMatrix(matrix);
        job.getOptions().getFirst().getPicture().setEnabled(true);
        LayerSettings layer=job.getSource();
        if (layer!=null) {
            layer.getProps().getOrigin().getPicture().setRect(rect);
            layer.setLayerId(layerIndex);
        }
        submitOperation(job);
    }

    public final void removeCommonLayers() {
        // A bare job with no source or layer id; the operation type alone tells the renderer to
        // drop every common layer.
        LayerOperation job=new LayerOperation();
        job.setOperation(photo.editor.layers.options.LayerOperation.RemoveAllCommon);
        submitOperation(job);
    }

    /** Drops the layers the GL view shows (the background stays), so they are sent again. */
    public final void resetGlView() {
        removeCommonLayers();
    }

    /**
     * Turns the renderer's rendering switch on; releaseRenderer turns it off again.
     */
    public final void enableExportMode() {
        renderer.setRendering(true);
    }

    /**
     * The first index goes in the layer id and the second in the job's index field, so switching 0
     * and 2 sends id 0 with index 2.
     */
    public final void switchLayers(int index1, int index2) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setLayerId(index1);
        job.setOperation(photo.editor.layers.options.LayerOperation.Switch);
        job.setIndex(index2);
        submitOperation(job);
    }

    /**
     * The callback is stored before the job is queued, so it is in place when the renderer
     * delivers. The flag only picks which export operation is sent.
     */
    public final void exportLayers(boolean withWatermark, LayerRenderer.BitmapCallback callback) {
        exportCallback=callback;
        LayerOperation job=new LayerOperation();
        if (withWatermark){
            job.setOperation(photo.editor.layers.options.LayerOperation.ExportAllLayers);
        }else{
            job.setOperation(photo.editor.layers.options.LayerOperation.ExportAllLayersWithoutWatermark);
        }
        submitOperation(job);
    }

    /**
     * Stops rendering, then releases the renderer. onDetachedFromWindow calls this each time the
     * view leaves the window.
     */
    public final void releaseRenderer() {
        renderer.setRendering(false);
        renderer.release();
    }

    /**
     * Puts a bitmap LUT on the background's content side, with alpha stored as its feather. A null
     * bitmap only turns the LUT flag off and leaves the bitmap field unset. The white argument is
     * not read.
     */
    public final void setBackgroundBitmap(Bitmap bitmap, float alpha, String white) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        job.setMode(LayerMode.Background);
        LayerSettings layer=job.getSource();
        if (layer!=null) {
            layer.getProps().getOrigin().getCartoon().setEnabled(false);
            if (bitmap == null) {
                layer.getProps().getOrigin().getLut().setFlag(false);
            } else {
                layer.getProps().getOrigin().getLut().setBitmap(bitmap);
                layer.getProps().getOrigin().getLut().setFlag(true);
                layer.getProps().getOrigin().getLut().setFeather(alpha);
            }
        }
        job.getOptions().getFirst().getLut().setVisible(true);
        job.getOptions().getFirst().getLut().setBaseFlag(true);
        job.getOptions().getFirst().getLut().setEnabled(true);
        job.getOptions().getFirst().getCartoon().setFlag(true);
        // Queued within the same job, so the 3D LUT is switched off in the same step that the
        // bitmap LUT arrives.
        clearColorFilter(job);
        submitOperation(job);
    }

    /**
     * Bitmap LUT for a layer, or for the background at -1. isLut selects the mask side, otherwise
     * the content side. In both cases clearColorFilter then switches off the content 3D LUT in the
     * same job.
     */
    public final void setLayerBitmap(int layerIndex, boolean isLut,
                                     Bitmap bitmap,
                                     float alpha,
                                     String id) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        // Layers other than the background get only a layer id and keep the job's default mode.
        if (-1==layerIndex){
            job.setMode(LayerMode.Background);
        }else{
            job.setLayerId(layerIndex);
        }
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        if (isLut){
            LayerSettings layer=job.getSource();
            if (layer!=null) {
                layer.getProps().getOrigin().getCartoon().setEnabled(false);
                if (bitmap == null) {
                    layer.getProps().getMask().getLut().setFlag(false);
                } else {
                    layer.getProps().getMask().getLut().setBitmap(bitmap);
                    layer.getProps().getMask().getLut().setFlag(true);
                    layer.getProps().getMask().getLut().setFeather(alpha);
                }
            }
            job.getOptions().getSecond().getLut().setVisible(true);
            job.getOptions().getSecond().getLut().setBaseFlag(true);
            job.getOptions().getSecond().getLut().setEnabled(true);
            job.getOptions().getSecond().getCartoon().setFlag(true);
        }else{
            LayerSettings layer=job.getSource();
            if (layer!=null) {
                layer.getProps().getOrigin().getCartoon().setEnabled(false);
                if (bitmap == null) {
                    layer.getProps().getOrigin().getLut().setFlag(false);
                } else {
                    layer.getProps().getOrigin().getLut().setBitmap(bitmap);
                    layer.getProps().getOrigin().getLut().setFlag(true);
                    layer.getProps().getOrigin().getLut().setFeather(alpha);
                }
            }
            job.getOptions().getFirst().getLut().setVisible(true);
            job.getOptions().getFirst().getLut().setBaseFlag(true);
            job.getOptions().getFirst().getLut().setEnabled(true);
            job.getOptions().getFirst().getCartoon().setFlag(true);
        }
        clearColorFilter(job);
        submitOperation(job);
    }

    /**
     * With isBitmap true, clears the mask picture (bitmap null, flag off) in a Modify job. With
     * false, removes the layer outright with a Remove job.
     */
    public final void resetLayer(int layerIndex,boolean isBitmap) {
        LayerOperation job=new LayerOperation();
        if (isBitmap){
            job.setSource(new LayerSettings(null, 0, null, 7, null));
            job.setLayerId(layerIndex);
            // Background mode is added on top of the layer id, so -1 reaches the background only
            // on the Modify path; the Remove path sends -1 as a plain id.
            if (layerIndex==-1) {
                job.setMode(LayerMode.Background);
            }
            job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
            LayerSettings layer=job.getSource();
            if (layer!=null) {
                layer.getProps().getMask().getPicture()
                        .setBitmap((Bitmap) null);
                layer.getProps().getMask().getPicture()
                        .setFlag(false);
            }
            job.getOptions().getSecond().getPicture().setBaseFlag(true);
            job.getOptions().getSecond().getPicture().setVisible(true);
        }else {
            job.setSource(new LayerSettings(null, 0, null, 7, null));
            job.setLayerId(layerIndex);
            job.setOperation(photo.editor.layers.options.LayerOperation.Remove);
        }
        submitOperation(job);
    }

    /**
     * Installs a mask bitmap on a layer with the given rect and fit mode, using a normal blend at
     * opacity 1. The picture, blend and top-level enabled flags of the second options are all
     * raised, so every field set here is sent.
     */
    public final void addMaskedBitmap(int layerIndex,
                                      Bitmap bitmap,
                                      Quad rect,
                                      FitMode config) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setLayerId(layerIndex);
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        LayerSettings layer=job.getSource();
        if (layer!=null) {
            layer.getProps().getMask().getPicture().setBitmap(bitmap);
            layer.getProps().getMask().getPicture().setFlag(true);
            layer.getProps().getMask().getPicture().setRect(rect);
            layer.getProps().getMask().setMaskType(config);
            layer.getProps().getMask().getBlend().setEnabled(true);
            layer.getProps().getMask().getBlend().setMode(BlendMode.Normal);
            layer.getProps().getMask().getBlend().setOpacity(1);
        }
        job.getOptions().getSecond().getPicture().setVisible(true);
        job.getOptions().getSecond().getPicture().setBaseFlag(true);
        job.getOptions().getSecond().getPicture().setEnabled(true);
        job.getOptions().getSecond().setEnabled(true);
        job.getOptions().getSecond().getBlend().setFlag(true);
        job.getOptions().getSecond().getBlend().setMasked(true);
        job.getOptions().getSecond().getBlend().setInverted(true);
        submitOperation(job);
    }

    /**
     * Exports one layer without the watermark. The bitmap arrives through exportCallback, as with
     * exportLayers.
     */
    public final void exportLayer(int layerIndex, LayerRenderer.BitmapCallback callback) {
        exportCallback=callback;
        LayerOperation job=new LayerOperation();
        job.setOperation(photo.editor.layers.options.LayerOperation.ExportOneLayerWithoutWatermark);
        job.setLayerId(layerIndex);
        submitOperation(job);
    }

    /**
     * layerIndex is stored as the background's layer id, not used as a layer address.
     */
    public final void setBackgroundRect(int layerIndex, Quad rect, Matrix matrix) {
        // Only the mask picture's flag and rect are set, and no bitmap, while the job carries the
        // matrix.
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        job.setMode(LayerMode.Background);
        job.setMatrix(matrix);
        LayerSettings layer=job.getSource();
        if (layer!=null) {
            layer.getProps().getMask().getPicture().setFlag(true);
            layer.getProps().getMask().getPicture().setRect(rect);
            layer.setLayerId(layerIndex);
        }
        job.getOptions().getSecond().getPicture().setBaseFlag(true);
        job.getOptions().getSecond().getPicture().setEnabled(true);
        submitOperation(job);
    }

    /**
     * The caller's LayerSettings is submitted as is. Only the frame bitmap, enabled and rect flags are
     * raised, so any other field set on it is ignored by the renderer.
     */
    public final void setWatermarkLayer(LayerSettings layer) {
        LayerOperation job=new LayerOperation();
        job.setSource(layer);
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        job.setMode(LayerMode.Watermark);
        job.getOptions().getFirst().getPicture().setVisible(true);
        job.getOptions().getFirst().getPicture().setBaseFlag(true);
        job.getOptions().getFirst().getPicture().setEnabled(true);
        submitOperation(job);
        // The overlay is redrawn right after queuing, without waiting for the GL frame.
        View view=this.layerEditView;
        if (view!=null){
            view.invalidate();
        }
    }

    /**
     * Background version of addMaskedBitmap: the same bitmap, rect, fit mode and normal
     * full-opacity blend, addressed by background mode instead of a layer id.
     */
    public final void setBackgroundMask(Bitmap bitmap,
                                        Quad rect,
                                        FitMode config) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        job.setMode(LayerMode.Background);
        LayerSettings layer=job.getSource();
        if (layer!=null) {
            layer.getProps().getMask().getPicture().setFlag(true);
            layer.getProps().getMask().getPicture().setBitmap(bitmap);
            layer.getProps().getMask().getPicture().setFlag(true);
            layer.getProps().getMask().getPicture().setRect(rect);
            layer.getProps().getMask().setMaskType(config);
            layer.getProps().getMask().getBlend().setEnabled(true);
            layer.getProps().getMask().getBlend().setMode(BlendMode.Normal);
            layer.getProps().getMask().getBlend().setOpacity(1);
        }
        job.getOptions().getSecond().getPicture().setVisible(true);
        job.getOptions().getSecond().getPicture().setBaseFlag(true);
        job.getOptions().getSecond().getPicture().setEnabled(true);
        job.getOptions().getSecond().setEnabled(true);
        job.getOptions().getSecond().getBlend().setFlag(true);
        job.getOptions().getSecond().getBlend().setMasked(true);
        job.getOptions().getSecond().getBlend().setInverted(true);
        submitOperation(job);
    }

    /**
     * Changes only the mask fit mode; params is not read. Enabling the second options as a whole
     * is the only flag raised.
     */
    public final void setLayerMaskType(int layerIndex, MaskInfo params,
                              FitMode config) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        if (layerIndex==-1) {
            job.setMode(LayerMode.Background);
        }else{
            job.setLayerId(layerIndex);
        }
        job.getOptions().getSecond().setEnabled(true);
        LayerSettings layer=job.getSource();
        if (layer!=null) {
            layer.getProps().getMask().setMaskType(config);
        }
        submitOperation(job);
    }

    /**
     * Turns the watermark's content picture flag off without touching its bitmap. Only the base
     * flag naming the picture is raised.
     */
    public final void clearWatermark() {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        LayerSettings layer=job.getSource();
        if (layer!=null) {
            layer.getProps().getOrigin().getPicture()
                    .setFlag(false);
        }
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        job.setMode(LayerMode.Watermark);
        job.getOptions().getFirst().getPicture().setBaseFlag(true);
        submitOperation(job);
        View view=this.layerEditView;
        if (view!=null){
            view.invalidate();
        }
    }

    /**
     * The visible value is written into the content picture's LrFlip field and announced through
     * the Selected option rather than Flag or BaseFlag.
     */
    public final void setLayerVisible(boolean visible, int layerIndex) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        LayerSettings layer=job.getSource();
        if (layer!=null) {
            layer.getProps().getOrigin().getPicture()
                    .setLrFlip(visible);
        }
        job.getOptions().getFirst().getPicture().setSelected(true);
        job.setLayerId(layerIndex);
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        submitOperation(job);
        View view=this.layerEditView;
        if (view!=null){
            view.invalidate();
        }
    }

    /**
     * Without segment parameters, turns off the chosen side's cartoon effect and LUT flag. With
     * them, extracts a mask from the layer's current picture and sets it as that side's cartoon
     * bitmap. isEraser selects the mask side, otherwise the content side.
     */
    public final void setLayerMask(int layerIndex, boolean isEraser,
                                   SegmentItem item) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        job.setLayerId(layerIndex);
        // The layer id is kept even for -1, with background mode added on top.
        if (-1==layerIndex){
            job.setMode(LayerMode.Background);
        }
        if (item==null || item.segmentParams==null){
            if (isEraser){
                LayerSettings l=job.getSource();
                if (l!=null) {
                    l.getProps().getMask().getCartoon().setEnabled(false);
                    l.getProps().getMask().getLut().setFlag(false);
                }
                job.getOptions().getSecond().getCartoon().setFlag(true);
                job.getOptions().getSecond().getLut().setBaseFlag(true);
            }else{
                LayerSettings l=job.getSource();
                if (l!=null) {
                    l.getProps().getOrigin().getCartoon().setEnabled(false);
                    l.getProps().getOrigin().getLut().setFlag(false);
                }
                job.getOptions().getFirst().getCartoon().setFlag(true);
                job.getOptions().getFirst().getLut().setBaseFlag(true);
            }
            submitOperation(job);
            return;
        }
        // The source bitmap is read from the renderer's own layer state: the background at -1,
        // otherwise the entry at layerIndex in its layer list.
        Bitmap bitmap;
        if (-1==layerIndex){
            bitmap=renderer.getBackgroundLayer().getProps().getOrigin().getPicture().getBitmap();
        }else{
            bitmap=renderer.getLayers().get(layerIndex).getProps().getOrigin().getPicture().getBitmap();
        }
        // An absent or invalid bitmap ends the call with no job queued.
        if (bitmap==null|| BitmapUtils.isInvalid(bitmap)){
            return;
        }
        MaskExtractor effect=new MaskExtractor();
        effect.setSource(bitmap);
        Bitmap mask=effect.
                extract(item.segmentParams);
        // Released right after extraction and before the null check, so the extractor is freed on
        // both paths. A null mask also returns without queuing a job.
        effect.release();
        if (mask==null){
            return;
        }
        if (isEraser){
            LayerSettings l=job.getSource();
            if (l!=null) {
                l.getProps().getMask().getCartoon().setEnabled(true);
                l.getProps().getMask().getCartoon().setBitmap(mask);
                l.getProps().getMask().getLut().setFlag(false);
            }
            job.getOptions().getSecond().getCartoon().setFlag(true);
            // Edge enhancement is raised only when a mask is applied, not on the clearing path
            // above.
            job.getOptions().getSecond().getCartoon().setEdgeEnhanced(true);
            job.getOptions().getSecond().getLut().setBaseFlag(true);
        }else{
            LayerSettings l=job.getSource();
            if (l!=null) {
                l.getProps().getOrigin().getCartoon().setEnabled(true);
                l.getProps().getOrigin().getCartoon().setBitmap(mask);
                l.getProps().getOrigin().getLut().setFlag(false);
            }
            job.getOptions().getFirst().getCartoon().setFlag(true);
            job.getOptions().getFirst().getCartoon().setEdgeEnhanced(true);
            job.getOptions().getFirst().getLut().setBaseFlag(true);
        }
        submitOperation(job);
    }

    /**
     * Passes the colour array straight to the renderer, with no job and no frame request.
     */
    public final void setGLBackgroundColor(float[] color) {
        renderer.setClearColor(color);
    }

    /**
     * Sets the overlay without registering the matrix listener that setLayerOperationView adds.
     */
    public final void setLayerOperation(LayersEditView2 operation) {
        layerEditView =operation;
    }

    public final LayersEditView2 getLayerOperation() {
        return layerEditView;
    }

    /**
     * Replaces the export destination, which exportLayers and exportLayer also overwrite.
     */
    public final void setBitmapCallback(LayerRenderer.BitmapCallback callback) {
        this.exportCallback=callback;
    }

    public final LayerRenderer.BitmapCallback getBitmapCallback() {
        return exportCallback;
    }

    /**
     * Submits a caller-built job unchanged.
     */
    public final void applyJob(LayerOperation op) {
        submitOperation(op);
    }

    /**
     * Every job goes through here. Because the surface renders only on request, the frame request
     * is what gets the queued job drawn.
     */
    public final void submitOperation(LayerOperation job) {
        renderer.enqueueOperation(job);
        requestFrame();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseRenderer();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed){
            renderer.onSurfaceChanged(null,right-left,
                    bottom-top);
        }
    }

    /**
     * Static bridge used by the matrix listener; a null rectangle is ignored.
     */
    private static void notifyMatrixChanged(PhotoGLView v, RectF rect) {
        if (rect==null){
            return ;
        }
        v.applyCropRect(rect);
    }

    /**
     * Converts a crop rectangle in view pixels into a Quad normalised against the current
     * view size. It is then set as the background's content frame.
     */
    public final void applyCropRect(RectF rect) {
        Quad r=new Quad();
        r.setRect(rect);
        // translateBy returns a new Quad, so its result must be reassigned to take effect.
        r = r.translateBy(getWidth(), getHeight());
        LayerOperation v=new LayerOperation();
        v.setSource(new LayerSettings(null, 0, null, 7, null));
        v.setMode(LayerMode.Background);
        v.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        v.getOptions().getFirst().getPicture().setEnabled(true);
        LayerSettings l=v.getSource();
        if (l!=null) {
            l.getProps().getOrigin().getPicture().setRect(r);
        }
        submitOperation(v);
    }

    /**
     * Blend mode and opacity for a layer, or the background at -1. isLut selects the mask side,
     * otherwise the content side, and the same Flag, Masked and Inverted options are raised on
     * either side.
     */
    public final void setLayerBlend(int layerIndex, BlendMode blend, float alpha,
                               boolean isLut) {
        LayerOperation job=new LayerOperation();
        job.setSource(new LayerSettings(null, 0, null, 7, null));
        job.setOperation(photo.editor.layers.options.LayerOperation.Modify);
        if (layerIndex==-1){
            job.setMode(LayerMode.Background);
        }else{
            job.setLayerId(layerIndex);
        }
        if (isLut){
            job.getOptions().getSecond().getBlend().setFlag(true);
            job.getOptions().getSecond().getBlend().setMasked(true);
            job.getOptions().getSecond().getBlend().setInverted(true);
            LayerSettings l=job.getSource();
            if (l!=null) {
                l.getProps().getMask().getBlend().setEnabled(true);
                l.getProps().getMask().getBlend().setMode(blend);
                l.getProps().getMask().getBlend().setOpacity(alpha);
            }
        }else{
            job.getOptions().getFirst().getBlend().setFlag(true);
            job.getOptions().getFirst().getBlend().setMasked(true);
            job.getOptions().getFirst().getBlend().setInverted(true);
            LayerSettings l=job.getSource();
            if (l!=null) {
                l.getProps().getOrigin().getBlend().setEnabled(true);
                l.getProps().getOrigin().getBlend().setMode(blend);
                l.getProps().getOrigin().getBlend().setOpacity(alpha);
            }
        }
        submitOperation(job);
    }
}
