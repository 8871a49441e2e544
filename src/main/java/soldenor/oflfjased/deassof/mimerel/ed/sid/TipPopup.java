package soldenor.oflfjased.deassof.mimerel.ed.sid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvidor.xprojects.R;

/**
 * A tip bubble shown beside an anchor view, with an arrow pointing at it. Built by TipBuilder.
 */
public class TipPopup {

    public final TipBuilder builder;
    public final PopupWindow popupWindow;
    public final View rootView;

    public TipPopup(TipBuilder builder) {
        this.builder = builder;
        Context context = builder.context;

        View content = LayoutInflater.from(context).inflate(builder.layoutRes, null, false);
        TextView textView = content.findViewById(R.id.tip_text);
        if (textView != null) {
            if (builder.textRes != 0) {
                textView.setText(builder.textRes);
            }
            if (builder.textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSize);
            }
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        if (builder.radiusRes != 0) {
            background.setCornerRadius(context.getResources().getDimension(builder.radiusRes));
        }
        content.setBackground(background);
        if (builder.padding >= 0) {
            content.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        }
        if (builder.shadow) {
            content.setElevation(4 * context.getResources().getDisplayMetrics().density);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        boolean above = builder.gravity == Gravity.TOP;
        ArrowView arrow = builder.showArrow
                ? new ArrowView(context, builder.backgroundColor, !above) : null;
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(builder.arrowWidth, builder.arrowHeight);
        if (arrow != null && !above) {
            root.addView(arrow, arrowParams);
        }
        root.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (arrow != null && above) {
            root.addView(arrow, arrowParams);
        }
        root.setAlpha(builder.alpha);
        if (builder.dismissOnInsideTouch) {
            root.setOnClickListener(v -> dismiss());
        }
        this.rootView = root;

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background lets an outside touch reach the window and dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(builder.animated ? android.R.style.Animation_Dialog : 0);
    }

    /**
     * Shows the tip centred on the anchor: above it for Gravity.TOP, otherwise below it, the margin
     * away from its edge. A detached anchor shows nothing.
     */
    public void show() {
        View anchor = builder.anchor;
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = rootView.getMeasuredWidth();
        int height = rootView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int margin = builder.marginRes != 0
                ? anchor.getResources().getDimensionPixelSize(builder.marginRes) : 0;
        int x = Math.max(0, location[0] + anchor.getWidth() / 2 - width / 2);
        int y = builder.gravity == Gravity.TOP
                ? location[1] - height - margin
                : location[1] + anchor.getHeight() + margin;
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        app.editor.main.ui.popup.manager.TipManager.showing.add(this);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isTipShowing() {
        return popupWindow.isShowing();
    }

    public void dismissTip() {
        dismiss();
    }

    /**
     * A filled triangle in the bubble's colour, pointing down (tip above the anchor) or up.
     */
    public static class ArrowView extends View {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final boolean pointUp;
        public final Path path = new Path();

        public ArrowView(Context context, int color, boolean pointUp) {
            super(context);
            this.pointUp = pointUp;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            path.reset();
            if (pointUp) {
                path.moveTo(0, h);
                path.lineTo(w / 2f, 0);
                path.lineTo(w, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w / 2f, h);
                path.lineTo(w, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class TipBuilder {
        public final Context context;
        public View anchor;
        public int gravity = Gravity.BOTTOM;
        public int backgroundColor = Color.BLACK;
        public int layoutRes;
        public int textRes;
        public int textSize;
        public int padding = -1;
        public int arrowWidth;
        public int arrowHeight;
        public boolean showArrow = true;
        public float alpha = 1.0f;
        public int marginRes;
        public int radiusRes;
        public boolean shadow;
        public boolean dismissOnInsideTouch;
        public boolean dismissOnOutsideTouch;
        public boolean animated;

        public TipBuilder(Context context) {
            this.context = context;
            float density = context.getResources().getDisplayMetrics().density;
            this.arrowWidth = Math.round(12 * density);
            this.arrowHeight = Math.round(6 * density);
        }

        public TipBuilder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public TipBuilder anchorTo(View anchor) {
            return setAnchor(anchor);
        }

        public TipBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public TipBuilder setPosition(int gravity) {
            return setGravity(gravity);
        }

        public TipBuilder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public TipBuilder setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public TipBuilder setContentLayout(int layoutRes) {
            return setLayout(layoutRes);
        }

        public TipBuilder setText(int textRes) {
            this.textRes = textRes;
            return this;
        }

        /** Text size in pixels. */
        public TipBuilder setTextSize(int px) {
            this.textSize = px;
            return this;
        }

        /** Padding in pixels on every side of the bubble's content. */
        public TipBuilder setPadding(int px) {
            this.padding = px;
            return this;
        }

        public TipBuilder setArrowWidth(int px) {
            this.arrowWidth = px;
            return this;
        }

        public TipBuilder setArrowHeight(int px) {
            this.arrowHeight = px;
            return this;
        }

        public TipBuilder setShowArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public TipBuilder setArrow(boolean showArrow) {
            return setShowArrow(showArrow);
        }

        public TipBuilder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /** Gap between the anchor and the tip, as a dimension resource. */
        public TipBuilder setMargin(int dimenRes) {
            this.marginRes = dimenRes;
            return this;
        }

        /** Corner radius of the bubble, as a dimension resource. */
        public TipBuilder setRadius(int dimenRes) {
            this.radiusRes = dimenRes;
            return this;
        }

        public TipBuilder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public TipBuilder setDismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public TipBuilder setDismissOnTouch(boolean dismiss) {
            return setDismissOnInsideTouch(dismiss);
        }

        public TipBuilder setDismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public TipBuilder setOutside(boolean dismiss) {
            return setDismissOnOutsideTouch(dismiss);
        }

        public TipBuilder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public TipPopup build() {
            return new TipPopup(this);
        }
    }
}
