/*
 * Shows a transform result as a single picture, with a pulsing free button whose clicks go to the
 * current ResultListener. The picture comes from a resource id that FaceModelMapper chooses for
 * the function type, and is applied only when that id is positive.
 */
package app.photo.core.module.face.magic.result.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.core.data.changeface.FaceModelMapper;
import app.photo.core.module.face.ViewIds;
import app.camera.core.data.changeface.LayoutIds;

/**
 * Result view for single picture results
 */
@SuppressLint("ViewConstructor")
public final class PicResultView extends BaseResultView {

    public final String functionType;

    public PicResultView(
            @NonNull Context context,
            @Nullable String functionType) {
        super(context, null, 0);
        this.functionType = functionType;

        // Inflates into this view itself, so the layout's children become this view's children.
        LayoutInflater.from(context).inflate(LayoutIds.layout_result_pic, this);
        TextView freeView = findViewById(ViewIds.tvFreeView);
        if (freeView != null) {
            // The listener is looked up at click time, so one set after construction is used, and
            // one cleared by release is no longer called.
            freeView.setOnClickListener(v -> {
                ResultListener listener = getListener();
                if (listener != null) {
                    listener.onFreeClick();
                }
            });
        }

        int imgResId = FaceModelMapper.Companion.getPictureRes(functionType);
        // Zero or negative ids leave the layout's own image in place.
        if (imgResId > 0) {
            ImageView img = findViewById(ViewIds.iv_transfer_pic);
            if (img != null) {
                img.setImageResource(imgResId);
            }
        }

        // The pulse starts at construction and runs until stopPulse or release.
        startPulse(findViewById(ViewIds.tvFreeView));
    }

    /**
     * Get the function type
     * 
     * @return The function type
     */
    @Nullable
    public final String getFunctionType() {
        return functionType;
    }
}
