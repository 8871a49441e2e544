/*
 * Final step of the banner shown by GettingYoungerListener. SlideHookRunnable attaches it to the
 * slide-out animation, and it removes the banner from the content container once that animation
 * ends.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public final class HookRemoveAnimatorListener implements Animator.AnimatorListener {
    final ViewGroup $container;
    /**
     * Shared ObjectRef whose element is the banner view built by showHookView.
     */
    final ObjectRef $hookRef;

    public HookRemoveAnimatorListener(ViewGroup viewGroup, ObjectRef objectRef) {
        this.$container = viewGroup;
        this.$hookRef = objectRef;
    }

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

    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so the view is removed even if the
     * slide-out is cancelled. Removing it is what lets the next impression add a banner.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.$container.removeView((View) this.$hookRef.element);
    }
}
