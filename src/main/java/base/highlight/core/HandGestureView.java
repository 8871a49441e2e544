package base.highlight.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One-line camera hint laid over the window (tag "HandGestureViewTag"). Type 0
 * points at the camera switch at the top, type 1 (mode swipe) sits in the middle. A tap dismisses it.
 */
public class HandGestureView extends FrameLayout {
    public static final String TAG = "HandGestureViewTag";

    private final Activity activity;

    HandGestureView(Activity activity, String text, int type) {
        super(activity);
        this.activity = activity;
        setTag(TAG);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.argb(0xB3, 0, 0, 0));
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                type == 0 ? Gravity.TOP | Gravity.END : Gravity.CENTER);
        params.topMargin = type == 0 ? pad * 6 : 0;
        params.rightMargin = pad;
        addView(textView, params);
        setOnClickListener(v -> dismiss());
    }

    public void show() {
        // Two parents above android.R.id.content, where GuideHelper.dismissHandGuide looks for it.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getParent().getParent();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String text;
        private int type;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }

        public HandGestureView build() {
            return new HandGestureView(activity, text, type);
        }
    }
}
