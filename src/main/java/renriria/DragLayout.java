package renriria;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The draggable sheet inside DragViewLayout: its content slides down by up to maxTopDrag pixels
 * (collapsed, only the bottom part shows) and up to 0 (expanded). A vertical drag moves it when drag
 * is enabled; on release it settles at the nearer end. State 0 = expanded, 1 = collapsed,
 * 2 = dragging; each change and each move is told to the listener.
 */
public class DragLayout extends FrameLayout {
    public static final int STATE_EXPANDED = 0;
    public static final int STATE_COLLAPSED = 1;
    public static final int STATE_DRAGGING = 2;

    public interface OnStateChangeListener {
        void onStateChanged(int state);

        void onScrolled(int scrollViewTop, float scrollViewTouchY, int maxScrolledRange);
    }

    private OnStateChangeListener listener;
    private float maxTopDrag;
    private boolean dragEnable = true;
    private int state = STATE_EXPANDED;
    private final int touchSlop;
    private float downY;
    private float downTranslation;
    private boolean dragging;
    private ValueAnimator animator;

    public DragLayout(@NonNull Context context) {
        this(context, null);
    }

    public DragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void setDragEnable(boolean enable) {
        this.dragEnable = enable;
    }

    public void setMaxTopDrag(float maxTopDrag) {
        this.maxTopDrag = Math.max(0f, maxTopDrag);
    }

    /** Slides to the collapsed place after delay ms, taking duration ms (0: at once). */
    public void playInitAnimation(long delay, long duration) {
        postDelayed(() -> settleTo(maxTopDrag, duration), delay);
    }

    public void collapse() {
        settleTo(maxTopDrag, 200);
    }

    /** Back to the collapsed place at once, dropping any running slide. */
    public void resetState() {
        settleTo(maxTopDrag, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTranslation = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTranslation = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    setState(STATE_DRAGGING);
                    moveTo(downTranslation + ev.getRawY() - downY, ev.getRawY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settleTo(getTranslationY() > maxTopDrag / 2 ? maxTopDrag : 0f, 200);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(float top, float touchY) {
        float clamped = Math.max(0f, Math.min(maxTopDrag, top));
        setTranslationY(clamped);
        if (listener != null) {
            listener.onScrolled((int) clamped, touchY, (int) maxTopDrag);
        }
    }

    private void settleTo(float target, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        final int end = target > 0f ? STATE_COLLAPSED : STATE_EXPANDED;
        if (duration <= 0) {
            moveTo(target, 0f);
            setState(end);
            return;
        }
        animator = ValueAnimator.ofFloat(getTranslationY(), target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue(), 0f));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    setState(end);
                }
            }
        });
        animator.start();
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }
}
