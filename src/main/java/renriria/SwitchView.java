/*
 * Draws a two-option toggle by hand: a rounded track, a rounded thumb covering one half, and a
 * label centered in each half. Colors come from styled attributes and are kept as decimal strings
 * of ARGB ints. Toggling parses them, turns them into "#AARRGGBB" with toHexColor and hands them
 * to three ObjectAnimators that call the String setters by property name, while a ValueAnimator
 * slides the thumb. A click runs setChecked, which starts startToggleAnimation and then tells the
 * listener; onMeasure calls computeLayout to rebuild paths and text positions.
 */
package renriria;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.filter.camera.lite.R;

import app.camera.editor.ui.anim.evaluator.HexColorEvaluator;

public class SwitchView extends View implements View.OnClickListener {
    public Paint trackPaint;
    public Paint clickPaint;
    public Paint leftTextPaint, rightTextPaint;
    public String leftText;
    public String rightText;
    /**
     * Every color field here holds an ARGB int written with String.valueOf, so Integer.parseInt
     * recovers it, including the negative values an int takes when alpha is 0x80 or more.
     */
    public String uncheckedLeftTextColor;
    public String checkedLeftTextColor;
    public String rightTextColor;
    public String checkedTextColor;
    public String checkedClickColor;
    public String clickColor;
    public String uncheckedClickColor;
    public float leftTextX, leftTextY;
    public float rightTextX, rightTextY;
    public float viewWidth;
    public float viewHeight;
    public int defaultColor = Color.parseColor("#FF100f11");
    public int trackColor;
    public float padding;

    public ObjectAnimator textLeftColorAnimator;//开关左边颜色切换动画
    public ObjectAnimator textRightColorAnimator;//开关右边颜色切换动画
    public ObjectAnimator clickColorAnimator;//开关按钮颜色切换动画
    public boolean checked;
    public Path thumbPath;
    public Path trackPath;
    public OnCheckedChangeListener listener;
    public AnimatorSet animatorSet;
    public int animationDuration;
    public RectF trackRect;
    /**
     * checkedThumbOffset and uncheckedThumbOffset are the start points for animating toward
     * checked and toward unchecked; at rest they are 0 and thumbTravel, and mid-animation both
     * equal the current thumb offset so a reversal starts where the thumb is.
     */
    public float checkedThumbOffset;
    public float uncheckedThumbOffset;
    public ValueAnimator progressAnimator;
    /**
     * Half of the width inside the padding: both the thumb's width and its largest offset.
     */
    public float thumbTravel;

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because initPaints sets paint colors from the parsed values
        // and from the checked flag.
        readStyledAttributes(attrs);
        initPaints();
        setOnClickListener(this);
    }

    public final void startToggleAnimation() {
        // Cancelling a running set stops the shared animators before they are reconfigured; a new
        // AnimatorSet is built on every call.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        if (isChecked()) {
            // Toward checked the thumb runs from checkedThumbOffset to thumbTravel while each
            // color goes from its unchecked to its checked value.
            progressAnimator.setFloatValues(checkedThumbOffset, thumbTravel);
            setupAnimator(textLeftColorAnimator,
                    toHexColor(Integer.parseInt(uncheckedLeftTextColor)),
                    toHexColor(Integer.parseInt(checkedLeftTextColor)));

            setupAnimator(textRightColorAnimator,
                    toHexColor(Integer.parseInt(rightTextColor)),
                    toHexColor(Integer.parseInt(checkedTextColor)));
            setupAnimator(clickColorAnimator,
                    toHexColor(Integer.parseInt(uncheckedClickColor)),
                    toHexColor(Integer.parseInt(checkedClickColor)));
        } else {
            // Toward unchecked the ranges reverse. Example: thumbTravel 90 and a tap while the
            // thumb is at 40 on its way right leave uncheckedThumbOffset at 40, so the thumb
            // slides from 40 to 0 instead of jumping to 90 first.
            progressAnimator.setFloatValues(uncheckedThumbOffset, 0);
            setupAnimator(textLeftColorAnimator,
                    toHexColor(Integer.parseInt(checkedLeftTextColor)),
                    toHexColor(Integer.parseInt(uncheckedLeftTextColor)));
            setupAnimator(textRightColorAnimator,
                    toHexColor(Integer.parseInt(checkedTextColor)),
                    toHexColor(Integer.parseInt(rightTextColor)));
            setupAnimator(clickColorAnimator,
                    toHexColor(Integer.parseInt(checkedClickColor)),
                    toHexColor(Integer.parseInt(uncheckedClickColor)));
        }

        // Removing old listeners keeps exactly one update listener on the reused progress animator
        // across toggles.
        progressAnimator.removeAllUpdateListeners();
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // at either end of the travel, reset both offsets to their resting positions
                if ((float) animation.getAnimatedValue() == 0 || (float) animation.getAnimatedValue() == thumbTravel) {
                    checkedThumbOffset = 0f;
                    uncheckedThumbOffset = thumbTravel;
                } else {
                    checkedThumbOffset = (float) animation.getAnimatedValue();
                    uncheckedThumbOffset = (float) animation.getAnimatedValue();
                }

                // The thumb path is rebuilt on every frame, and invalidate schedules onDraw to
                // paint it.
                updateThumbPath((float) animation.getAnimatedValue());
                invalidate();
            }
        });
        // All four animators start together and share the set's duration, 300 ms unless the
        // attribute gives another value.
        animatorSet.play(progressAnimator)
                .with(textLeftColorAnimator)
                .with(textRightColorAnimator)
                .with(clickColorAnimator);
        animatorSet.setDuration(animationDuration);
        animatorSet.start();
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Returning on an unchanged value means neither the animation nor the listener runs for
        // redundant calls.
        if (checked == this.checked) {
            return;
        }
        this.checked = checked;
        startToggleAnimation();
        if (listener != null) {
            listener.onCheckedChanged(isChecked());
        }
    }

    public void setOnClickCheckedListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // Drawing order puts the thumb over the track and both labels over the thumb.
        canvas.drawPath(trackPath, trackPaint);
        canvas.drawPath(thumbPath, clickPaint);
        canvas.drawText(leftText, leftTextX, leftTextY, leftTextPaint);
        canvas.drawText(rightText, rightTextX, rightTextY, rightTextPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        float desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only EXACTLY specs update the size; under AT_MOST or UNSPECIFIED the stored width and
        // height stay as they were, which is 0 before any exact measure.
        if (specWidthMode == MeasureSpec.EXACTLY) {
            viewWidth = specWidth;
        }

        if (specHeightMode == MeasureSpec.EXACTLY) {
            viewHeight = desiredHeight;
        }

        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        // Layout is recomputed on every measure, which also resets the thumb offsets to their rest
        // values.
        computeLayout();
    }

    /**
     * compute the thumb travel, the track and thumb paths and the text positions from the measured size
     */
    public final void computeLayout() {
        // Example: width 200 and padding 10 give thumbTravel 90, so the thumb spans 10 to 100
        // unchecked and 100 to 190 checked.
        thumbTravel = (viewWidth - padding * 2) / 2;
        if (!isChecked()) {
            updateThumbPath(0f);
        } else {
            updateThumbPath(thumbTravel);
        }

        addTrackRoundRect(trackPath, 0, viewWidth, 0F);

        // Each label is centered in its half: a 30 px wide left label with thumbTravel 90 and
        // padding 10 gets x = 10 + 30 = 40, and a right label of the same width gets x = 100 + 30
        // = 130.
        float leftTextOffset = (thumbTravel - leftTextPaint.measureText(leftText)) / 2;
        leftTextX = padding + leftTextOffset;

        float rightTextOffset = (thumbTravel - rightTextPaint.measureText(rightText)) / 2;
        rightTextX = padding + thumbTravel + rightTextOffset;

        Paint.FontMetrics fontMetrics_left = leftTextPaint.getFontMetrics();
        // Adding half of the ascent height minus the descent to the vertical middle places the
        // baseline so the glyph box sits centered vertically.
        leftTextY = viewHeight / 2 + (Math.abs(fontMetrics_left.ascent) - fontMetrics_left.descent) / 2;

        Paint.FontMetrics fontMetrics_right = rightTextPaint.getFontMetrics();
        rightTextY = viewHeight / 2 + (Math.abs(fontMetrics_right.ascent) - fontMetrics_right.descent) / 2;

        checkedThumbOffset = 0f;
        uncheckedThumbOffset = thumbTravel;
    }

    //颜色字符串之间的过渡使用自定义的evaluator
    public final void setupAnimator(ObjectAnimator animator, Object... values) {
        // The String values reach the animator as plain objects, so the setter it looks up takes a
        // String, which picks the String overload of setClickColor rather than the int one.
        animator.setObjectValues(values);
        animator.setEvaluator(new HexColorEvaluator());
    }

    public String getTextLeftColor() {
        return checkedLeftTextColor;
    }

    //设置开关按钮左边的字体颜色，用于颜色从一个变到另一个(参数为color)
    public void setTextLeftColor(String color) {
        // Called by textLeftColorAnimator on each frame; Color.parseColor reads the string the
        // animator supplies.
        leftTextPaint.setColor(Color.parseColor(color));
    }

    public String getTextRightColor() {
        return rightTextColor;
    }

    public String getClickColor() {
        return clickColor;
    }

    //设置开关按钮右边的字体颜色，用于颜色从一个变到另一个(参数为颜色)
    public void setTextRightColor(String color) {
        rightTextPaint.setColor(Color.parseColor(color));
    }

    //int转换为String类型的Hex颜色
    public String toHexColor(int color) {//Android color(int)--->hex color(String)
        // Each channel becomes hex padded to two digits, so the result has eight digits. Example:
        // alpha 255, red 5, green 160, blue 0 give ff, 05, a0, 00, so "#FF05A000".
        StringBuffer hex = new StringBuffer();
        String a = Integer.toHexString(Color.alpha(color));
        String r = Integer.toHexString(Color.red(color));
        String g = Integer.toHexString(Color.green(color));
        String b = Integer.toHexString(Color.blue(color));
        if (a.length() == 1) {
            a = "0" + a;
        }
        if (r.length() == 1) {
            r = "0" + r;
        }
        if (g.length() == 1) {
            g = "0" + g;
        }
        if (b.length() == 1) {
            b = "0" + b;
        }
        hex.append("#")
                .append(a.toUpperCase())
                .append(r.toUpperCase())
                .append(g.toUpperCase())
                .append(b.toUpperCase());
        return hex.toString();
    }

    //设置开关按钮颜色，用于颜色从一个变到另一个(参数为color)
    public void setClickColor(String color) {
        clickPaint.setColor(Color.parseColor(color));
    }

    //设置开关按钮颜色，用于颜色从一个变到另一个(参数为int)
    public void setClickColor(int color) {
        clickPaint.setColor(color);
    }

    /**
     * refresh thumb path
     *
     * @param thumbOffset the thumb offset ,usually the range is [0, thumbTravel]
     */
    public final void updateThumbPath(float thumbOffset) {
        // The thumb is a rounded rect thumbTravel wide, inset by padding and shifted right by
        // thumbOffset.
        addTrackRoundRect(thumbPath, padding, thumbTravel, thumbOffset);
    }

    /**
     * add round rect to path
     */
    public final void addTrackRoundRect(Path path, float pad, float width, float thumbOffset) {
        trackRect.set(0 + pad + thumbOffset, 0 + pad, width + pad + thumbOffset, viewHeight - pad);
        path.rewind();
        // Using half the view height as the corner radius rounds the track's ends into
        // semicircles.
        float radius = viewHeight / 2;

        path.addRoundRect(trackRect, radius, radius, Path.Direction.CW);
    }

    public final void applyClickColor() {
        if (!isChecked()) {
            setClickColor(Integer.parseInt(uncheckedClickColor));
        } else {
            setClickColor(Integer.parseInt(checkedClickColor));
        }
    }

    public final void readStyledAttributes(@Nullable AttributeSet attrs) {
        //读取属性值
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchView);

        // Styleable entries are read by numeric index into the SwitchView attribute array, so
        // these indices must follow the order of that array.
        trackColor = typedArray.getColor(0, defaultColor);
        uncheckedClickColor = String.valueOf(typedArray.getColor(1, Color.rgb(34, 139, 34)));
        checkedClickColor = String.valueOf(typedArray.getColor(3, Color.rgb(34, 139, 34)));
        checkedLeftTextColor = String.valueOf(typedArray.getColor(7, Color.parseColor("#33100f11")));
        rightTextColor = String.valueOf(typedArray.getColor(10, Color.parseColor("#33100f11")));
        uncheckedLeftTextColor = String.valueOf(typedArray.getColor(6, defaultColor));
        checkedTextColor = String.valueOf(typedArray.getColor(9, defaultColor));
        checked = typedArray.getBoolean(4, false);
        leftText = typedArray.getString(5);
        rightText = typedArray.getString(8);
        padding = typedArray.getDimension(2, dpToPx(0));
        animationDuration = typedArray.getInteger(11, 300);

        typedArray.recycle();

    }

    public final int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void initPaints() {
        // The color animators reach this view by property name, so the names must match
        // setTextLeftColor, setTextRightColor and setClickColor.
        animatorSet = new AnimatorSet();
        progressAnimator = new ValueAnimator();

        textLeftColorAnimator = new ObjectAnimator();
        textLeftColorAnimator.setTarget(this);
        textLeftColorAnimator.setPropertyName("textLeftColor");

        textRightColorAnimator = new ObjectAnimator();
        textRightColorAnimator.setTarget(this);
        textRightColorAnimator.setPropertyName("textRightColor");

        clickColorAnimator = new ObjectAnimator();
        clickColorAnimator.setTarget(this);
        clickColorAnimator.setPropertyName("clickColor");

        trackRect = new RectF();
        thumbPath = new Path();
        trackPath = new Path();

        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);

        clickPaint = new Paint();
        applyClickColor();
        clickPaint.setAntiAlias(true);

        leftTextPaint = new Paint();
        leftTextPaint.setTextSize(spToPx(10));
        leftTextPaint.setAntiAlias(true);

        rightTextPaint = new Paint();
        rightTextPaint.setTextSize(spToPx(10));
        rightTextPaint.setAntiAlias(true);
        // The starting label colors match the initial checked state, so the first draw needs no
        // animation.
        if (!isChecked()) {
            leftTextPaint.setColor(Integer.parseInt(uncheckedLeftTextColor));
            rightTextPaint.setColor(Integer.parseInt(rightTextColor));
        } else {
            rightTextPaint.setColor(Integer.parseInt(checkedTextColor));
            leftTextPaint.setColor(Integer.parseInt(checkedLeftTextColor));
        }
    }

    public int spToPx(float sp) {
        // scaledDensity includes the user's font scale, so the labels follow the system text size.
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
