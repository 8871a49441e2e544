package app.photo.core.module.face.magic.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.photo.core.module.face.magic.result.ResultItem;

import java.util.List;

/**
 * Base class for all result views, providing common functionality
 */
public class BaseResultView extends ConstraintLayout {
    
    // Animation for pulse effect
    public ScaleAnimation animation;
    
    // Listener for result view events
    public ResultListener listener;

    /**
     * Subclasses pass null attributes and style 0, so they are built only from code.
     */
    public BaseResultView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
    
    /**
     * Start pulse animation on the given view
     * 
     * @param view The view to apply animation
     */
    public void startPulse(View view) {
        if (view == null) {
            return;
        }
        
        // Scales from 1.0 to 0.9 around the view's center. With REVERSE and INFINITE it shrinks
        // for 600 ms and grows back for 600 ms, a 1.2 s cycle that runs until stopPulse.
        ScaleAnimation pulse = new ScaleAnimation(
                1.0f, 0.9f, 1.0f, 0.9f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        );
        
        // Only the latest animation is kept. A second call replaces the reference, so stopPulse
        // cancels only that one.
        this.animation = pulse;
        if (pulse != null) {
            pulse.setDuration(600L);
        }
        if (pulse != null) {
            pulse.setRepeatMode(Animation.REVERSE);
        }
        if (pulse != null) {
            pulse.setRepeatCount(Animation.INFINITE);
        }
        
        view.startAnimation(pulse);
    }

    public final ScaleAnimation getScaleAnimation() {
        return animation;
    }

    /**
     * Overloads View.setAnimation(Animation). It only stores the reference for stopPulse and does
     * not attach or start anything.
     */
    public final void setAnimation(ScaleAnimation animation) {
        this.animation = animation;
    }
    
    /**
     * Stop pulse animation
     */
    public void stopPulse() {
        // Cancels, then drops the reference. Calling it with no animation stored does nothing.
        if (animation != null) {
            animation.cancel();
        }
        animation = null;
    }
    
    /**
     * Set the description text
     * 
     * @param description Description to display
     */
    public void setDescription(String description) {
        // Subclasses can override
    }
    
    /**
     * Set the ResultListener for this view
     * 
     * @param listener The listener
     */
    public final void setListener(@Nullable ResultListener listener) {
        this.listener = listener;
    }
    
    /**
     * Get the ResultListener for this view
     * 
     * @return The listener
     */
    public final ResultListener getListener() {
        return listener;
    }

    /**
     * Set data for this view
     * 
     * @param data List of result items
     */
    public void setData(List<ResultItem> data) {
        // Subclasses can override
    }
    
    /**
     * Clear the listener reference
     */
    public void clearListener() {
        // Posted callbacks and clicks check for null, so after this they report nothing.
        listener = null;
    }

    /** The transform's result picture (a file path or uri); the single-picture view shows it. */
    public String resultPath;

    public void setResultPath(String path) {
        resultPath = path;
    }

    public final String getResultPath() {
        return resultPath;
    }

    /** The host page is leaving: the pulse stops and no more events are reported. */
    public void release() {
        stopPulse();
        clearListener();
    }

    /** Leaves the page's container, so the view can be dropped. */
    public void recycle() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}
