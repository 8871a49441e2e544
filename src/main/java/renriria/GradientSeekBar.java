/*
 * A seek bar that draws a full-width line in color gv, plus a gradient segment between a reference
 * position set by setScaledProgress and the current progress, beneath the standard seek bar
 * drawing. Both positions map to x by scaling a value by 0.49 and then dividing by 49, which
 * places value/100 of the measured width. onMeasure recomputes the vertical centre and the
 * reference x, so after a resize the reference stays at the same fraction.
 */
package renriria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.solvidor.xprojects.R;

import jalrito.wslo.deassof.Api;
import common.ui.widget.util.screen.ScreenUtils;

public class GradientSeekBar extends AppCompatSeekBar {
    public Paint mPaint;
    public float mCenterY;
    public int mStartColor;
    public int mEndColor;
    public float mProgressX;
    public int padding;
    public float scaledProgress = 0;

    public GradientSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setStrokeWidth(ScreenUtils.dpToPx(Api.getContext(),1.5f));
        mStartColor = getResources().getColor(R.color.c1);
        mEndColor = getResources().getColor(R.color.c1);
        padding = ScreenUtils.dpToPx(Api.getContext(),4);


    }


    public void setScaledProgress(float scaledProgress, int progress) {
        // Stored already multiplied by 0.49 to match currentX in onDraw, so the two compare on one
        // scale. Example: 50 is stored as 24.5 and maps to 24.5/49, half the width.
        this.scaledProgress = scaledProgress*0.49f;
        mProgressX = (this.scaledProgress/49f) * getMeasuredWidth();
        setProgress(progress);
        invalidate();

    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        float currentX = (getProgress()*0.49f);
        mPaint.setShader(null);
        mPaint.setColor(getResources().getColor(R.color.gv));
        canvas.drawLine(padding, mCenterY, getWidth()-padding, mCenterY, mPaint);
        // When the two positions are equal, no gradient segment is drawn.
        if(currentX!= scaledProgress) {
            float mProgressX2 = (currentX / 49f) * getMeasuredWidth();
            // padding is taken off the end nearest the current progress, so the segment stops 4 dp
            // short of it.
            if (currentX > scaledProgress) {
                mPaint.setShader(new LinearGradient(mProgressX, mCenterY, mProgressX2 - padding, mCenterY, mStartColor, mEndColor, Shader.TileMode.MIRROR));
                canvas.drawLine(mProgressX, mCenterY, mProgressX2 - padding, mCenterY, mPaint);
            } else {
                mPaint.setShader(new LinearGradient(mProgressX2 + padding, mCenterY, mProgressX, mCenterY, mEndColor, mStartColor, Shader.TileMode.MIRROR));
                canvas.drawLine(mProgressX2 + padding, mCenterY, mProgressX, mCenterY, mPaint);

            }
        }
        // Called last, so the base seek bar drawing lands on top of both lines.
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mCenterY = getMeasuredHeight() * 0.5f;
        mProgressX = (scaledProgress/49f) * getMeasuredWidth();
    }
}
