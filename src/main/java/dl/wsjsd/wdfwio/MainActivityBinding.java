/*
 * Holds typed references to the views of the nc_camera_activity_main layout: a RelativeLayout
 * root, three tab containers, the bottom tab bar, two line views, a ViewPager2 and two TextViews.
 * inflate builds the tree and bind finds the nine children by ID in a fixed order, throwing with
 * the first ID that is absent. The constructor's parameter names do not match the fields, so only
 * the argument order decides which view lands in which field.
 */
package dl.wsjsd.wdfwio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.privacy.LayoutIds;
import app.privacy.ViewIds;

public final class MainActivityBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout cameraLayout;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final RelativeLayout mineLayout;

    @NonNull
    public final LinearLayout bottomTab;

    @NonNull
    public final View mainLine;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View mineLine;

    @NonNull
    public final TextView mainText;

    @NonNull
    public final TextView mineText;

    /**
     * Argument positions map to fields as rootView, cameraLayout, mainLayout, mineLayout,
     * bottomTab, mainLine, viewPager, mineLine, mainText, mineText; bind passes its views in
     * exactly this order.
     */
    public MainActivityBinding(@NonNull RelativeLayout renriria, @NonNull LinearLayout layoutInflater, @NonNull RelativeLayout layoutInflater2, @NonNull RelativeLayout binding, @NonNull LinearLayout binding2, @NonNull View textView, @NonNull ViewPager2 textView2, @NonNull View textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = renriria;
        this.cameraLayout = layoutInflater;
        this.mainLayout = layoutInflater2;
        this.mineLayout = binding;
        this.bottomTab = binding2;
        this.mainLine = textView;
        this.viewPager = textView2;
        this.mineLine = textView3;
        this.mainText = textView4;
        this.mineText = textView5;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the caller places getRoot() itself.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater renriria, @Nullable ViewGroup layoutInflater, boolean binding) {
        // attachToRoot is false here, and attaching happens only through the explicit addView
        // below, which needs a non-null parent when the flag is true.
        View inflate = renriria.inflate(LayoutIds.nc_camera_activity_main, layoutInflater, false);
        if (binding) {
            layoutInflater.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View textView) {
        // Each lookup is nested inside the previous success, and i is set before it, so on failure
        // i holds the missing ID. With nine children, a missing tv_mine is only found after the
        // other eight lookups succeed.
        int i = ViewIds.ll_camera;
        LinearLayout linearLayout = (LinearLayout) textView.findViewById(i);
        if (linearLayout != null) {
            i = ViewIds.ll_main;
            RelativeLayout relativeLayout = (RelativeLayout) textView.findViewById(i);
            if (relativeLayout != null) {
                i = ViewIds.ll_mine;
                RelativeLayout relativeLayout2 = (RelativeLayout) textView.findViewById(i);
                if (relativeLayout2 != null) {
                    i = ViewIds.main_bottom_tab;
                    LinearLayout linearLayout2 = (LinearLayout) textView.findViewById(i);
                    if (linearLayout2 != null) {
                        i = ViewIds.main_line;
                        // mainLine and mineLine are kept as plain View without a cast, so any view
                        // type with these IDs is accepted.
                        View findViewById = textView.findViewById(i);
                        if (findViewById != null) {
                            i = ViewIds.main_view_pager2;
                            ViewPager2 viewPager2 = (ViewPager2) textView.findViewById(i);
                            if (viewPager2 != null) {
                                i = ViewIds.mine_line;
                                View findViewById2 = textView.findViewById(i);
                                if (findViewById2 != null) {
                                    i = ViewIds.tv_main;
                                    TextView textView2 = (TextView) textView.findViewById(i);
                                    if (textView2 != null) {
                                        i = ViewIds.tv_mine;
                                        TextView textView3 = (TextView) textView.findViewById(i);
                                        if (textView3 != null) {
                                            // The nested checks guarantee that every argument
                                            // after the root is non-null; the root itself is cast
                                            // to RelativeLayout and throws ClassCastException if
                                            // it has another type.
                                            return new MainActivityBinding((RelativeLayout) textView, linearLayout, relativeLayout, relativeLayout2, linearLayout2, findViewById, viewPager2, findViewById2, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException ("Missing required view with ID: ".concat(
                textView.getResources().getResourceName(i)
        ));
    }
}
