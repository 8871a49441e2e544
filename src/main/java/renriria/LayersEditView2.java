package renriria;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.editor.photo.edit.gesture.ScaleCenter;
import studio.selnorex.layer.model.LayerOperation;

/**
 * The layer editor used while the GL view shows the picture (StickerEditView's layersView2): the
 * same editing as LayersEditView, told when the GL view has applied render operations, and telling the
 * GL view when the picture's rectangle changes.
 */
public class LayersEditView2 extends LayersEditView {
    public interface OnMatrixChangeListener {
        void onMatrixChanged(RectF rect);
    }

    public OnMatrixChangeListener matrixChangeListener;
    public boolean copyIconEnable = true;
    public int appliedJobs;

    public LayersEditView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        matrixChangeListener = listener;
    }

    public void setCopyIconEnable(boolean enable) {
        copyIconEnable = enable;
    }

    /** The GL view has drawn these operations: the layers over it are drawn again. */
    public void applyJobs(ArrayList<LayerOperation> jobs) {
        appliedJobs += jobs.size();
        invalidate();
    }

    @Override
    public void scaleTo(float scale, ScaleCenter center) {
        super.scaleTo(scale, center);
        notifyMatrixChanged();
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        notifyMatrixChanged();
    }

    public final void notifyMatrixChanged() {
        if (matrixChangeListener != null) {
            matrixChangeListener.onMatrixChanged(imageRect());
        }
    }
}
