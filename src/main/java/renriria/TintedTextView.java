/*
 * A TextView whose compound drawables can be resized and tinted through styled attributes. init
 * reads a tint colour and a width and height per side into drawableSizes, indexed left, top,
 * right, bottom like drawableSizeAttrs. When some side has a drawable with both sizes positive,
 * init sets the drawables again so the sizes take effect. The overridden setCompoundDrawables
 * applies the sizes and tint on every call, including calls made while the superclass constructor
 * runs, before the fields exist.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.lib.common.res.CommonStyleables;

/**
 * 可通过属性设置 compound drawable 尺寸与着色的 TextView
 */
public class TintedTextView extends AppCompatTextView {
    /**
     * 0 is both the attribute default and the "no tint" value, so a tint colour of exactly 0
     * cannot be applied.
     */
    public int tintColor;

    /**
     * Row i holds width then height for side i, in the same order as getCompoundDrawables and
     * drawableSizeAttrs.
     */
    public final int[][] drawableSizes = {{0, 0}, {0, 0}, {0, 0}, {0, 0}};
    public final static int[][] drawableSizeAttrs = {
            {CommonStyleables.EnhancedTextView_drawableLeftWidth, CommonStyleables.EnhancedTextView_drawableLeftHeight},
            {CommonStyleables.EnhancedTextView_drawableTopWidth, CommonStyleables.EnhancedTextView_drawableTopHeight},
            {CommonStyleables.EnhancedTextView_drawableRightWidth, CommonStyleables.EnhancedTextView_drawableRightHeight},
            {CommonStyleables.EnhancedTextView_drawableBottomWidth, CommonStyleables.EnhancedTextView_drawableBottomHeight},
    };

    public TintedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, CommonStyleables.EnhancedTextView, defStyle, 0);
            tintColor = a.getColor(CommonStyleables.EnhancedTextView_drawableTint, 0);

            Drawable[] drawables = getCompoundDrawables();

            // getCompoundDrawables yields the four sides, so the loop index lines up with both
            // size tables.
            int drawableSize = drawables == null ? 0 : drawables.length;
            boolean hasSize = false;
            for (int i = 0; i < drawableSize; i++) {
                int width = a.getDimensionPixelSize(drawableSizeAttrs[i][0], 0);
                int height = a.getDimensionPixelSize(drawableSizeAttrs[i][1], 0);
                this.drawableSizes[i][0] = width;
                this.drawableSizes[i][1] = height;
                // Only a side that has both a drawable and positive sizes triggers the re-set. A
                // tint with no sizes is applied only on a later setCompoundDrawables call.
                if (height > 0 && width > 0 && drawables[i] != null) {
                    hasSize = true;
                }
            }

            if (hasSize) {
                setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
            a.recycle();
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // 父类构造期间被调用时 drawableSizes 尚未初始化
        if (drawableSizes == null) {
            super.setCompoundDrawables(left, top, right, bottom);
            return;
        }

        Drawable[] drawables = new Drawable[]{left, top, right, bottom};
        for (int i = 0; i < drawables.length; i++) {
            Drawable drawable = drawables[i];
            if (drawable != null) {
                int w = this.drawableSizes[i][0];
                int h = this.drawableSizes[i][1];

                // Example: 24 by 24 gives bounds (0,0,24,24). If either size is 0, the drawable
                // keeps the bounds it already has.
                if (h > 0 && w > 0) drawable.setBounds(0, 0, w, h);
                if (tintColor != 0) {
                    // mutate() gives this drawable its own state, so the colour filter does not
                    // spread to other users of the same resource. SRC_ATOP keeps the drawable's
                    // alpha and replaces its colour.
                    drawables[i] = drawable.mutate();
                    drawables[i].setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
                }
            }
        }

        super.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha without an offscreen layer.
        return false;
    }
}
