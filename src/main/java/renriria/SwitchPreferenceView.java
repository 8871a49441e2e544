/*
 * A settings row whose trailing control is fixed at construction from the prefer_mode attribute: 1
 * shows an arrow, 2 a switch, and 0 neither. The constructor inflates the layout, finds the views
 * and reads the SLPreference attributes for the icon, texts, colors, red point, divider and right
 * text. Tapping the row toggles the switch. innerCheckedListener then recolors the title and icon
 * through setItemStatus, unless itemChangeEnabled is false, and forwards the change to
 * checkedChangeListener. That listener is attached at the end of the constructor, removed on
 * detach and attached again on attach. The switch-only methods throw IllegalStateException when
 * mode is not 2.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.kyleduo.switchbutton.SwitchButton;

import core.common.base.preference.PreferenceColors;
import core.common.base.preference.PreferenceDrawables;
import core.common.base.preference.CommonDialogLayouts;
import core.common.base.preference.EventLogger;
import core.common.base.preference.PreferenceIds;

/**
 * 通用的 item 条目
 * 样式由构造时的初始态决定, 构造完成后无法切换
 * 1. 箭头
 * 2. 开关
 * <p>
 * 其他扩展样式(分割线, 红点)
 */
public class SwitchPreferenceView extends RelativeLayout implements View.OnClickListener {

    /**
     * These values must match the integers supplied by the prefer_mode attribute.
     */
    private static final int MODE_ARROW = 1;
    private static final int MODE_SWITCH = 2;
    /**
     * Final and set once; 0 in the layout editor. Values other than 0, 1 and 2 leave the arrow and
     * switch as the layout inflated them.
     */
    public final int mode;

    public ImageView iconView;
    public TextView explanationView;
    public TextView summaryView;
    public TextView titleDividerView;
    public SwitchButton switchButton;
    public ImageView redPointView;
    public ImageView arrowView;
    public View dividerView;
    public View spinnerView;
    public TextView rightTextView;

    /**
     * The outside callback, invoked after the internal recolor on every check change that reaches
     * innerCheckedListener.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Gates only the recolor in setItemStatusInner; the outside listener still fires when this is
     * false.
     */
    public boolean itemChangeEnabled = true;
    /**
     * Held as a field so onAttachedToWindow can attach the same instance again after a detach.
     */
    private CompoundButton.OnCheckedChangeListener innerCheckedListener;

    public SwitchPreferenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchPreferenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, CommonDialogLayouts.sl_preference, this);
        // In the layout editor the constructor stops right after inflating, so every view field
        // stays null and mode is 0.
        if (isInEditMode()) {
            mode = 0;
            return;
        }

        // findView
        iconView = findView(this, PreferenceIds.sl_preference_icon);
        explanationView = findView(this, PreferenceIds.sl_preference_explanation);
        summaryView = findView(this, PreferenceIds.sl_preference_summary);
        titleDividerView = findView(this, PreferenceIds.sl_preference_title_divider);
        switchButton = findView(this, PreferenceIds.sl_preference_switch);
        redPointView = findView(this, PreferenceIds.sl_preference_red_point);
        arrowView = findView(this, PreferenceIds.sl_preference_arrow);
        dividerView = findView(this, PreferenceIds.sl_preference_divider);
        spinnerView = findView(this, PreferenceIds.spinner);
        rightTextView = findView(this, PreferenceIds.tv_right_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, EventLogger.SLPreference);
        // Read before the other attributes because setMode, setChecked and the arrow step below
        // all depend on it.
        mode = typedArray.getInteger(EventLogger.SLPreference_prefer_mode, 0);
        setMode(mode);
        itemChangeEnabled = typedArray.getBoolean(EventLogger.SLPreference_prefer_item_change, true);

        // icon
        Drawable icon = typedArray.getDrawable(EventLogger.SLPreference_prefer_icon);
        if (icon == null) {
            iconView.setVisibility(GONE);
        } else {
            // Transparent is the "no tint" default, so a tint attribute explicitly set to
            // transparent also skips tinting.
            int iconTintColor = typedArray.getColor(EventLogger.SLPreference_prefer_icon_tint, Color.TRANSPARENT);
            if (iconTintColor != Color.TRANSPARENT) {
                icon.setColorFilter(iconTintColor, PorterDuff.Mode.SRC_ATOP);
            }
            setIcon(icon);
        }

        // title and color
        setExplanation(typedArray.getString(EventLogger.SLPreference_prefer_explanation));
        // -1 is the "unset" sentinel, and it equals opaque white (0xFFFFFFFF), so a white
        // explanation color is treated as unset and the layout's color stays.
        int explanationColor = typedArray.getColor(EventLogger.SLPreference_prefer_explanation_color, -1);
        if (explanationColor != -1) {
            explanationView.setTextColor(explanationColor);
        }

        // summary
        String summary = typedArray.getString(EventLogger.SLPreference_prefer_summary);
        // With no summary the view keeps the visibility it was inflated with.
        if (!TextUtils.isEmpty(summary)) {
            summaryView.setText(summary);
            summaryView.setVisibility(VISIBLE);
        }
        int summaryColor = typedArray.getColor(EventLogger.SLPreference_prefer_summary_color, -1);
        if (summaryColor != -1) {
            summaryView.setTextColor(summaryColor);
        }

        String dividerTitle = typedArray.getString(EventLogger.SLPreference_prefer_divider_title);
        if (!TextUtils.isEmpty(dividerTitle)) {
            titleDividerView.setText(dividerTitle);
            titleDividerView.setVisibility(View.VISIBLE);
        }

        boolean showRedPoint = typedArray.getBoolean(EventLogger.SLPreference_prefer_showRedPoint, false);
        redPointView.setVisibility(showRedPoint ? VISIBLE : GONE);
        boolean showDivider = typedArray.getBoolean(EventLogger.SLPreference_prefer_showDivider, false);
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);

        boolean showRightText = typedArray.getBoolean(EventLogger.SLPreference_prefer_show_right_text, false);
        if (showRightText) {
            rightTextView.setVisibility(View.VISIBLE);
            // The right text color is read only when the right text is shown.
            int rightTextColor = typedArray.getColor(EventLogger.SLPreference_prefer_right_text_color, -1);
            if (rightTextColor != -1) {
                rightTextView.setTextColor(rightTextColor);
            }
        }
        // The left drawable and its padding are applied even when the right text itself stays
        // hidden.
        Drawable rightTextLeftCompoundDrawable = typedArray.getDrawable(EventLogger.SLPreference_prefer_right_text_drawable_left);
        if (rightTextLeftCompoundDrawable != null) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(rightTextLeftCompoundDrawable, null, null, null);
            int rightTextLeftCompoundDrawablePadding = typedArray.getDimensionPixelSize(EventLogger.SLPreference_prefer_right_text_drawable_padding, 0);
            rightTextView.setCompoundDrawablePadding(rightTextLeftCompoundDrawablePadding);
        }

        // setChecked is only valid in switch mode because it calls checkMode. At this point
        // innerCheckedListener is not yet attached, so the initial state neither recolors the row
        // nor reaches an outside listener.
        if (mode == MODE_SWITCH) {
            boolean checked = typedArray.getBoolean(EventLogger.SLPreference_prefer_checked, false);
            setChecked(checked);
        }

        // If the layout supplies any arrow attribute, the arrow view gets the stock arrow drawable
        // tinted with the arrow_tint color.
        if (mode == MODE_ARROW) {
            Drawable arrow = typedArray.getDrawable(EventLogger.SLPreference_prefer_arrow);
            if (arrow != null) {
                Drawable arrowDrawable = ContextCompat.getDrawable(context, PreferenceDrawables.sl_icon_arrow);
                if (arrowDrawable != null) {
                    arrowDrawable.setColorFilter(ContextCompat.getColor(context, PreferenceColors.arrow_tint), PorterDuff.Mode.SRC_ATOP);
                    arrowView.setImageDrawable(arrowDrawable);
                }
            }
        }

        // Every attribute read has finished before recycle.
        typedArray.recycle();

        // The whole row is clickable, and onClick toggles the switch.
        this.setOnClickListener(this);

        innerCheckedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setItemStatusInner(isChecked);
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        };
        // Attached last, after the initial checked state is set.
        switchButton.setOnCheckedChangeListener(innerCheckedListener);
    }

    /**
     * Routes internal check changes through the itemChangeEnabled gate before recoloring.
     */
    private void setItemStatusInner(boolean isChecked) {
        if (!itemChangeEnabled) {
            return;
        }
        setItemStatus(isChecked);
    }

    private void setMode(int mode) {
        if (mode == MODE_ARROW) {
            arrowView.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.GONE);
        } else if (mode == MODE_SWITCH) {
            arrowView.setVisibility(View.GONE);
            switchButton.setVisibility(View.VISIBLE);
        } else if (mode == 0) {
            arrowView.setVisibility(View.GONE);
            switchButton.setVisibility(View.GONE);
        }
    }

    /**
     * The cast is unchecked; a view of the wrong type throws ClassCastException where the result
     * is assigned, for example a TextView id assigned to an ImageView field.
     */
    public static <T> T findView(View parent, @IdRes int id) {
        return (T) parent.findViewById(id);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Guards the switch-only methods; for example setChecked on an arrow-mode row (mode 1) throws
     * here.
     */
    public final void checkMode(int mode) {
        if (this.mode != mode)
            throw new IllegalStateException("mode incorrect");
    }

    /**
     * While detached, toggles no longer update the item status or reach checkedChangeListener.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check covers the layout editor, where the constructor left every field null.
        if (switchButton != null) {
            switchButton.setOnCheckedChangeListener(innerCheckedListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener means toggles while detached change only the switch, not the row's
        // colors or the outside listener.
        switchButton.setOnCheckedChangeListener(null);
    }

    public void setExplanation(@StringRes int id) {
        explanationView.setText(id);
    }

    public void setExplanation(CharSequence explanation) {
        explanationView.setText(explanation);
    }

    /**
     * Always makes the summary visible, even for empty text.
     */
    public void setSummary(CharSequence summary) {
        summaryView.setVisibility(View.VISIBLE);
        summaryView.setText(summary);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    /**
     * Takes a color resource id, not a color value, and needs iconView to already hold a drawable.
     */
    public void setIconTintColorResource(int tintColor) {
        Drawable drawable = iconView.getDrawable();
        drawable.setColorFilter(ContextCompat.getColor(getContext(), tintColor), PorterDuff.Mode.SRC_ATOP);
        setIcon(drawable);
    }

    /**
     * The change is delivered through the switch's own listener, so it recolors the row and
     * notifies checkedChangeListener only while that listener is attached.
     */
    public void setChecked(boolean checked) {
        checkMode(MODE_SWITCH);
        switchButton.setChecked(checked);
    }

    /**
     * Also calls setItemStatusInner directly, so the row is recolored even if the switch reports
     * no change to its listener.
     */
    public void setCheckedImmediately(boolean checked) {
        checkMode(MODE_SWITCH);
        switchButton.setCheckedImmediately(checked);
        setItemStatusInner(checked);
    }

    /**
     * Replaces any previous outside listener; passing null clears it. Throws when not in switch
     * mode.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkMode(MODE_SWITCH);
        checkedChangeListener = listener;
    }

    /**
     * The icon is recolored only when iconView has a drawable. Checked uses the title color and a blue icon; unchecked uses
     * dark gray text and a gray icon.
     */
    public void setItemStatus(boolean isChecked) {
        Drawable icon = iconView.getDrawable();
        if (isChecked) {
            explanationView.setTextColor(ContextCompat.getColor(getContext(), PreferenceColors.sl_preference_title));
            if (icon != null) {
                icon.setColorFilter(ContextCompat.getColor(getContext(), PreferenceColors.sl_blue), PorterDuff.Mode.SRC_ATOP);
                setIcon(icon);
            }
        } else {
            explanationView.setTextColor(ContextCompat.getColor(getContext(), PreferenceColors.darker_gray));
            if (icon != null) {
                icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                setIcon(icon);
            }
        }
    }

    /**
     * Only GONE, INVISIBLE and VISIBLE are applied; any other value is ignored.
     */
    public void setIconVisibility(int visibility) {
        if (iconView != null) {
            if (visibility == View.GONE) {
                iconView.setVisibility(View.GONE);
            } else if (visibility == View.INVISIBLE) {
                iconView.setVisibility(View.INVISIBLE);
            } else if (visibility == View.VISIBLE) {
                iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRightTextVisible(int visibility) {
        if (rightTextView != null) {
            rightTextView.setVisibility(visibility);
        }
    }

    public void setRightText(CharSequence text) {
        if (rightTextView != null) {
            rightTextView.setText(text);
        }
    }

    public void setLeftTextColor(int colorResId) {
        if (explanationView != null) {
            explanationView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        }
    }

    /**
     * Enabling or disabling the row applies to the switch as well.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchButton.setEnabled(enabled);
    }

    /**
     * Toggles the switch in every mode, including arrow and plain rows where it is hidden, and
     * innerCheckedListener then runs as usual.
     */
    @Override
    public void onClick(View v) {
        switchButton.toggle();
    }


}
