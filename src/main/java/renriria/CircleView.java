/*
 * A circular indicator view of a given radius. It draws a white ring around a disc filled from a
 * colour resource, and it can optionally draw a centred bitmap on top. setRadius resizes the
 * view's layout to 2 × radius, and the circle is drawn centred.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solvidor.xprojects.R;

public class CircleView extends View {

    public int radius;
    public Paint paint;
    /**
     * In pixels. The drawn circles are inset from radius by this amount.
     */
    public int strokeWidth=2;

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * For radius 20 and strokeWidth 2, there is a hairline white circle at 18, a 2-px white ring
     * centred at 19 that spans 18 to 20, and a filled disc of radius 18 in the resource colour.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制白色圆
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius-strokeWidth, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius-strokeWidth+strokeWidth/2f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.o1));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius-strokeWidth, paint);
        if(needCenterCross) {
            // The bitmap is decoded lazily and again whenever it has been recycled, so it is not
            // decoded on every frame.
            if(centerBitmap == null || centerBitmap.isRecycled()) {
                centerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aga);
            }
            canvas.drawBitmap(centerBitmap, getWidth() / 2f - centerBitmap.getWidth() / 2f, getHeight() / 2f - centerBitmap.getHeight() / 2f, null);
        }
    }


    public Bitmap centerBitmap;

    public boolean needCenterCross;
    // 设置是否需要中心十字
    public void setNeedCenterCross(boolean needCenter) {
        needCenterCross = needCenter;
        invalidate();
    }

    // 设置半径
    public void setRadius(int r) {
        radius = r;
        getLayoutParams().width = 2 * radius;
        getLayoutParams().height = 2 * radius;
        requestLayout();
    }
}
