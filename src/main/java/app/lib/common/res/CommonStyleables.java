package app.lib.common.res;

import com.solvidor.xprojects.R;

/** The styleable resources of this code, under the names it uses. */
public final class CommonStyleables {
    public static final int[] EnhancedTextView = R.styleable.EnhancedTextView;
    public static final int EnhancedTextView_drawableBottomHeight = R.styleable.EnhancedTextView_drawableBottomHeight;
    public static final int EnhancedTextView_drawableBottomWidth = R.styleable.EnhancedTextView_drawableBottomWidth;
    public static final int EnhancedTextView_drawableLeftHeight = R.styleable.EnhancedTextView_drawableLeftHeight;
    public static final int EnhancedTextView_drawableLeftWidth = R.styleable.EnhancedTextView_drawableLeftWidth;
    public static final int EnhancedTextView_drawableRightHeight = R.styleable.EnhancedTextView_drawableRightHeight;
    public static final int EnhancedTextView_drawableRightWidth = R.styleable.EnhancedTextView_drawableRightWidth;
    public static final int EnhancedTextView_drawableTint = R.styleable.EnhancedTextView_drawableTint;
    public static final int EnhancedTextView_drawableTopHeight = R.styleable.EnhancedTextView_drawableTopHeight;
    public static final int EnhancedTextView_drawableTopWidth = R.styleable.EnhancedTextView_drawableTopWidth;
    public static final int[] ToolbarWidget = R.styleable.ToolbarWidget;
    public static final int ToolbarWidget_menu_items = R.styleable.ToolbarWidget_menu_items;
    public static final int ToolbarWidget_nav_icon = R.styleable.ToolbarWidget_nav_icon;
    public static final int ToolbarWidget_title_text = R.styleable.ToolbarWidget_title_text;
    public static final int ToolbarWidget_title_text_align = R.styleable.ToolbarWidget_title_text_align;
    public static final int ToolbarWidget_title_text_color = R.styleable.ToolbarWidget_title_text_color;
    public static final int ToolbarWidget_title_text_style = R.styleable.ToolbarWidget_title_text_style;

    private CommonStyleables() {
    }
}
