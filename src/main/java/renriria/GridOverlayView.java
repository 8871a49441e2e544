/*
 * Draws a rule-of-thirds grid, with two horizontal and two vertical lines splitting a rectangle
 * into nine parts. The view always measures to the screen size. In onDraw the rectangle is the
 * whole screen, unless setAspectRatio chose a nonzero mode with a ratio different from the
 * screen's. In that case the rectangle takes that ratio, fits within the screen width and the
 * maxHeight value, and is centred along the axis with spare room. Screen size, paint and maxHeight
 * are lazy values computed on first use, while viewWidth, viewHeight and the offsets are
 * recomputed on each draw.
 */
package renriria;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvidor.xprojects.R;

import app.base.common.util.support.AspectRatio;
import app.core.common.util.display.DensityUtils;
import base.common.core.app.preview.HeightSupplier;
import app.client.base.core.camera.PaintSupplier;
import app.client.base.core.camera.ScreenSizeSupplier;

public final class GridOverlayView extends View {
   public AspectRatio aspectRatio;
   public int mode;
   public int viewWidth;
   public int viewHeight;
   public int offsetX;
   public int offsetY;

   public final Lazy displaySize = LazyKt.lazy(ScreenSizeSupplier.INSTANCE);

   /**
    * Static access to the private screen-size getter.
    */
   public static final Size sizeOf(GridOverlayView view) {
      return view.getDisplaySize();
   }

   public GridOverlayView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.viewWidth = this.getDisplaySize().getWidth();
      this.viewHeight = this.getDisplaySize().getHeight();
      this.initPaint();
   }

   public final Lazy paint = LazyKt.lazy(PaintSupplier.INSTANCE);

   /**
    * Built with this view, and first read in onDraw through getMaxHeight, after which the lazy
    * holder keeps that value.
    */
   public final Lazy maxHeight = LazyKt.lazy(new HeightSupplier(this));

   private final Size getDisplaySize() {
      return (Size)this.displaySize.getValue();
   }

   private Paint getPaint() {
         return (Paint)this.paint.getValue();
   }

   private int getMaxHeight() {
         return ((Number)this.maxHeight.getValue()).intValue();
   }

   public final void setAspectRatio(int mode, AspectRatio aspectRatio) {
      this.mode = mode;
      this.aspectRatio = aspectRatio;
      // postInvalidate can be called from any thread, and the new ratio takes effect at the next
      // onDraw.
      this.postInvalidate();
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.viewWidth = this.getDisplaySize().getWidth();
      this.viewHeight = this.getDisplaySize().getHeight();
      // Fit the grid into the area of the chosen aspect ratio, centred on the free axis
      if (this.mode != 0 && this.aspectRatio != null
              && !Intrinsics.areEqual(this.aspectRatio, AspectRatio.of(this.getDisplaySize().getWidth(), this.getDisplaySize().getHeight()))) {
         // Example: width 1080, max height 1920 and ratio 3:4 give 1920*3/4 = 1440, which is over
         // 1080, so width limits the grid. Height becomes 1080*4/3 = 1440 and offsetY is
         // (1920-1440)/2 = 240.
         if (this.viewWidth < this.getMaxHeight() * this.aspectRatio.getWidth() / this.aspectRatio.getHeight()) {
            this.viewHeight = this.viewWidth * this.aspectRatio.getHeight() / this.aspectRatio.getWidth();
            this.offsetX = 0;
            this.offsetY = (this.getMaxHeight() - this.viewHeight) / 2;
         } else {
            // Example: width 1080, max height 1600 and ratio 9:16 give 1600*9/16 = 900, which is
            // within 1080. The grid is 900x1600 with offsetX (1080-900)/2 = 90.
            this.viewWidth = this.getMaxHeight() * this.aspectRatio.getWidth() / this.aspectRatio.getHeight();
            this.viewHeight = this.getMaxHeight();
            this.offsetX = (this.getDisplaySize().getWidth() - this.viewWidth) / 2;
            this.offsetY = 0;
         }
      } else {
         this.viewWidth = this.getDisplaySize().getWidth();
         this.viewHeight = this.getDisplaySize().getHeight();
         this.offsetX = 0;
         this.offsetY = 0;
      }

      if (canvas != null) {
         // The two horizontal lines sit at one and two thirds of the rectangle's height and span
         // its full width.
         canvas.drawLine((float)this.offsetX + 0.0F, (float)this.offsetY + (float)this.viewHeight / 3.0F, (float)this.offsetX + (float)this.viewWidth, (float)this.offsetY + (float)this.viewHeight / 3.0F, this.getPaint());
      }

      if (canvas != null) {
         canvas.drawLine((float)this.offsetX + 0.0F, (float)this.offsetY + (float)this.viewHeight / 3.0F * (float)2, (float)this.offsetX + (float)this.viewWidth, (float)this.offsetY + (float)this.viewHeight / 3.0F * (float)2, this.getPaint());
      }

      if (canvas != null) {
         // The two vertical lines sit at one and two thirds of the rectangle's width and span its
         // full height.
         canvas.drawLine((float)this.offsetX + (float)this.viewWidth / 3.0F, (float)this.offsetY + 0.0F, (float)this.offsetX + (float)this.viewWidth / 3.0F, (float)this.offsetY + (float)this.viewHeight, this.getPaint());
      }

      if (canvas != null) {
         canvas.drawLine((float)this.offsetX + (float)this.viewWidth / 3.0F * (float)2, (float)this.offsetY + 0.0F, (float)this.offsetX + (float)this.viewWidth / 3.0F * (float)2, (float)this.offsetY + (float)this.viewHeight, this.getPaint());
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      // Ignores the parent's measure specs and takes the full screen size.
      this.setMeasuredDimension(this.getDisplaySize().getWidth(), this.getDisplaySize().getHeight());
   }

    public final void initPaint() {
      this.getPaint().setColor(ContextCompat.getColor(this.getContext(), R.color.d9));
      this.getPaint().setAntiAlias(true);
      // A 1 dp stroke converted to pixels for the current density.
      this.getPaint().setStrokeWidth(DensityUtils.dpToPx(this.getContext(), 1.0F));
   }


}
