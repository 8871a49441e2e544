package app.core.common.res;

import com.solvidor.xprojects.R;

/** The styleable resources of this code, under the names it uses. */
public final class EventLogger {
    public static final int[] CommonTitleBar = R.styleable.CommonTitleBar;
    public static final int CommonTitleBar_backVisible = R.styleable.CommonTitleBar_backVisible;
    public static final int CommonTitleBar_backgroundColor = R.styleable.CommonTitleBar_backgroundColor;
    public static final int CommonTitleBar_isTitleCenter = R.styleable.CommonTitleBar_isTitleCenter;
    public static final int CommonTitleBar_menuIcon = R.styleable.CommonTitleBar_menuIcon;
    public static final int CommonTitleBar_title = R.styleable.CommonTitleBar_title;
    public static final int[] BifacialView = R.styleable.BifacialView;
    public static final int BifacialView_drawableLeft = R.styleable.BifacialView_drawableLeft;
    public static final int BifacialView_drawableRight = R.styleable.BifacialView_drawableRight;
    public static final int BifacialView_delimiterColor = R.styleable.BifacialView_delimiterColor;
    public static final int BifacialView_delimiterWidth = R.styleable.BifacialView_delimiterWidth;
    public static final int BifacialView_delimiterPadding = R.styleable.BifacialView_delimiterPadding;
    public static final int BifacialView_arrowColor = R.styleable.BifacialView_arrowColor;
    public static final int BifacialView_arrowVisibility = R.styleable.BifacialView_arrowVisibility;
    public static final int BifacialView_leftText = R.styleable.BifacialView_leftText;
    public static final int BifacialView_rightText = R.styleable.BifacialView_rightText;
    public static final int BifacialView_textColor = R.styleable.BifacialView_textColor;
    public static final int BifacialView_textSize = R.styleable.BifacialView_textSize;
    public static final int BifacialView_arrowWidth = R.styleable.BifacialView_arrowWidth;
    public static final int BifacialView_arrowHeight = R.styleable.BifacialView_arrowHeight;
    public static final int BifacialView_arrowMargin = R.styleable.BifacialView_arrowMargin;
    public static final int BifacialView_arrowStrokeWidth = R.styleable.BifacialView_arrowStrokeWidth;
    public static final int BifacialView_arrowFill = R.styleable.BifacialView_arrowFill;
    public static final int BifacialView_arrowCornerRadius = R.styleable.BifacialView_arrowCornerRadius;
    public static final int BifacialView_touchMode = R.styleable.BifacialView_touchMode;

    private EventLogger() {
    }
}
