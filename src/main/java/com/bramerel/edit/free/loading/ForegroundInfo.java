package com.bramerel.edit.free.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.solvidor.xprojects.R;

import com.core.base.util.StringDecoder;
import com.core.base.util.config.AppConfig;
import com.ui.base.helper.ActivityHolder;
import com.ui.base.helper.AdViewWrapper;

public final class ForegroundInfo {

    public static final ForegroundInfo INSTANCE = new ForegroundInfo();

    public static String tag = StringDecoder.decode("");

    // Stores the text prefix shown in front of the progress value and shows the overlay.
    public final void setTag(String aTag) {
        showOverlay();
        tag = aTag;
    }

    public static final String getTag() {
        return tag;
    }

    // Places the overlay on the current activity's content view, sized from the screen width.
    public final <T extends View> void showOverlay() {
        float width = AdViewWrapper.getScreenWidth();
        float w = width * 0.8f;
        float left = width * 0.1f;
        float imageHeight = w * 195.0f / 304.0f;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) imageHeight);
        layoutParams.leftMargin = (int) left;
        layoutParams.topMargin = (int) (left * 2);
        View contentView = ActivityHolder.getCurrentActivity().findViewById(android.R.id.content);
        ViewGroup viewGroup = contentView instanceof ViewGroup ? (ViewGroup) contentView : null;
        if (viewGroup != null) {
            viewGroup.post(() -> addOverlay(contentView, layoutParams));
        }
    }

    public static final void addOverlay(View view, FrameLayout.LayoutParams layoutParams) {
        if (view.findViewWithTag(StringDecoder.decode("")) != null) {
            return;
        }
        try {
            OverlayView overlayView = new OverlayView(view.getContext());
            overlayView.setTag(StringDecoder.decode(""));
            ((ViewGroup) view).addView(overlayView, layoutParams);
            overlayView.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class OverlayView extends FrameLayout {
        public final TextView textView;
        public final ProgressBar progressBar;
        public final LottieAnimationView animationView;
        public ValueAnimator valueAnimator;

        public static final void updateProgress(OverlayView overlayView, ValueAnimator valueAnimator) {
            overlayView.textView.setText(ForegroundInfo.getTag() + valueAnimator.getAnimatedValue() + "");
            ProgressBar progressBar = overlayView.progressBar;
            Object animatedValue = valueAnimator.getAnimatedValue();
            progressBar.setProgress(((Integer) animatedValue).intValue());
        }

        public final ValueAnimator getValueAnimator() {
            return valueAnimator;
        }

        public final void setValueAnimator(ValueAnimator valueAnimator) {
            this.valueAnimator = valueAnimator;
        }

        public OverlayView(Context context) {
            super(context);
            LayoutInflater from = LayoutInflater.from(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int i = R.layout.a2;
            ViewGroup rootView = null;
            addView(from.inflate(i, rootView), layoutParams);
            View foundText = findViewById(R.id.uz);
            this.textView = (TextView) foundText;
            View foundProgress = findViewById(R.id.uw);
            this.progressBar = (ProgressBar) foundProgress;
            View foundAnimation = findViewById(R.id.ux);
            this.animationView = (LottieAnimationView) foundAnimation;
            // Progress runs from 0 to 100 over the configured duration.
            int maxProgress = 100;
            long j = AppConfig.getAnimationDuration();
            ValueAnimator duration = ValueAnimator.ofInt(0, maxProgress).setDuration(j);
            this.valueAnimator = duration;
            this.valueAnimator.setInterpolator(new LinearInterpolator());
            int start = 0;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(StringDecoder.decode(""));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            int highlightStart = 5;
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            int end = spannableStringBuilder.length();
            int flags = 18;
            spannableStringBuilder.setSpan(foregroundColorSpan, start, end, flags);
            spannableStringBuilder.setSpan(foregroundColorSpan2, highlightStart, 7, flags);
            this.valueAnimator.addUpdateListener(valueAnimator -> updateProgress(this, valueAnimator));
            this.valueAnimator.addListener(new Animator.AnimatorListener() {
                public static final void detachOverlay(OverlayView overlay) {
                    try {
                        if (overlay.getParent() != null) {
                            ViewParent parent = overlay.getParent();
                            ((ViewGroup) parent).removeView(overlay);
                        }
                    } catch (Error e) {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Remove the overlay two seconds after the progress completes.
                    OverlayView overlayView = OverlayView.this;
                    overlayView.postDelayed(() -> detachOverlay(overlayView), 2000L);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        @Override
        public void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            StringBuilder sb = new StringBuilder();
            sb.append(visibility == 0);
            sb.append(StringDecoder.decode(""));
            Log.e(StringDecoder.decode(""), sb.toString());
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (!this.valueAnimator.isStarted()) {
                this.valueAnimator.start();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            this.valueAnimator.isRunning();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            super.onDetachedFromWindow();
        }
    }
}
