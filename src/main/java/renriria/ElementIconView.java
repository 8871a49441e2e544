/*
 * Shows one icon for the TopSheetElement it carries and can rotate itself with an animator. Both
 * constructors inflate the same child layout, so setIcon works whichever one built the view.
 * animateRotation reads elementInfo, so that field decides whether a rotation runs.
 */
package renriria;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

import app.ui.common.camera.view.topsheet.TopSheetElement;

/**
 * Icon view that inflates R.layout.xf from both constructors and carries the TopSheetElement it
 * represents.
 */
public final class ElementIconView extends FrameLayout {

    public ElementIconView(@NonNull Context context) {
        super(context);

        // Inflating into this view adds the layout's children here, which gives setIcon's child
        // lookup something to find.
        LayoutInflater.from(getContext()).inflate(R.layout.xf, this);
    }

    public ElementIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.xf, this);
    }

    /**
     * Public field that animateRotation reads directly; it can be set here or through
     * setElementInfo.
     */
    public TopSheetElement elementInfo;

    public final TopSheetElement getElementInfo() {
        return elementInfo;
    }

    public final void setElementInfo(TopSheetElement info) {
        elementInfo = info;
    }

    public final void setIcon(int resId) {
        ImageView imageView = (ImageView) findViewById(com.filter.camera.lite.R.id.iv_image);
        // If no child has that id, the call does nothing and raises no error.
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
    
    /**
     * 添加带动画效果的旋转
     * @param fromDegrees 起始角度
     * @param toDegrees 结束角度
     * @param durationMillis 动画持续时间（毫秒）
     */
    public final void animateRotation(float fromDegrees, float toDegrees, long durationMillis) {
        // 类型为 20002 的元素不旋转
        Integer type = elementInfo != null ? elementInfo.getId() : null;
        // A null element or a null id still rotates; only an element whose id is 20002 skips the
        // animation.
        if (type == null || type != 20002) {
            // 创建旋转动画
            ObjectAnimator.ofFloat(
                this,
                "rotation",
                fromDegrees,
                toDegrees
            ).setDuration(durationMillis).start();
        }
    }
    
    /**
     * 添加带默认动画时间的旋转
     * @param fromDegrees 起始角度
     * @param toDegrees 结束角度
     */
    public final void animateRotation(float fromDegrees, float toDegrees) {
        // Delegates with a fixed 300 ms duration.
        animateRotation(fromDegrees, toDegrees, 300L);
    }
}
