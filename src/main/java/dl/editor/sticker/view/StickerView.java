package dl.editor.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker placed on the photo: its bitmap, moved by dragging. In edit mode it shows a frame
 * and, at its top-left corner, the delete handle; the listener hears action 1 (delete) when the
 * handle is tapped and action 2 (select) when the sticker itself is touched.
 */
public class StickerView extends View {

    public interface OnStickerListener {
        void onSticker(int stickerId, int action, StickerView view);
    }

    public final int stickerId;
    private final int handle;
    private final Paint framePaint = new Paint();
    private final Paint handlePaint = new Paint();
    private Bitmap bitmap;
    private boolean editMode;
    private OnStickerListener listener;
    private float lastX;
    private float lastY;

    public StickerView(Context context, int stickerId) {
        super(context);
        this.stickerId = stickerId;
        handle = (int) (24 * context.getResources().getDisplayMetrics().density);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
        handlePaint.setStrokeWidth(3f);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
        invalidate();
    }

    public void setStickEditMode(boolean editMode) {
        this.editMode = editMode;
        invalidate();
    }

    public void setOnStickerListener(OnStickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bitmap sits half a handle in from the top-left, so the handle fits on its corner.
        setMeasuredDimension(bitmap == null ? 0 : bitmap.getWidth() + handle / 2, bitmap == null ? 0 : bitmap.getHeight() + handle / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float inset = handle / 2f;
        canvas.drawBitmap(bitmap, inset, inset, null);
        if (editMode) {
            canvas.drawRect(inset, inset, getWidth() - 1, getHeight() - 1, framePaint);
            handlePaint.setColor(Color.RED);
            canvas.drawRect(0, 0, handle, handle, handlePaint);
            handlePaint.setColor(Color.WHITE);
            canvas.drawLine(handle / 4f, handle / 4f, handle * 3 / 4f, handle * 3 / 4f, handlePaint);
            canvas.drawLine(handle * 3 / 4f, handle / 4f, handle / 4f, handle * 3 / 4f, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (listener != null) {
                    boolean onHandle = editMode && event.getX() < handle && event.getY() < handle;
                    listener.onSticker(stickerId, onHandle ? 1 : 2, this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return true;
        }
    }
}
