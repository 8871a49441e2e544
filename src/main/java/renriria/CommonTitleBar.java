/*
 * Builds a title bar from an inflated layout holding a title text, a back view and a menu icon,
 * set up from XML attributes at construction and changeable later through setters. The constructor
 * calls initView, which reads the styled attributes, finds the three child views and registers a
 * one-shot layout listener. After the first layout pass that listener enlarges the back view's
 * touch target by touchExpandSize on each side, through a TouchDelegate installed on the back
 * view's parent.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.core.common.res.CommonDialogLayouts;
import app.core.common.res.EventLogger;
import app.core.common.res.TitleBarIds;
import app.core.common.util.display.DensityUtils;

public class CommonTitleBar extends FrameLayout {

    public TextView titleView;
    public View backView;
    public ImageView menuIcon;

    /**
     * Pixels added on every side of a view's hit rectangle by expandTouchArea; initView computes
     * it from 12dp so the extra reach stays the same physical size across screen densities.
     */
    public int touchExpandSize;

    public CommonTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    // 向四周扩大视图的点击区域
    public final void expandTouchArea(View view) {
        // getHitRect gives the view's bounds in its parent's coordinates, as TouchDelegate
        // expects, and they only hold real values after layout. For example, a 40x40 view at (0,0)
        // expanded by 36px gives the rectangle (-36,-36) to (76,76).
        Rect bounds = new Rect();
        view.getHitRect(bounds);
        bounds.top -= touchExpandSize;
        bounds.left -= touchExpandSize;
        bounds.right += touchExpandSize;
        bounds.bottom += touchExpandSize;
        // A parent holds a single TouchDelegate, so expanding another child of the same parent
        // replaces this one.
        TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
        ((ViewGroup) view.getParent()).setTouchDelegate(touchDelegate);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        menuIcon.setOnClickListener(listener);
    }

    /**
     * A null drawable hides the icon with GONE so it takes no space; a non-null one is shown
     * again, undoing an earlier hide.
     */
    public void setMenuIconRes(@Nullable Drawable drawableRes) {
        if (drawableRes != null) {
            menuIcon.setImageDrawable(drawableRes);
            menuIcon.setVisibility(VISIBLE);
        } else {
            menuIcon.setVisibility(GONE);
        }
    }

    /**
     * Visibility is forced on because initView hides the title when no title attribute was given.
     */
    public void setTitle(String title) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    public void setTitleRes(@StringRes int titleRes) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(titleRes);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(CommonDialogLayouts.common_title_bar, this);
        // Attributes missing from XML fall back to the defaults below: back visible, no menu icon
        // (-1), background -1, which as an ARGB int is opaque white, no title and no centering.
        // The array is recycled once all values are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, EventLogger.CommonTitleBar, 0, 0);
        boolean isBackVisible = ta.getBoolean(EventLogger.CommonTitleBar_backVisible, true);
        int menuIconRes = ta.getResourceId(EventLogger.CommonTitleBar_menuIcon, -1);
        int backgroundColor = ta.getColor(EventLogger.CommonTitleBar_backgroundColor, -1);
        String titleText = ta.getString(EventLogger.CommonTitleBar_title);
        boolean titleCenter = ta.getBoolean(EventLogger.CommonTitleBar_isTitleCenter, false);
        ta.recycle();
        // This runs after the superclass constructor, so it replaces any background set through
        // the view's own XML attributes.
        setBackgroundColor(backgroundColor);
        touchExpandSize = DensityUtils.dpToPx(context, 12.0F);
        titleView = findViewById(TitleBarIds.title_bar_title);

        // Centering clears all four margins and sets gravity to CENTER, but only when the title's
        // layout params are FrameLayout ones; otherwise the layout's own placement stays.
        if (titleCenter) {
            ViewGroup.LayoutParams lp = titleView.getLayoutParams();
            if (lp instanceof FrameLayout.LayoutParams) {
                ((LayoutParams) lp).setMarginStart(0);
                ((LayoutParams) lp).setMarginEnd(0);
                ((LayoutParams) lp).topMargin = 0;
                ((LayoutParams) lp).bottomMargin = 0;
                ((LayoutParams) lp).gravity = Gravity.CENTER;
            }
        }

        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(titleText);
        }

        backView = findViewById(TitleBarIds.title_bar_back);
        menuIcon = findViewById(TitleBarIds.title_bar_menu);
        backView.setVisibility(isBackVisible ? VISIBLE : GONE);
        // -1 marks a missing attribute, so only a real resource id sets an image; the icon's
        // visibility is left as the layout defines it.
        if (menuIconRes > 0)
            menuIcon.setImageDrawable(context.getResources().getDrawable(menuIconRes));
        // The listener removes itself first so the delegate is installed once, from the back
        // view's position after the first layout; later moves of the back view are not followed.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CommonTitleBar.applyTouchDelegate(CommonTitleBar.this, CommonTitleBar.getBackView(CommonTitleBar.this));
            }
        });
    }

    /**
     * Static helpers that the anonymous layout listener uses to reach this instance's
     * expandTouchArea and back view.
     */
    public static void applyTouchDelegate(final CommonTitleBar view, final View targetView) {
        view.expandTouchArea(targetView);
    }

    public static View getBackView(final CommonTitleBar view) {
        return view.backView;
    }
}
