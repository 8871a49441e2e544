/*
 * Builds a settings row with a title, an optional right-hand icon and an optional divider, all set
 * from SettingPreference attributes that are read by position in the styleable array. Only the
 * title can be changed after construction, through setTitle.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvidor.xprojects.R;

public class SettingPreferenceView extends RelativeLayout {

    public TextView titleView;

    public SettingPreferenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingPreferenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated before the findViewById calls below.
        inflate(context, R.layout.view_setting_preference, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.filter.camera.lite.R.styleable.SettingPreference);

        // Index 4 is read as the title text and index 5 as its color, which defaults to the white
        // color resource.
        String title = typedArray.getString(4);
        int titleColor = typedArray.getColor(5, ContextCompat.getColor(getContext(), org.lorvaria.mediation.ssp.R.color.white));
        titleView = findViewById(R.id.setting_title);
        titleView.setText(title);
        titleView.setTextColor(titleColor);

        View dividerView = findViewById(R.id.setting_divider);
        // Index 1 gives the divider color and index 0 whether to show the divider; both are read
        // here because the array is recycled before they are used.
        int dividerColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.setting_divider_color));
        boolean showDivider = typedArray.getBoolean(0, false);

        ImageView rightIcon = findViewById(R.id.setting_icon);
        // -1 stands for no resource: without index 2 the icon is hidden.
        int rightIconResId = typedArray.getResourceId(2, -1);
        if (rightIconResId != -1) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageResource(rightIconResId);
        } else {
            rightIcon.setVisibility(GONE);
        }

        // Every attribute read has finished before recycle; using the array after this is not
        // allowed.
        typedArray.recycle();

        if (showDivider) {
            dividerView.setVisibility(VISIBLE);
            dividerView.setBackgroundColor(dividerColor);
        } else {
            dividerView.setVisibility(GONE);
        }

    }

    /**
     * A null or empty title is ignored and the current text is kept.
     */
    public void setTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

}
