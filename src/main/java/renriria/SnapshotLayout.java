/*
 * A ConstraintLayout that draws itself into a new Bitmap on demand. It uses its laid-out size, or
 * a 3:4 fallback size when it has not been laid out yet.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SnapshotLayout extends ConstraintLayout {
    public int height = 0;
    public int width = 0;

    public SnapshotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the size from the layout bounds. For example, width 1080 and height 0 give a height of
     * 1440. With a null context the size stays at zero, and getBitmap then returns null.
     */
    private void getWidthAndHeight(){
        this.width = getRight() - getLeft();
        this.height = getBottom() - getTop();
        if(height==0||width==0){
            // fall back to a 3:4 size based on the known width or the screen width
            if(width>0){
                height = width*4/3;
            }else{
                Context context = getContext();
                if(context==null){
                    return;
                }
                width = context.getResources().getDisplayMetrics().widthPixels;
                height = width*4/3;
            }
        }
    }

    public Bitmap getBitmap(){
        Bitmap canvasBitmap;
        Canvas cacheCanvas;
        Bitmap cacheBitmap=null;
        try {
            getWidthAndHeight();
            int viewWidth = this.width;
            int viewHeight = this.height;
            if(viewWidth<=0||viewHeight<=0){
                return null;
            }
            // A background colour or an opaque view picks RGB_565, which has no alpha channel and
            // half the bytes per pixel; otherwise ARGB_8888.
            boolean opaqueBackground = getDrawingCacheBackgroundColor() != 0 || isOpaque();
            Bitmap.Config quality;
            if (opaqueBackground) {
                quality = Bitmap.Config.RGB_565;
            } else {
                getDrawingCacheQuality();
                quality = Bitmap.Config.ARGB_8888;
            }
            cacheBitmap = Bitmap.createBitmap(this.getResources().getDisplayMetrics(),viewWidth, viewHeight, quality);
            cacheBitmap.setDensity(this.getResources().getDisplayMetrics().densityDpi);
            boolean forceFilter = getDrawingCacheBackgroundColor() != 0;
            canvasBitmap = cacheBitmap;
            cacheCanvas = new Canvas(cacheBitmap);
            if (forceFilter) {
                canvasBitmap.eraseColor(getDrawingCacheBackgroundColor());
            }
            computeScroll();
            int restoreCount = cacheCanvas.save();

            // Translating by the negative scroll position puts the scrolled content at the
            // bitmap's origin.
            cacheCanvas.translate((float) (-getScrollX()), (float) (-getScrollY()));

            draw(cacheCanvas);
            cacheCanvas.restoreToCount(restoreCount);
            // Detaches the bitmap from the canvas so that only the returned bitmap refers to it.
            cacheCanvas.setBitmap(null);
        }catch (Exception e){

        }
        // Null if the size is unknown or bitmap creation fails; if drawing throws afterwards, the
        // partly drawn bitmap is still returned.
        return cacheBitmap;
    }
}
