/*
 * Wraps a StickerEditView inflated from a layout and forwards display and edit settings to it,
 * adding background, colour-adjustment and snapshot helpers. The constructor runs initView, which
 * finds the inner view and sets its starting modes; the methods that use stickerEditView without a
 * null check rely on that having happened. Setting a background bitmap stores it, hands it to the
 * inner view and, on the first call only, adds a default sticker from a drawable resource. Colour
 * values are read from and written to the inner view's background, and a new default
 * ColorAdjustParams is returned whenever none exists.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.main.core.ui.edit.watermark.list.WatermarkMode;
import editor.sticker.core.view.data.resource.model.StickerSource;
import editor.sticker.core.view.data.resource.model.StickerItem;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import app.editor.photo.edit.element.LayerElement;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.photo.editor.collage.element.Element;

import java.util.List;

public class StickerEditView2 extends FrameLayout {
    public boolean backgroundLoaded = false;//背景是否已加载过
    public StickerEditView stickerEditView;

    public StickerEditView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LayerElement createBackgroundLayer(String path){
        //从背景图层元素复制一份图层信息
        LayerElement bgImageLayer = stickerEditView.getStickerView().getBackgroundLayerElement().copy();
        // Only the path differs from the current background layer; every other layer value comes
        // from the copy.
        bgImageLayer.path = path;
        return bgImageLayer;
    }
    public Bitmap backgroundBitmap;

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public LayerGroup getCurrentSelectSticker(){
        if (stickerEditView != null){
            // Null when the inner view is absent; otherwise it is whatever group layer the inner
            // view is currently handling.
            return stickerEditView.getHandingGroupLayer();
        }
        return  null;
    }
    public ColorAdjustParams getEditRendererBean() {
        if(stickerEditView == null){
            // The result is never null: a new default ColorAdjustParams stands in both when the
            // inner view is absent and when it has no background values yet.
            return new ColorAdjustParams();
        }
        ColorAdjustParams editRendererBean = this.stickerEditView.getBackgroundEditRendererBean();
        if (editRendererBean == null) {
            editRendererBean = new ColorAdjustParams();
        }
        return editRendererBean;
    }
    public StickerEditView getStickerLayout(){
        return stickerEditView;
    }
    public List<TransformLayer> getStickerList(){
        return  getStickerLayout().getStickerView().getLayersList();
    }
    public final void initView(Context context, @Nullable AttributeSet attrs){
        // The third argument attaches the inflated layout to this frame, so findViewById on the
        // next line can find the inner view among its children.
        inflate(context, R.layout.a5r, this);
        stickerEditView = findViewById(R.id.ar2);
        stickerEditView.setZoomable(false);
        stickerEditView.setEditEnabled(true);
        stickerEditView.setLockedLayersEdit(true);
        stickerEditView.getStickerView().setBackgroundEditable(false);
        // RGBA values in the 0 to 1 range: the same low value for each colour channel gives a
        // near-black grey, fully opaque.
        stickerEditView.setGLBackgroundColor(new float[]{0.07f,0.07f,0.07f,1f});


    }
    public void setBitmap(Bitmap bitmap){
        // Always passes false for the isMark flag of applyBackground.
        applyBackground(bitmap,false);
    }
    public void setBorder(boolean isShowBorder){
        if(stickerEditView != null) {
            // Borders and icons are shown or hidden together by the one flag; nothing happens when
            // the inner view is absent.
            stickerEditView.setBorder(isShowBorder);
            stickerEditView.setIcons(isShowBorder);
        }
    }
    /**
     * 背景的色彩调整参数
     *
     * @param bean  ColorAdjustParams对象
     */
    public void setEditRendererBean(ColorAdjustParams bean) {
        if(stickerEditView == null){
            // Without an inner view the given values are dropped and not stored anywhere.
            return;
        }
        this.stickerEditView.setBackgroundEditRendererBean(bean);
    }
    /** A history step of the picture: the given file and a copy of its colour values. */
    public Element createSnapshot(String path){
        Element element = new Element(path);
        // Uses getEditRendererBean, so a snapshot taken before any colour values exist gets copy()
        // of a new default instance.
        element.rendererBean = getEditRendererBean().copy();
        return element;
    }
    /** Draws the picture again with its current layers and values. */
    public void refresh(){
        stickerEditView.updateRenderer();
    }
    public void setPreviewMode(boolean isPreViewMode){
        stickerEditView.setPreviewMode(isPreViewMode);
    }
    public void setZoomable(boolean zoomable){
        stickerEditView.setZoomable(zoomable);
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    public void release(){
        // onDetachedFromWindow only calls super, so the layers are released only when this method
        // is called.
        stickerEditView.releaseLayers();
    }

    public void applyBackground(Bitmap changeBitmap,boolean isMark) {
        if (changeBitmap == null) {
            // A null bitmap leaves the previous background, the stored bitmap and the default
            // sticker untouched.
            return;
        }
        backgroundBitmap = changeBitmap;
        stickerEditView.setBackgroundBitmap(changeBitmap,isMark);
        // Runs after the inner view has the new background, though it adds a sticker only the
        // first time.
        loadDefaultBackground();
    }

    public final void loadDefaultBackground() {
        if(backgroundLoaded){
            return;
        }
        // Set before the sticker is added, so the default sticker is added at most once per
        // instance even though every applyBackground call reaches here.
        backgroundLoaded = true;
        // The same drawable id serves as both resource ids of the item, and that id is what gets
        // decoded below.
        StickerItem bgRes = new StickerItem(StickerSource.OFFICIAL, R.drawable.aw6, R.drawable.aw6, WatermarkMode.NONE);
        // Decoded through the application-wide context rather than this view's own context.
        Bitmap bitmap = BitmapFactory.decodeResource(CameraApp.getGlobalContext().getResources(), bgRes.getResId());
        stickerEditView.getStickerView().addSticker(bitmap, true, false, bgRes, false);
    }

}
