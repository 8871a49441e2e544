/*
 * Turns the events of the getting-younger rewarded ad into the caller's callbacks, refills the ad
 * cache and overlays a hint banner. An impression or a show failure requests the next rewarded ad
 * with the stored ids and timeout before invoking the caller. Dismissal only invokes
 * onAdDismissed. The banner follows the same path as DismissAdListener's but with one text
 * segment, and its slide-out goes through SlideHookRunnable and HookRemoveAnimatorListener.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import app.sdk.ads.core.AdEventListener;
import jalrito.jalrito.ads.res.RequestFacade;
import jalrito.wslo.deassof.Api;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public final class GettingYoungerListener implements AdEventListener {
    /**
     * Placement ids and timeout as passed by ExperienceShowLambda or the manager; used here only
     * to build the preload request.
     */
    final String $adPosAm;
    final String $adPosGroMore;
    /**
     * Caller's callbacks, one per outcome: dismissal, failure to show, and impression.
     */
    final Function0<Unit> $onAdDismissed;
    final Function0<Unit> $onAdFailedToShow;
    final Function0<Unit> $onAdImpression;
    final long $timeoutMillis;

    public GettingYoungerListener(Function0<Unit> onAdDismissed, String adPosGroMore, String adPosAm, long timeoutMillis, Function0<Unit> onAdFailedToShow, Function0<Unit> onAdImpression) {
        this.$onAdDismissed = onAdDismissed;
        this.$adPosGroMore = adPosGroMore;
        this.$adPosAm = adPosAm;
        this.$timeoutMillis = timeoutMillis;
        this.$onAdFailedToShow = onAdFailedToShow;
        this.$onAdImpression = onAdImpression;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
    }

    /**
     * The next ad is requested first, then the caller is told of the impression, and only then is
     * the banner attempted. A missing activity or content view skips the banner but not the other
     * two steps.
     */
    @Override
    public void onAdImpression() {
        //预加载下一条广告
        RequestFacade.INSTANCE.preloadRewardVideo(this.$adPosGroMore, this.$adPosAm, this.$adPosGroMore, this.$timeoutMillis);
        this.$onAdImpression.invoke();

        final Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            Log.i("AdsManager", "topActivity is " + topActivity);
            final ViewGroup container = topActivity.findViewById(android.R.id.content);
            if (container != null) {
                // Posting moves the banner work onto the main thread's queue, whichever thread
                // delivered the impression.
                container.post(() -> showHookView(container));
                return;
            }
            Log.i("AdsManager", "content is null");
            return;
        }
        Log.i("AdsManager", "topActivity is null");
    }

    // Slides a hint banner in from the left, keeps it for a while, then slides it out and removes it.
    public static final void showHookView(final ViewGroup viewGroup) {
        final ObjectRef objectRef = new ObjectRef();
        objectRef.element = viewGroup.findViewWithTag("<tag_hookview>");
        // The tag is shared with DismissAdListener's banner, so an existing banner of either kind
        // stops a new one on the same container.
        if (objectRef.element != null) {
            Log.w("AdsManager", "hookView is present!");
        } else {
            // Width trace: a 720 px screen gives 720 × 0.6690141 ≈ 481.69, cast to 481 px for the
            // layout params. The float is kept for the initial x offset.
            float width = ScreenUtils.getScreenWidth() * 0.6690141f;
            int width2 = (int) width;
            TextView textView = new TextView(Api.getContext());
            textView.setBackgroundColor(-65536);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(SizeUtils.dp2px(1.0f), -3355444);
            gradientDrawable.setColor(Color.argb(190, 255, 255, 255));
            // Radii are x/y pairs for top-left, top-right, bottom-right, bottom-left, so only the
            // two right corners are rounded, at 20 dp.
            float[] fArr = new float[8];
            fArr[0] = 0.0f;
            fArr[1] = 0.0f;
            fArr[2] = SizeUtils.dp2px(20.0f);
            fArr[3] = SizeUtils.dp2px(20.0f);
            fArr[4] = SizeUtils.dp2px(20.0f);
            fArr[5] = SizeUtils.dp2px(20.0f);
            fArr[6] = 0.0f;
            fArr[7] = 0.0f;
            gradientDrawable.setCornerRadii(fArr);
            Unit unit = Unit.INSTANCE;
            textView.setBackground(gradientDrawable);
            textView.setX(-width);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            textView.setGravity(Gravity.CENTER);
            // A single 14 sp segment; create() puts the styled text into the TextView.
            SpanUtils of = SpanUtils.with(textView);
            of.append("观看完整视频可查看生成的图片");
            of.setForegroundColor(-12303292);
            of.setFontSize(14, true);
            of.create();
            // Keeps the horizontal padding and sets 10 dp above and below the text.
            textView.setPadding(textView.getPaddingLeft(), SizeUtils.dp2px(10.0f), textView.getPaddingRight(), SizeUtils.dp2px(10.0f));
            unit = Unit.INSTANCE;
            // The built view replaces the null from the tag search and is tagged, so the next
            // call's search finds it.
            objectRef.element = textView;
            ((TextView) objectRef.element).setTag("<tag_hookview>");
            // Width is the computed pixel value and height is WRAP_CONTENT (-2), placed 40 dp
            // below the container's top.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width2, -2);
            layoutParams.topMargin = SizeUtils.dp2px(40.0f);
            // Added last and brought to front, so it draws over the other content.
            viewGroup.addView((View) objectRef.element, layoutParams);
            ((View) objectRef.element).bringToFront();
            // The banner enters from one full screen width to the left. On a 720 px screen
            // translationX runs from -720 to 0 over 4000 ms.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(objectRef.element, "translationX", -ScreenUtils.getScreenWidth(), 0.0f);
            ofFloat.setDuration(4000L);
            Intrinsics.checkNotNullExpressionValue(ofFloat, "");
            ofFloat.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                }

                // After the slide-in ends, SlideHookRunnable is posted on the banner to run 6000
                // ms later. Its slide-out ends with HookRemoveAnimatorListener removing the view,
                // so the cycle takes about 4 + 6 + 3 = 13 seconds before the tag search comes up
                // empty again.
                @Override
                public void onAnimationEnd(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                    ((View) objectRef.element).postDelayed(new SlideHookRunnable(objectRef, viewGroup), 6000L);
                }
            });
            // Accelerate-decelerate easing makes the entry start and finish slowly.
            ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
            ofFloat.start();
        }
    }

    /**
     * Dismissal needs no preload because the replacement was requested at impression.
     */
    @Override
    public void onAdDismissed() {
        this.$onAdDismissed.invoke();
    }

    /**
     * A failed show still requests a fresh ad before telling the caller, so the next attempt has
     * one on the way.
     */
    @Override
    public void onAdShowFailed() {
        //预加载下一条广告
        RequestFacade.INSTANCE.preloadRewardVideo(this.$adPosGroMore, this.$adPosAm, this.$adPosGroMore, this.$timeoutMillis);
        this.$onAdFailedToShow.invoke();
    }
}
