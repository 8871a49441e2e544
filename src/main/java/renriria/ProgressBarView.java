package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinning progress indicator; showing it makes it visible and running, hiding it stops it.
 */
public class ProgressBarView extends FrameLayout {
    public final ProgressBar progressBar;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Its id (refresh_layout) is also a SwipeRefreshLayout's on the home; it keeps no state to hand that one.
        setSaveEnabled(false);
    }

    public void show() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void hide() {
        progressBar.setVisibility(GONE);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE && progressBar.getVisibility() == VISIBLE;
    }

    public void start() {
        show();
    }

    public void stop() {
        hide();
    }

    public boolean isRunning() {
        return isShowing();
    }

    public void showProgress() {
        show();
    }

    public void hideProgress() {
        hide();
    }

    public void startLoading() {
        show();
    }

    public void stopLoading() {
        hide();
    }
}
