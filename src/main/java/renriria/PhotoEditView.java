/*
 * Stacks the photo editor's child views from one layout: a sticker layer view showing the current
 * background bitmap, a fixed-type crop view, a freestyle crop view, portrait, frame and spiral
 * views, and a graffiti view made on first use. backgroundBitmap is the shared base image:
 * loadBitmap is the only place that replaces it, and the crop, graffiti, spiral, frame and
 * portrait actions all read from it. Each mode swaps which views are visible; committing
 * hand-writing, either crop or flattened stickers writes the result back through setBitmap, while
 * cancelling restores the sticker view. The graffiti view reports undo/redo availability, which is
 * mirrored on buttons the caller passes in.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

import base.cropper.view.transform.TransformImageView;
import base.editor.core.widget.adjust.effect.EffectCallback;
import base.editor.core.widget.adjust.model.AdjustBean;
import base.editor.core.widget.anim.AnimationListenerAdapter;
import base.editor.core.widget.edit.TextElement;
import app.camera.sdk.core.capture.crop.CropType;
import base.editor.core.widget.graffiti.GraffitiListener;
import base.editor.core.widget.graffiti.GraffitiView;
import app.editor.photo.edit.canvas.LayerActionListener;
import base.editor.core.widget.sticker.layer.GroupLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import imaging.core.util.geometry.Point2;
import base.media.core.model.graffiti.GraffitiConfig;

import java.util.List;

public class PhotoEditView extends FrameLayout {


    public StickerEditView stickerLayout;
    public CropImageView cropImageView;
    public CropView freestyleCropView;
    public View placeholderView,previewButton;
    public TipView tipView;
    public BlurView2 portraitEditView;
    /**
     * Stays null until a non-null bitmap is loaded.
     */
    public Bitmap backgroundBitmap;

    /**
     * Created in ensureGraffitiView; only its drawableOutside flag is read here.
     */
    public GraffitiConfig configHolder;
    public PreviewListener previewListener;
    /**
     * Null until ensureGraffitiView runs, so the pen, color and size setters expect hand-writing
     * mode to have been entered; only undoPaint and resetGraffiti check for null.
     */
    public GraffitiView graffitiView;
    public AdjustBean adjustBean;
    public ImageView undoButton,redoButton;
    public NinePatchView frameEditView;
    public TransformImageView.TransformListener transformCallback;
    public MaskImageView2 spiralEditView;
    public FrameLayout drawContainer;
    public CircleView brushPreview;

    /**
     * True from enterHandWriting until exitPreview.
     */
    public boolean previewing=false;

    public PhotoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public void flushStickers(){
        stickerLayout.clearStickers();
    }

    /**
     * Each session starts from the current background with a reset history, and both buttons start
     * disabled until the graffiti listener reports otherwise.
     */
    public void enterHandWriting(ImageView undoButton, ImageView redoButton){
        ensureGraffitiView();
        graffitiView.setPen(GraffitiView.PenType.HAND);
        graffitiView.setShape(GraffitiView.ShapeType.HAND_WRITE);
        graffitiView.initPaint();//初始话mPaint
        graffitiView.setImageBitmap(backgroundBitmap);
        graffitiView.initCanvas();
        graffitiView.resetHistory();
        stickerLayout.setVisibility(INVISIBLE);
        graffitiView.setVisibility(VISIBLE);
        this.undoButton=undoButton;
        this.redoButton=redoButton;
        setUndoEnabled(false);
        setRedoEnabled(false);
        previewing=true;
    }

    /**
     * The drawing is committed only when change is true and the graffiti view reports a
     * modification; that path replaces the background and hides the view at once and returns true.
     * Otherwise the view is hidden on a later pass of the message loop, its changes are discarded
     * and false is returned.
     */
    public boolean exitPreview(boolean change) {
        previewing=false;
        if (change && graffitiView.isModified()){
            setBitmap(graffitiView.getResultBitmap());
            stickerLayout.setVisibility(VISIBLE);
            graffitiView.setVisibility(GONE);
            return true;
        }
        stickerLayout.setVisibility(VISIBLE);
        graffitiView.post(() -> graffitiView.setVisibility(GONE));
        graffitiView.discardChanges();
        return false;
    }

    public void applyLayerFilter(boolean applyAll, EffectCallback effectCallback) {
        // Clearing the bean makes the next getAdjustBean call return a new empty one.
        adjustBean=null;
        stickerLayout.applyFilter(applyAll,effectCallback);
    }

    public void applyPoints(int i, Point2[] point2s) {
        stickerLayout.setPoints(i,point2s);
    }


    public void refreshLayers(){
        stickerLayout.refreshLayers();
    }

    public void setPenType(GraffitiView.PenType pen) {
        graffitiView.setPen(pen);
    }

    public void resetCrop() {
        freestyleCropView.reset();
    }


    public void enterCropMode(){
        stickerLayout.setHandlingLayer(null);
        stickerLayout.applyLayerSticker(1,null);
        cropImageView.setVisibility(View.VISIBLE);
        // setBitmap is passed as the result callback, so a finished crop replaces the background.
        cropImageView.startCrop(this::setBitmap,backgroundBitmap);
    }

    public void undoPaint() {
        if (graffitiView != null) { // 确保graffitiView不为null
            graffitiView.undo();
        }
    }

    public void hideCropView(){
        freestyleCropView.hideCropFrame();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public void exitCropMode(){
        cropImageView.setVisibility(GONE);
        cropImageView.exitCrop();
    }



    public final void initView(Context context, @Nullable AttributeSet attrs) {
        // Inflating with this as the root attaches the children here, so the findViewById calls
        // below can see them.
        inflate(context, R.layout.up,this);
        stickerLayout=findViewById(R.id.ar2);
        cropImageView=findViewById(R.id.li);
        freestyleCropView=findViewById(R.id.b4q);
        placeholderView=findViewById(R.id.ny);
        tipView = findViewById(R.id.a90);
        portraitEditView = findViewById(R.id.ael);
        previewButton=findViewById(R.id.b6y);
        frameEditView=findViewById(R.id.t1);
        spiralEditView=findViewById(R.id.aqb);
        // The sticker layer starts unable to zoom or move and without handle icons; setZoomable
        // and setBorder can turn these back on.
        stickerLayout.setZoomable(false);
        stickerLayout.setMovable(false);
        stickerLayout.getStickerView().setIconsEnabled(false);
        drawContainer=findViewById(R.id.tl);
        brushPreview=findViewById(R.id.tk);
        // Only ACTION_DOWN and ACTION_UP reach the listener, as start and end of a
        // hold-to-preview; returning true consumes every event, which keeps the later events of
        // the gesture coming to this button.
        previewButton.setOnTouchListener((v,event)->{
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (previewListener != null) {
                        previewListener.onPreviewStart();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (previewListener != null) {
                        previewListener.onPreviewEnd();
                    }
                    break;
            }
            return true;

        });
    }

    public void setAddOneIconVisibility(boolean visibility){

    }

    public void showBrushPreview(){
        brushPreview.setVisibility(View.VISIBLE);
    }


    public void resetStickerState() {//重置所有的编辑状态
        stickerLayout.resetState();
    }

    public void moveStickerBack(TransformLayer layer) {
        stickerLayout.moveLayerToBack(layer);
    }

    /**
     * 直接渐隐笔刷预览
     */
    public void fadeOutBrushPreview() {
        // The alpha goes from 1 to 0 over 3 * 100 = 300 ms; without fillAfter the view returns to
        // full alpha after the animation, so it is set GONE when the animation ends.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f); // 透明度从1到0
        animation.setDuration(3 * 100); // 持续时间300ms
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                brushPreview.setVisibility(View.GONE); // 动画结束后隐藏
            }
        });
        brushPreview.startAnimation(animation);
    }

    public TextElement addText(String content){
        // The element comes from the background layer element and only its text is set here; the
        // caller receives it to configure further.
        TextElement layer=stickerLayout.getStickerView().getBackgroundLayerElement().newTextElement();
        layer.text=content;
        return layer;
    }


    public void setSpiralImage(boolean black){
        // Built from the current background, so it follows whichever image was loaded last.
        spiralEditView.setImage(backgroundBitmap,black);
    }

    public void setTransformCallback(TransformImageView.TransformListener callback) {
        transformCallback = callback;
    }

    public void applyFrame(){
        frameEditView.setCenterBitmap(backgroundBitmap);
    }

    /**
     * Attached to the freestyle crop view in enterFreestyleCrop; only progress is passed on to
     * transformCallback, while finish and cancel are dropped.
     */
    public TransformImageView.TransformListener transformListener=new TransformImageView.TransformListener() {
        @Override
        public void onFinish(float delta) {

        }

        @Override
        public void onProgress(float trans) {
            if (transformCallback != null) {
                transformCallback.onProgress(trans);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    public boolean isPreviewing(){
        return previewing;
    }




    /**
     * 普通模式下设置文本涂鸦的颜色
     */
    public void setGraffitiColor(int textColor) {
        graffitiView.setColor(textColor);
    }

    public void setLayerEffect(boolean applyAll, EffectCallback effectCallback) {
        stickerLayout.previewFilter(applyAll,effectCallback);
    }

    public void cancelCrop() {
        freestyleCropView.cancel();
    }

    public void resetGraffiti() {
        if (graffitiView != null) { // 确保graffitiView不为null
            graffitiView.clear(); // 清空涂鸦
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void exitFreestyleCrop() {
        freestyleCropView.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.VISIBLE);
        freestyleCropView.reset();
    }

    public void setCropScale(float factor) {
        freestyleCropView.setScale(factor);
    }

    /**
     * Fired by the preview button on touch down and touch up.
     */
    public interface PreviewListener {
        void onPreviewStart();
        void onPreviewEnd();
    }


    public AdjustBean getAdjustBean(){
        // Made on first request, but setAdjustBean is the only method that also hands a bean to
        // the sticker layer.
        if (adjustBean==null){
            adjustBean=new  AdjustBean();
        }
        return adjustBean;
    }

    public Bitmap getBackgroundBitmap(){
      return backgroundBitmap;
    }

    public GroupLayer getCurrentSelectSticker() {
        // Returns null if the sticker layer has not been found.
        return (stickerLayout!=null)?stickerLayout.getHandingGroupLayer():null;
    }

    public NinePatchView getFrameEditView() {
        return frameEditView;
    }

    public BlurView2 getPortraitEditView() {
        return portraitEditView;
    }

    public MaskImageView2 getSpiralEditView() {
        return spiralEditView;
    }

    public StickerEditView getStickerLayout(){
        return stickerLayout;
    }

    public List<TransformLayer> getStickerList(){
        // Returns the layer list from the sticker view directly.
        return getStickerLayout().getStickerView().getLayersList();
    }


    public void addSticker(TransformLayer layer) {
        stickerLayout.redoLayer(layer);
    }

    public void finishCropImage(){
        cropImageView.setVisibility(GONE);
        // The layer matrices are synced after the crop finishes and then redrawn once, so the
        // stickers follow the new image geometry.
        cropImageView.finishCrop();
        stickerLayout.syncLayerMatrix();
        stickerLayout.invalidate();//重绘一次
    }


    public void setAdjustBean(AdjustBean bean) {
        adjustBean=bean;
        stickerLayout.setAdjustBean(bean);
    }

    public void setBitmap(Bitmap bitmap){
        loadBitmap(bitmap,false);
    }
    public void setBorder(boolean isOpen) {
        // The border and the handle icons are always turned on or off together.
        if(stickerLayout!=null) {
            stickerLayout.setBorder(isOpen);
            stickerLayout.setIcons(isOpen);
        }
    }
    public void setBringToFrontCurrentSticker(TransformLayer layer) {
        stickerLayout.setBringToFrontCurrentSticker(layer);
    }

    public void setCropType(CropType cropType) {
        this.cropImageView.setCrop(cropType);
    }


    public void setGraffitiViewPen(Bitmap graffiti) {
        // Uses the hand pen with a fixed size of 45 and paints with the given bitmap instead of a
        // solid color.
        graffitiView.setPen(GraffitiView.PenType.HAND);
        graffitiView.setPaintSize(45);
        graffitiView.setColor(graffiti);
    }

    public void setIfHairOrNot(boolean isTrue) {
        stickerLayout.setHairEnable(isTrue);
    }

    public void setOnPreviewListener(PreviewListener listener) {
        this.previewListener = listener;
    }

    public void setOnStickerOperationListener(LayerActionListener onStickerOperationListener) {
        stickerLayout.setLayerOperationListener(onStickerOperationListener);
    }
    public void setPenSize(int progress) {
        graffitiView.setPaintSize(progress);
        // The preview circle takes half the pen size with integer division, e.g. 45 gives a radius
        // of 22.
        brushPreview.setRadius(progress/2);
    }

    public void setPreviewBtnVisibility(int visibility) {
        previewButton.setVisibility(visibility);
    }


    public void setZoomable(boolean zoomable) {
        stickerLayout.setZoomable(zoomable);
    }



    /**
     * 加载图片
     *
     * @param bitmap  原图位图
     */
    public void loadBitmap(Bitmap bitmap, boolean edit){
        // A null bitmap is ignored and the previous background stays; the placeholder is hidden
        // once a first image has loaded, and setBitmap always passes edit as false.
        if (bitmap == null) {
            return;
        }
        this.backgroundBitmap = bitmap;
        stickerLayout.loadBackground(backgroundBitmap,edit);
        placeholderView.setVisibility(View.GONE);
    }


    public final void setUndoEnabled(boolean p_Enabled) {
        // Does nothing until enterHandWriting has supplied the buttons; a disabled button is
        // dimmed to 30% alpha. The graffiti listener calls this and setRedoEnabled.
        if (undoButton == null){
            return;
        }
        if (p_Enabled) {
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0f);
        } else {
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.3f);
        }
    }

    public final void setRedoEnabled(boolean p_Enabled) {
        if (redoButton == null){
            return;
        }
        if (p_Enabled) {
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0f);
        } else {
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.3f);
        }
    }


    /**
     * @return 是否应用了贴纸
     */
    public boolean applyStickers(){
        // Returns false and leaves the background unchanged when there are no stickers; otherwise
        // the preview bitmap is taken before the stickers are cleared, so they are baked into the
        // new background.
        if (stickerLayout.getStickerView().getStickerCount()==0){
            return false;
        }
        setBitmap(stickerLayout.createPreviewBitmap());
        stickerLayout.clearStickers();
        return true;
    }

    public void fitStickerToScreen(TransformLayer layer) {
        stickerLayout.fitLayerToScreen(layer);
    }

    public void moveStickerToFront(TransformLayer layer) {
        stickerLayout.moveLayerToFront(layer);
    }

    /**
     * The sticker layer is made INVISIBLE rather than GONE, so it keeps its layout; applyCrop or
     * exitFreestyleCrop shows it again and resets the crop view.
     */
    public void enterFreestyleCrop() {
        stickerLayout.setHandlingLayer(null);
        stickerLayout.applyLayerSticker(1,null);
        freestyleCropView.setVisibility(VISIBLE);
        freestyleCropView.setImage(backgroundBitmap);
        freestyleCropView.setTransformImageListener(transformListener);
        freestyleCropView.setFreestyleCropMode(1);
        stickerLayout.setVisibility(View.INVISIBLE);
    }

    // 首次使用时创建涂鸦视图并加入绘制容器
    public final void ensureGraffitiView() {
        // Safe to call again: the config and the view are created only once, and the view is added
        // to the drawing container to fill it.
        if (configHolder == null) {
            configHolder = new GraffitiConfig();
        }
        if (graffitiView == null) {
            graffitiView = new GraffitiView(getContext(), new GraffitiListener() {
                @Override
                public void onRedoStateChanged(boolean enabled) {
                    setRedoEnabled(enabled);
                }

                @Override
                public void onUndoStateChanged(boolean enabled) {
                    setUndoEnabled(enabled);
                }
            });
            graffitiView.setIsDrawableOutside(configHolder.drawableOutside);
            drawContainer.addView(graffitiView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    public void applyCrop() {
        // The cropped bitmap is read before reset is called on the crop view.
        setBitmap(freestyleCropView.getCroppedBitmap());
        freestyleCropView.setVisibility(View.GONE);
        stickerLayout.setVisibility(VISIBLE);
        freestyleCropView.reset();
    }

    public void setGraffitiColorBitmap(Bitmap textureBitmap) {
        graffitiView.setColor(textureBitmap);
    }

    public void applyPortrait(boolean cancel,ResultCallback callback) {
        // If either view is missing the method returns without calling the callback.
        if (tipView==null || portraitEditView==null){
            return;
        }
        portraitEditView.setOriginBitmap(backgroundBitmap);
        // A cancel restores the portrait view and reports its pick flag at once.
        if (cancel){
            portraitEditView.restore();
            if (callback!=null){
                callback.onResult(portraitEditView.getHasPickPixel());
            }
            return;
        }
        // When a recut is needed a tip is shown, and the callback runs later from the view's ready
        // callback, which also dismisses the tip; otherwise the pick flag is reported at once.
        if (portraitEditView.getNeedRecut()){
            tipView.showText(R.string.agj);
            portraitEditView.setReadyCallback(bitmap -> {
                if (tipView!=null){
                    tipView.dismiss();
                }
                if (callback!=null){
                    callback.onResult(bitmap);
                }
                return null;
            });
        }else {
            if (callback!=null){
                callback.onResult(portraitEditView.getHasPickPixel());
            }
        }
    }

    public void resetStickers() {
        stickerLayout.resetLayers();
    }

    /**
     * Receives whether the portrait result was trimmed.
     */
    public interface ResultCallback {
        void onResult(boolean trimmed);
    }
}
