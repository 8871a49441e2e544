package com.bramerel.edit.free.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

import com.solvidor.xprojects.R;

import app.common.base.utils.widget.pager.transformer.FilterPageTransformer;

@Keep
public final class FilterPager extends ViewPager {

    public long clickSpace = 300;
    public long clickTime;
    public int[] loc = new int[2];
    public float xDown;
    public float yDown;
    public boolean isUserAgent;
    public Function0<Unit> onTouchEvent;

    public FilterPager(Context context) {
        this(context, null);
    }

    public FilterPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setId(R.id.qg);

        setClipChildren(false);

        setPageTransformer(true, new FilterPageTransformer());
        setClipToPadding(false);
    }

    private final boolean childContains(View view, int x) {
        view.getLocationOnScreen(loc);
        int start = loc[0];
        int end = start + view.getWidth();
        return x >= start && x < end;
    }

    public final Function0<Unit> getOnTouchEvent() {
        return onTouchEvent;
    }

    public final boolean isUserAgent() {
        return isUserAgent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Function0<Unit> function0 = this.onTouchEvent;
        if (function0 != null)
            function0.invoke();
        MotionEvent motionEvent = event;
        if (motionEvent == null)
            return super.onTouchEvent(event);
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.isUserAgent = true;
            this.xDown = motionEvent.getX();
            this.yDown = motionEvent.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            this.isUserAgent = false;
            // A short, not repeated tap clicks the page under the finger.
            if (Math.abs(motionEvent.getX() - this.xDown) > 40 ||
                    Math.abs(motionEvent.getY() - this.yDown) > (float) 40)
                return super.onTouchEvent(event);
            long nowtime = System.currentTimeMillis();
            if (nowtime - this.clickTime <= clickSpace)
                return super.onTouchEvent(event);
            this.clickTime = nowtime;
            int childCount = getChildCount();
            if (childCount > 0) {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    View childAt = getChildAt(i);
                    int x = (int) event.getX();
                    if (childContains(childAt, x)) {
                        childAt.callOnClick();
                        return true;
                    }
                    if (next < childCount)
                        i = next;
                    else
                        break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public final void setOnTouchEvent(Function0<Unit> function0) {
        this.onTouchEvent = function0;
    }

    public final void setUserAgent(boolean userAgent) {
        isUserAgent = userAgent;
    }
}
