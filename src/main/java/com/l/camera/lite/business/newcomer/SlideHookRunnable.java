/*
 * Slide-out step for GettingYoungerListener's banner, posted on the banner 6000 ms after its
 * slide-in ended.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.blankj.utilcode.util.ScreenUtils;

public final class SlideHookRunnable implements Runnable {
    final ViewGroup $container;
    final ObjectRef $hookRef;

    public SlideHookRunnable(ObjectRef objectRef, ViewGroup viewGroup) {
        this.$hookRef = objectRef;
        this.$container = viewGroup;
    }

    @Override
    public final void run() {
        // Moves translationX from 0 to minus the screen width over 3000 ms, speeding up as it
        // goes. On a 1080 px screen the banner, about 722 px wide, ends fully off the left edge,
        // and HookRemoveAnimatorListener then removes it.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.$hookRef.element, "translationX", 0.0f, -ScreenUtils.getScreenWidth());
        ofFloat.setDuration(3000L);
        ofFloat.setInterpolator(new AccelerateInterpolator());
        Intrinsics.checkNotNullExpressionValue(ofFloat, "");
        ofFloat.addListener(new HookRemoveAnimatorListener(this.$container, this.$hookRef));
        ofFloat.start();
    }
}
