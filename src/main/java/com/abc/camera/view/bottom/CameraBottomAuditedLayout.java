/*
 * Drives a camera screen's bottom panel: a horizontal filter list that slides in from the right,
 * and a filter container whose height animates between 72dp and 120dp. Tapping the filter button
 * toggles showFilter and hideFilter. Showing shrinks the container first and then slides the list
 * in; hiding slides the list out and then expands the container after the same delay. The flags
 * filterShown and shrunk guard each transition, and each new animation cancels its opposite, so a
 * quick toggle reverses from the current position with a duration scaled to the distance left.
 * Back, close, state, action and tutorial events leave through the nested listener interfaces.
 */
package com.abc.camera.view.bottom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import core.base.lib.utils.database.ScreenUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.BitmapUtils;
import core.base.lib.common.gameplay.ClickUtils;
import core.base.lib.common.gameplay.UiStateManager;
import app.main.core.feature.as.PermissionUtils;
import core.base.lib.common.stats.EventLogger;
import core.base.lib.common.prefs.PrefsUtils;
import core.camera.lib.filter.view.adapter.FilterAdapter;

/**
 * Inflates its own layout in the constructor, so every view field is set before any method below
 * can run.
 */
public class CameraBottomAuditedLayout extends FrameLayout {
    /**
     * Both heights are pixels, set in setupListeners from 120dp and 72dp; shrink, expand and
     * computePadding all divide by their difference.
     */
    public int expandedHeight;
    public Context context;
    public int collapsedHeight;
    public AnimatorSet showAnimator;
    /**
     * True from the start of showFilter until the start of hideFilter, not when the slide
     * animations finish.
     */
    public boolean filterShown;
    public ValueAnimator shrinkAnimator;
    /**
     * Tracks the container's target state, not its current height, so a shrink cancelled halfway
     * still leaves this true until expand runs.
     */
    public boolean shrunk;
    public AnimatorSet hideAnimator;
    /**
     * Doubles as the hidden offset of the filter list: translationX equal to this value means
     * fully hidden, and 0 means fully shown.
     */
    public int halfScreenWidth;
    public View bottomBar;
    public ValueAnimator expandAnimator;
    public RecyclerView filterList;
    public FilterAdapter adapter;
    public ImageView filterButton;
    public View dismissView;
    public ImageView closeButton;
    public ImageView actionButton;
    public ImageView backButton;
    public ImageView switchButton;
    public View hintView;
    public View multiCameraIndicator;
    public View bottomSection;
    public View filterContainer;
    public View filterIndicator;
    public View tutorialView;

    /**
     * Index of the item that showFilter scrolls to the centre of the list.
     */
    public int filterIndex = 0;
    public boolean hintEnabled = false;
    public boolean tutorialEnabled = false;


    public CameraBottomAuditedLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        BitmapUtils.tintDrawable(CameraApp.getGlobalContext(), R.drawable.a6x,
                org.lorvaria.mediation.ssp.R.color.black
        );
        this.context = context;
        initView();
    }

    public final void initView() {
        inflate(context, R.layout.cv, this);
        bottomBar = findViewById(R.id.gl);
        filterList = findViewById(R.id.gj);
        filterContainer = findViewById(R.id.gk);
        filterButton = findViewById(R.id.gp);
        closeButton = findViewById(R.id.gs);
        bottomSection = findViewById(R.id.gq);
        backButton = findViewById(R.id.as_);
        dismissView = findViewById(R.id.gt);
        actionButton = findViewById(R.id.xu);
        switchButton = findViewById(R.id.a09);
        hintView = findViewById(R.id.ajy);
        tutorialView = findViewById(R.id.a7x);
        multiCameraIndicator = findViewById(R.id.akq);
        View filterIndicator = findViewById(R.id.a74);
        this.filterIndicator = filterIndicator;
        halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        // Starts the list in its hidden pose, off to the right and transparent, which matches what
        // hideFilter animates to.
        filterList.setTranslationX(halfScreenWidth);
        filterList.setAlpha(0);
        // Posted because the button has no on-screen rect until layout has run. The indicator's
        // right margin becomes the screen width minus the button's right edge minus 18dp, so it
        // lines up with the button's right side.
        filterButton.post(() -> {
            Rect rect = new Rect();
            filterButton.getGlobalVisibleRect(rect);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) filterIndicator.getLayoutParams();
            lp.rightMargin = (int) (ScreenUtils.getScreenWidth(context) - rect.right - ScreenUtils.dpToPx(context, 18));
            filterIndicator.setLayoutParams(lp);
        });
        setupListeners();
    }

    public void setFilterIndicatorVisible(boolean visible) {
        if (filterIndicator != null) {
            filterIndicator.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public final void setupListeners() {
        collapsedHeight = dpToPx(72);
        expandedHeight = dpToPx(120);
        backButton.setOnClickListener(v -> notifyBack());
        // Clicks do nothing without the camera permission. Opening the list for the first time
        // while the indicator shows also hides it and stores false under the indicator preference
        // key.
        filterButton.setOnClickListener(v -> {
            if (!hasCameraPermission()) {
                return;
            }
            if (filterShown) {
                hideFilter();
            } else {
                EventLogger.logEvent("camera_filter", "filter", null);
                if (filterIndicator.getVisibility() == VISIBLE) {
                    setFilterIndicatorVisible(false);
                    PrefsUtils.putBoolean("key_filter_indicate_show", false);
                }
                showFilter();
            }
        });
        dismissView.setOnClickListener(v -> notifyClose());
        closeButton.setOnClickListener(v -> notifyClose());
        actionButton.setOnClickListener(v -> {
            // The action and tutorial clicks reach their listeners only when
            // ClickUtils.isClickAllowed(1000L) agrees and a listener is set.
            if (ClickUtils.isClickAllowed(1000L) && actionClickListener != null) {
                actionClickListener.onClick();
            }
        });
        tutorialView.setOnClickListener(v -> {
            if (ClickUtils.isClickAllowed(1000L) && tutorialClickListener != null) {
                tutorialClickListener.onClick();
            }
        });
    }

    public final boolean hasCameraPermission() {
        return PermissionUtils.hasPermission(getContext(), "android.permission.CAMERA");
    }

    public final void shrink() {
        if (shrunk) {
            return;
        }
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        shrunk = true;
        ViewGroup.LayoutParams lp = filterContainer.getLayoutParams();
        int currentHeight = lp.height;
        int targetHeight = collapsedHeight;
        // Scales 200 ms by the share of the 72dp–120dp range left to travel. At density 2 the
        // range is 144–240 px; starting from 192 px gives a ratio of 0.5 and 100 ms. Math.abs
        // keeps the duration non-negative if the height is already below the collapsed value.
        int height = (int) (currentHeight - targetHeight);
        float ratio = (float) height / (expandedHeight - collapsedHeight);
        long duration = (long) (200 * ratio);
        shrinkAnimator = ValueAnimator.ofInt(currentHeight, targetHeight);
        // The same LayoutParams object is changed and set again on every frame, so the padding
        // follows the height as it moves.
        shrinkAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            lp.height = value;
            filterContainer.setLayoutParams(lp);
            filterContainer.setPadding(0, computePadding(value), 0, computePadding(value));
        });
        shrinkAnimator
                .setDuration(Math.abs(duration))
                .start();
        shrinkAnimator.start();
    }

    public final int computePadding(int height) {
        int maxPadding = dpToPx(24);
        int minPadding = dpToPx(6);
        // Interpolates padding linearly from 6dp at the collapsed height to 24dp at the expanded
        // height, without clamping. At density 2, a height of 192 px gives progress 0.5 and
        // padding 12 + 36 × 0.5 = 30 px.
        float progress = (float) (height - collapsedHeight) / (expandedHeight - collapsedHeight);
        return (int) (minPadding + (maxPadding - minPadding) * progress);
    }

    public void hideFilter() {
        if (!filterShown) {
            return;
        }
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        filterShown = false;
        // The duration is the part of the slide still left. With halfScreenWidth 540 and
        // translationX 270, the ratio is 0.5, giving 100 ms.
        float ratio = (halfScreenWidth - filterList.getTranslationX()) / halfScreenWidth;
        long duration = (long) (200 * ratio);
        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(
                ObjectAnimator.ofFloat(filterList, "translationX", filterList.getTranslationX(), halfScreenWidth),
                ObjectAnimator.ofFloat(filterList, "alpha", filterList.getAlpha(), 0));
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getFilterList(CameraBottomAuditedLayout.this).setVisibility(View.GONE);
            }
        });
        hideAnimator
                .setDuration(Math.abs(duration))
                .start();
        // The container grows only after the list has slid away, because the delay equals the
        // slide duration. expand returns early if the container is not shrunk.
        expand((int) Math.abs(duration));
    }

    public void showFilter() {
        if (filterShown) {
            return;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        filterShown = true;
        // Made visible only after the hide set is cancelled, because a cancelled AnimatorSet still
        // calls onAnimationEnd, and that listener sets the list to GONE.
        filterList.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // With translationX 540 of 540 the ratio is 1, giving 200 ms; a list caught halfway takes
        // 100 ms.
        float ratio = filterList.getTranslationX() / halfScreenWidth;
        long duration = (long) (200 * ratio);
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(
                ObjectAnimator.ofFloat(filterList, "translationX", filterList.getTranslationX(), 0),
                ObjectAnimator.ofFloat(filterList, "alpha", filterList.getAlpha(), 1));
        showAnimator.setDuration(Math.abs(duration));
        // When the container must shrink first, the slide-in is delayed by its own duration so it
        // starts roughly as the shrink ends.
        if (!shrunk) {
            shrink();
            showAnimator.setStartDelay(Math.abs(duration));
        }
        showAnimator.start();
        // Posted so the scroll runs after the data refresh has been laid out.
        filterList.post(() -> {
            filterList.scrollBy(computeScrollDistance(filterIndex), 0);
        });
    }

    /**
     * Returns how far to scroll so the given item's centre sits at half the screen width. At
     * density 2 the item width is 144 px; index 5 starts at 720 px and its centre is at 792 px. On
     * a 1080 px screen the target is 540 px, giving 252 px, and a current offset of 100 px leaves
     * 152 px.
     */
    public final int computeScrollDistance(int filterIndex) {
        int width = dpToPx(72);
        int itemStart = (int) (filterIndex * width);
        int recyclerCenter = getContext().getResources().getDisplayMetrics().widthPixels / 2;
        int deltaX = (int) (itemStart - recyclerCenter + width / 2.0f);
        deltaX -= filterList.computeHorizontalScrollOffset();
        return deltaX;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach refreshes UiStateManager and reports state 0.
        UiStateManager.getInstance().refresh();
        notifyState(0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Starts at -1 so the first state is always delivered.
     */
    public int lastState = -1;

    public void notifyState(int state) {
        // Repeated states are dropped. lastState changes only when a listener received the call,
        // so a state sent before setListener is delivered on its next attempt.
        if (state != lastState && listener != null) {
            listener.onStateChanged(state);
            lastState = state;
        }
    }

    public void notifyClose() {
        listener.onClose();
    }

    public void notifyBack() {
        listener.onBack();
    }

    public int dpToPx(float dipValue) {
        // Rounds to the nearest pixel. 72dp at density 2.75 gives 198 + 0.5, which truncates to
        // 198.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public final void expand(int delay) {
        if (!shrunk) {
            return;
        }
        if (shrinkAnimator != null) {
            shrinkAnimator.cancel();
        }
        shrunk = false;
        ViewGroup.LayoutParams lp = filterContainer.getLayoutParams();
        int currentHeight = lp.height;
        int targetHeight = expandedHeight;
        // Mirrors shrink: the duration is 200 ms times the share of the range still to grow, and
        // the start waits for the given delay.
        int height = (int) (targetHeight - currentHeight);
        float ratio = (float) height / (targetHeight - collapsedHeight);
        long duration = (long) (200 * ratio);
        expandAnimator = ValueAnimator.ofInt(currentHeight, targetHeight);
        expandAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            lp.height = value;
            filterContainer.setLayoutParams(lp);
            filterContainer.setPadding(0, computePadding(value), 0, computePadding(value));
        });
        expandAnimator
                .setDuration(Math.abs(duration))
                .setStartDelay(delay);
        expandAnimator.start();
    }

    public boolean isFilterShown() {
        return filterShown;
    }

    public boolean growOldUI;

    /**
     * Hides the dismiss view and bottom section at once. While the flag is set, the VISIBLE branch
     * below shows the hint and tutorial views instead of those two.
     */
    public void setGrowOldUI(boolean b) {
        growOldUI = b;
        dismissView.setVisibility(INVISIBLE);
        bottomSection.setVisibility(INVISIBLE);
    }


    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public FilterListener listener;

    public void setMultiCameraIndicateShow(boolean show) {
        if (multiCameraIndicator != null) {
            multiCameraIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Only VISIBLE and INVISIBLE are handled; GONE or any other value leaves every view as it is.
     */
    public void setVisibilityWithoutTakePicBtn(int visibility) {
        switch (visibility) {
            case VISIBLE:
                bottomBar.setVisibility(VISIBLE);
                if (isFilterShown()) {
                    filterList.setVisibility(VISIBLE);
                }
                if (!growOldUI) {
                    dismissView.setVisibility(VISIBLE);
                    bottomSection.setVisibility(VISIBLE);
                } else {
                    if (hintEnabled) {
                        hintView.setVisibility(VISIBLE);
                    }
                    if (tutorialEnabled) {
                        tutorialView.setVisibility(VISIBLE);
                        // Hide the tutorial again after a few seconds if the activity is still alive
                        tutorialView.postDelayed(() -> {
                            // Ends quietly when the view's context is not an Activity, or when
                            // that Activity is finishing or destroyed by the time the 5-second
                            // delay runs out.
                            if (tutorialView == null || tutorialView.getContext() == null || !(tutorialView.getContext() instanceof Activity)) {
                                return;
                            }
                            Activity activity = (Activity) tutorialView.getContext();
                            if (activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                            tutorialView.setVisibility(GONE);
                        }, 5000L);
                    }
                }
                break;
            case INVISIBLE:
                // While filters are open, only the list is hidden and the bottom bar stays;
                // otherwise the bar itself is hidden.
                if (isFilterShown()) {
                    filterList.setVisibility(INVISIBLE);
                } else {
                    bottomBar.setVisibility(INVISIBLE);
                }
                dismissView.setVisibility(INVISIBLE);
                bottomSection.setVisibility(INVISIBLE);
                break;
        }
    }

    public ActionClickListener actionClickListener;
    public TutorialClickListener tutorialClickListener;


    /**
     * Callbacks to the host. onStateChanged receives the values passed to notifyState, and only 0
     * is sent from here, on attach.
     */
    public interface FilterListener {
        void onBack();

        void onClose();

        void onStateChanged(int state);

    }

    /**
     * Static accessor used by the hide animation's anonymous listener to reach the list.
     */
    public static RecyclerView getFilterList(CameraBottomAuditedLayout cameraBottomAuditedLayout) {
        return cameraBottomAuditedLayout.filterList;
    }

    public interface ActionClickListener {
        void onClick();
    }

    public interface TutorialClickListener {
        void onClick();
    }


}
