package com.bramerel.edit.free.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import app.common.base.utils.StringDecryptor;

import java.lang.reflect.Field;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public static final String TAG = StringDecryptor.decrypt("");
    public boolean blockScroll;
    public boolean nonTouchScroll;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if(type==ViewCompat.TYPE_NON_TOUCH){
            nonTouchScroll = true;
        }
        if (!blockScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!blockScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        nonTouchScroll = false;
        blockScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        blockScroll = nonTouchScroll;
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    // Looks up the fling runnable field of a superclass by reflection.
    public final Field getFlingRunnableField() throws NoSuchFieldException {
        Class<?> headerBehaviorType = AppBarLayoutBehavior.class.getSuperclass();
        Field field = null;
        try {
            Class<?> headerBehaviorType2 = headerBehaviorType != null ? headerBehaviorType.getSuperclass() : null;
            if (headerBehaviorType2 != null) {
                field = headerBehaviorType2.getDeclaredField(StringDecryptor.decrypt(""));
            }
            return field;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Class<?> headerBehaviorType2 = headerBehaviorType.getSuperclass().getSuperclass();
            if (headerBehaviorType2 != null) {
                field = headerBehaviorType2.getDeclaredField(StringDecryptor.decrypt(""));
            }
            return field;
        }
    }


    // Looks up the OverScroller field of a superclass by reflection.
    public final Field getOverScrollerField() throws NoSuchFieldException {
        Class<?> headerBehaviorType = AppBarLayoutBehavior.class.getSuperclass();
        Field field = null;
        try {
            Class<?> headerBehaviorType2 = headerBehaviorType != null ? headerBehaviorType.getSuperclass() : null;
            if (headerBehaviorType2 != null) {
                field = headerBehaviorType2.getDeclaredField(StringDecryptor.decrypt(""));
            }
            return field;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Class<?> headerBehaviorType2 = headerBehaviorType.getSuperclass().getSuperclass();
            if (headerBehaviorType2 != null) {
                field = headerBehaviorType2.getDeclaredField(StringDecryptor.decrypt(""));
            }
            return field;
        }
    }


    // Stops a running fling of the app bar.
    public final void stopFling(final AppBarLayout appBarLayout) {
        try {
            final Field flingRunnableField = getFlingRunnableField();
            final Field overScrollerField = getOverScrollerField();

            if (flingRunnableField != null) flingRunnableField.setAccessible(true);
            if (overScrollerField != null) overScrollerField.setAccessible(true);

            final Runnable flingRunnable = flingRunnableField != null
                    ? (Runnable) flingRunnableField.get(this)
                    : null;
            // Get the OverScroller;
            final OverScroller overScroller
                    = (OverScroller) overScrollerField.get(this);

            if (flingRunnable != null) {
                Logger.log(TAG, StringDecryptor.decrypt(""));
                appBarLayout.removeCallbacks(flingRunnable);
                if (flingRunnableField != null) {
                    flingRunnableField.set(this, null);
                }
            }

            if (overScroller != null && !overScroller.isFinished()) {
                overScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static class Logger {
        // Logging is switched off.
        public static void log(final String tag, final String message) {
        }
    }
}
