/*
 * A toolbar with a nav icon, a title and an optional menu, inflated from a shared layout. init
 * inflates the layout and finds the children. It applies the title colour and icon at once, and
 * stores the title text, menu resource, style and alignment read from attributes. onFinishInflate
 * then applies the stored values and builds the menu. Clicks on the nav icon and on every menu
 * item go to onClick, which calls onBackPressed on the context cast to an Activity, but only while
 * ClickGate is open.
 */
package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lib.common.res.CommonDialogLayouts;
import app.lib.common.res.CommonStyleables;
import app.lib.common.res.CommonViewIds;
import app.lib.common.ui.gameplay.ClickGate;

public class ToolbarLayout extends RelativeLayout implements View.OnClickListener {
    public ImageView navIcon;
    public TextView titleView;
    /**
     * These four fields are filled by init and read only in onFinishInflate, so they must be set
     * before inflation finishes.
     */
    public String titleText;
    public LinearLayout menuContainer;
    public int menuRes = 0;
    public String titleStyle = null;
    public String titleAlign = null;

    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Must come before findViews, which looks up the children this creates and sets the nav
        // icon's click listener.
        inflate(context, CommonDialogLayouts.toolbar, this);
        findViews();
        TypedArray a = context.obtainStyledAttributes(attrs, CommonStyleables.ToolbarWidget);
        int titleTextColor = a.getColor(CommonStyleables.ToolbarWidget_title_text_color, 0);
        // 0 means the attribute is unset, and the title keeps the layout's colour.
        if (titleTextColor != 0) {
            titleView.setTextColor(titleTextColor);
        }
        Drawable icon = a.getDrawable(CommonStyleables.ToolbarWidget_nav_icon);
        if (icon != null) {
            navIcon.setImageDrawable(icon);
        }
        int indexCount = a.getIndexCount();
        // Visits only the attributes present in the set; absent ones keep the field defaults (null
        // or 0).
        for (int i = 0; i < indexCount; ++i) {
            int attr = a.getIndex(i);
            if (attr == CommonStyleables.ToolbarWidget_title_text) {
                titleText = a.getString(attr);
            } else if (attr == CommonStyleables.ToolbarWidget_menu_items) {
                menuRes = a.getResourceId(attr, 0);
            } else if (attr == CommonStyleables.ToolbarWidget_title_text_style) {
                titleStyle = a.getString(attr);
            } else if (attr == CommonStyleables.ToolbarWidget_title_text_align) {
                titleAlign = a.getString(attr);
            }
        }
        a.recycle();
    }

    @Override
    public void onClick(View v) {
        // While the gate is closed the click is ignored.
        if (!ClickGate.isOpen()) return;
        ((Activity) getContext()).onBackPressed();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setGravity(Gravity.CENTER_VERTICAL);
        this.setClickable(true);
        // Runs after the constructor, so the values gathered by init are already in place.
        setTitleText(titleText);
        setTextStyle(titleStyle);
        setTextAlign(titleAlign);
        inflateMenu();
    }

    public void setTextAlign(String align) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // null or "left" places the title right of the nav icon, and "center" centres it. Any
        // other string adds no rule, and rules added by earlier calls stay in the params.
        if (align == null || "left".equals(align)) {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, CommonViewIds.toolbar_home);
        } else if ("center".equals(align)) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        titleView.setLayoutParams(layoutParams);
    }

    public void setTextStyle(String style) {
        // Only the exact string "bold" gives a bold title; null or any other value gives normal.
        if (style == null || !"bold".equals(style)) {
            titleView.setTypeface(null, Typeface.NORMAL);
        } else {
            titleView.setTypeface(null, Typeface.BOLD);
        }
    }

    public void setTitleText(String items) {
        titleView.setText(items);
    }

    public void onNavClick() {
        onClick(navIcon);
    }

    public final void inflateMenu() {
        // Clearing first keeps repeated calls from stacking menu items.
        menuContainer.removeAllViews();
        if (menuRes != 0) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // With attachToRoot true, inflate returns menuContainer itself, so the loop covers
            // every child in the container.
            ViewGroup root = (ViewGroup) inflater.inflate(menuRes, menuContainer, true);
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                // Each menu item gets the same handler as the nav icon, so tapping any of them
                // also triggers the back action.
                child.setOnClickListener(this);
            }
        }
    }

    public final void findViews() {
        navIcon = findViewById(CommonViewIds.toolbar_home);
        titleView = findViewById(CommonViewIds.toolbar_text);
        menuContainer = findViewById(CommonViewIds.toolbar_menu_items);
        navIcon.setOnClickListener(v -> onNavClick());
    }
}
