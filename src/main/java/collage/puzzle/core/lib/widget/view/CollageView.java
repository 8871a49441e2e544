package collage.puzzle.core.lib.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.photo.collage.editor.layout.model.Pattern;
import lib.common.base.feature.collage.layout.PieceInfo;

/**
 * The collage canvas: the pieces of the set layout, each cell showing its picture centre-cropped,
 * inside an outer margin (canvas scale) and with a gap (piece padding) and round corners (piece
 * radian) around each cell, over a background colour or picture. A tap picks the piece that the
 * flip, mirror, rotate and replace calls act on.
 */
public class CollageView extends View {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PieceInfo info, int position);

        void onPieceDeselected();
    }

    private Pattern layout;
    private final List<PieceInfo> pieces = new ArrayList<>();
    private int handling = -1;
    private float piecePadding;
    private float pieceRadian;
    private float canvasScale;
    private int backgroundNewColor = Color.WHITE;
    private Bitmap backgroundNewBitmap;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int animateDuration;
    private OnPieceSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);
        linePaint.setColor(0xFFFF4081);
    }

    /** A new layout drops the pieces; they are added again for its cells. */
    public void setPuzzleLayout(Pattern layout) {
        this.layout = layout;
        pieces.clear();
        handling = -1;
        invalidate();
    }

    public void addPiece(Bitmap bitmap) {
        if (bitmap == null || layout == null || pieces.size() >= layout.getPieceCount()) return;
        pieces.add(new PieceInfo(bitmap, ""));
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        if (bitmaps == null) return;
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public List<PieceInfo> getPieces() {
        return pieces;
    }

    public void setSelected(int position) {
        if (position < 0 || position >= pieces.size()) return;
        handling = position;
        if (listener != null) listener.onPieceSelected(pieces.get(position), position);
        invalidate();
    }

    public int getHandlingPiecePosition() {
        return handling;
    }

    public void replace(Bitmap bitmap, String path) {
        if (handling < 0 || handling >= pieces.size() || bitmap == null) return;
        pieces.set(handling, new PieceInfo(bitmap, path));
        invalidate();
    }

    public void rotate(float degrees) {
        if (handling < 0 || handling >= pieces.size()) return;
        PieceInfo piece = pieces.get(handling);
        piece.rotation = (piece.rotation + degrees) % 360f;
        invalidate();
    }

    public void flip() {
        if (handling < 0 || handling >= pieces.size()) return;
        pieces.get(handling).flipped = !pieces.get(handling).flipped;
        invalidate();
    }

    public void mirror() {
        if (handling < 0 || handling >= pieces.size()) return;
        pieces.get(handling).mirrored = !pieces.get(handling).mirrored;
        invalidate();
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public void setCanvasScale(float scale) {
        canvasScale = scale;
        invalidate();
    }

    public float getCanvasScale() {
        return canvasScale;
    }

    public void setBackgroundNewColor(int color) {
        backgroundNewColor = color;
        invalidate();
    }

    public int getBackgroundNewColor() {
        return backgroundNewColor;
    }

    public void setBackgroundNewBitmap(Bitmap bitmap) {
        backgroundNewBitmap = bitmap;
        invalidate();
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public void setNeedDrawLine(boolean need) {
        needDrawLine = need;
    }

    public void setNeedDrawOuterLine(boolean need) {
        needDrawOuterLine = need;
    }

    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.listener = listener;
    }

    /** Before the view is drawn into a picture: no piece is marked as chosen. */
    public void prepareForSnapshot() {
        handling = -1;
    }

    /** Cell index in view pixels: the unit cell inside the outer margin, less the padding. */
    public RectF getPieceRect(int index) {
        RectF cell = layout.getCell(index);
        float w = getWidth() - 2 * canvasScale, h = getHeight() - 2 * canvasScale;
        RectF r = new RectF(canvasScale + cell.left * w, canvasScale + cell.top * h,
                canvasScale + cell.right * w, canvasScale + cell.bottom * h);
        r.inset(Math.min(piecePadding, r.width() / 2), Math.min(piecePadding, r.height() / 2));
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundNewColor);
        if (backgroundNewBitmap != null) {
            drawCropped(canvas, backgroundNewBitmap, new RectF(0, 0, getWidth(), getHeight()), 0f, false, false);
        }
        if (layout == null) return;
        for (int i = 0; i < pieces.size() && i < layout.getPieceCount(); i++) {
            PieceInfo piece = pieces.get(i);
            RectF rect = getPieceRect(i);
            canvas.save();
            Path clip = new Path();
            clip.addRoundRect(rect, pieceRadian, pieceRadian, Path.Direction.CW);
            canvas.clipPath(clip);
            drawCropped(canvas, piece.bitmap, rect, piece.rotation, piece.flipped, piece.mirrored);
            canvas.restore();
            if (needDrawLine && i == handling) {
                canvas.drawRoundRect(rect, pieceRadian, pieceRadian, linePaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(canvasScale, canvasScale, getWidth() - canvasScale, getHeight() - canvasScale, linePaint);
        }
    }

    private void drawCropped(Canvas canvas, Bitmap bitmap, RectF rect, float rotation, boolean flipped, boolean mirrored) {
        if (bitmap == null || bitmap.isRecycled() || rect.width() <= 0 || rect.height() <= 0) return;
        boolean turned = ((int) Math.abs(rotation) / 90) % 2 == 1;
        float bw = turned ? bitmap.getHeight() : bitmap.getWidth();
        float bh = turned ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.max(rect.width() / bw, rect.height() / bh);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(mirrored ? -scale : scale, flipped ? -scale : scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(rect.centerX(), rect.centerY());
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || layout == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int hit = -1;
            for (int i = 0; i < pieces.size() && i < layout.getPieceCount(); i++) {
                if (getPieceRect(i).contains(event.getX(), event.getY())) hit = i;
            }
            if (hit >= 0) {
                setSelected(hit);
            } else if (handling >= 0) {
                handling = -1;
                if (listener != null) listener.onPieceDeselected();
                invalidate();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
