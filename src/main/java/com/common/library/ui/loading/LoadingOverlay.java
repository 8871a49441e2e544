/*
 * Keeps one process-wide loading overlay and moves it between activities. Companion.get creates
 * the single instance from the application context. The constructor builds the view at once
 * through viewLazy and holds it in viewRef. show takes the view off any old parent and adds it to
 * the given activity's content frame, and hide removes it from there. onShown and onHidden run
 * after each add or removal when they are set.
 */
package com.common.library.ui.loading;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.library.ui.ColorRes;
import com.common.library.ui.StringRes;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class LoadingOverlay {
    public static final Companion Companion = new Companion(null);

    /**
     * Filled in the constructor from getView; show and hide both do nothing whenever get returns
     * null.
     */
    public SoftReference<View> viewRef;

    /**
     * The lazy value is computed once and then cached, so createLoadingView runs only once per
     * overlay.
     */
    public final Lazy viewLazy;
    public final Lazy matchParams;
    public final Lazy wrapParams;

    /**
     * Optional action run after show adds the view; null means nothing runs.
     */
    public Function0<Unit> onShown;

    /**
     * Optional action run after hide, whenever the view is still held; null means nothing runs.
     */
    public Function0<Unit> onHidden;

    /**
     * The lambdas below capture context to build the view and the layout params; Companion.get
     * always passes the application context.
     */
    public LoadingOverlay(Context context) {
        super();
        new SoftReference<>(context);
        final class RootViewProvider extends Lambda<View> implements Function0<View> {
            @Override
            public final View invoke() {
                return LoadingOverlay.buildLoadingView(LoadingOverlay.this, context);
            }

            RootViewProvider() {
                super(0);
            }
        }

        this.viewLazy = LazyKt.lazy(new RootViewProvider());
        final class InflaterProvider extends Lambda<LayoutInflater> implements Function0<LayoutInflater> {
            @Override
            public final LayoutInflater invoke() {
                return LayoutInflater.from(context);
            }

            InflaterProvider() {
                super(0);
            }
        }

        LazyKt.lazy(new InflaterProvider());
        final class MatchParamsProvider extends Lambda<LinearLayout.LayoutParams>
                implements Function0<LinearLayout.LayoutParams> {
            @Override
            public final LinearLayout.LayoutParams invoke() {
                // The overlay root fills the content frame.
                return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            MatchParamsProvider() {
                super(0);
            }
        }

        this.matchParams = LazyKt.lazy(new MatchParamsProvider());
        final class WrapParamsProvider extends Lambda<LinearLayout.LayoutParams>
                implements Function0<LinearLayout.LayoutParams> {
            @Override
            public final LinearLayout.LayoutParams invoke() {
                // This is used for the loading label.
                return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            WrapParamsProvider() {
                super(0);
            }
        }

        this.wrapParams = LazyKt.lazy(new WrapParamsProvider());
        new ArrayList<>();
        // Reading getView here forces viewLazy, so the whole view tree is built during
        // construction. It must come after wrapParams is assigned, because createLoadingView reads
        // getWrapParams and would hit a null field otherwise.
        this.viewRef = new SoftReference<>(this.getView());
    }

    /**
     * Volatile, so a thread in Companion.get that sees a non-null value outside the lock also sees
     * a fully constructed overlay.
     */
    public static volatile LoadingOverlay instance = null;

    public final LinearLayout.LayoutParams getMatchParams() {
        return (LinearLayout.LayoutParams)this.matchParams.getValue();
    }

    public final LinearLayout.LayoutParams getWrapParams() {
        return (LinearLayout.LayoutParams)this.wrapParams.getValue();
    }

    /**
     * onHidden runs whenever the view exists, whether or not it was actually a child of this
     * activity's content frame.
     */
    public final void hide(Activity activity) {
        View view = this.viewRef.get();
        if (view != null) {
            View decorView = activity.getWindow().getDecorView();
            ((ViewGroup)decorView.findViewById(android.R.id.content)).removeView(view);
            Function0<Unit> onHidden = this.onHidden;
            if (onHidden != null) {
                onHidden.invoke();
            }
        }
    }

    /**
     * A view can have only one parent, so it is first removed from whatever group still holds it,
     * such as another activity's content frame. It is then added last to this frame with
     * match-parent params.
     */
    public final void show(Activity activity) {
        View view = this.viewRef.get();
        if (view != null) {
            ViewParent viewParent = view.getParent();
            ViewGroup parent;
            if (viewParent instanceof ViewGroup) {
                parent = (ViewGroup) viewParent;
            } else {
                parent = null;
            }

            if (parent != null) {
                parent.removeView(view);
            }

            View rootView = activity.getWindow().getDecorView();
            ((ViewGroup)rootView.findViewById(android.R.id.content)).addView(view, this.getMatchParams());
            Function0<Unit> onShown = this.onShown;
            if (onShown != null) {
                onShown.invoke();
            }
        }
    }

    public final View getView() {
        return (View)this.viewLazy.getValue();
    }

    public final float spToPx(Context context, float sp) {
        // The result follows the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public final int dpToPx(Context context, float dp) {
        // The cast truncates, e.g. 48dp at density 2.75 gives 132px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Builds a transparent root that centres a 114dp square dim panel holding a 48dp spinner above
     * a small label. For example, at density 2.0 the panel is 228px square and the spinner is
     * 96px.
     */
    public final View createLoadingView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        // The tint setters exist only from API 21, so older versions keep the default spinner
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(context.getResources().getColor(ColorRes.colorPrimary)));
        }

        TextView label = new TextView(context);
        label.setText(context.getString(StringRes.loading));
        // spToPx already returns pixels, so the size is set in px to avoid scaling it a second
        // time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.spToPx(context, 8.0F));
        label.setPadding(0, this.dpToPx(context, 6.0F), 0, 0);
        label.setTextColor(-1);
        LinearLayout panel = new LinearLayout(context);
        // Vertical and centred, so the spinner sits above the label,
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(Color.parseColor("#73000000"));
        panel.addView(progressBar, this.dpToPx(context, 48.0F), this.dpToPx(context, 48.0F));
        panel.addView(label, this.getWrapParams());
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0);
        root.addView(panel, this.dpToPx(context, 114.0F), this.dpToPx(context, 114.0F));
        return root;
    }

    public static final LoadingOverlay getInstance() {
        return instance;
    }

    public static final void setInstance(LoadingOverlay overlay) {
        instance = overlay;
    }

    public static final View buildLoadingView(LoadingOverlay overlay, Context context) {
        return overlay.createLoadingView(context);
    }

    public static final class Companion {
        /**
         * Double-checked locking. The read without the lock keeps later calls cheap, and the
         * second read inside the lock stops two threads from each creating an overlay. Later calls
         * return the same overlay whatever context they pass.
         */
        public final LoadingOverlay get(Context context) {
            LoadingOverlay overlay = LoadingOverlay.getInstance();
            if (overlay == null) {
                synchronized(this) {
                    overlay = LoadingOverlay.getInstance();
                    if (overlay == null) {
                        // Building from the application context means the view is not tied to the
                        // context of the first activity that asked.
                        Context applicationContext = context.getApplicationContext();
                        overlay = new LoadingOverlay(applicationContext);
                        LoadingOverlay.setInstance(overlay);
                    }
                }
            }

            return overlay;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
