/*
 * Builds one framed picture. A frame image is cut into eight pieces, four corners and four
 * tileable edges, scaled to the center bitmap, and those pieces are stitched around that bitmap
 * into one bitmap that is drawn centered in the view. setFrame starts decodeFrame in the
 * background, and decodeFrame hands the pieces and the frame size to the view on the UI thread.
 * onDraw then fits the destination rectangle and calls composeBitmap, which recycles the pieces
 * once it has used them. setCenterBitmap limits the picture's size and re-applies the current
 * frame, while takeComposed and release end the session.
 */
package renriria;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import bolts.Task;

import app.base.core.util.sid.ScreenUtil;
import app.editor.core.common.store.resource.frame.PhotoFrame;

import java.util.ArrayList;

public final class NinePatchView extends View {
    /**
     * Order expected by composeBitmap: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, 4
     * left edge, 5 top edge, 6 right edge, 7 bottom edge; onDraw composes only when all eight are
     * present.
     */
    public ArrayList<Bitmap> ninePatch = new ArrayList<Bitmap>(8);
    public final Rect dstRect = new Rect();
    public final Rect srcRect = new Rect();
    public final Paint paint = new Paint();
    /**
     * DST_OVER paints new pixels beneath what is already there, so where pieces overlap the
     * earlier one stays on top and the center bitmap, drawn last, ends up under the border.
     */
    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
    /**
     * True from the start of a decode until its pieces are applied; onDraw does not compose
     * meanwhile.
     */
    public boolean loading;
    public Bitmap centerBitmap;
    public Bitmap composed;
    public PhotoFrame currentFrame;
    /**
     * Size in pixels of the composed bitmap, that is the center bitmap plus the scaled borders; it
     * stays 0 until a decode finishes with a center bitmap set.
     */
    public int frameWidth;
    public int frameHeight;
    public int maxWidth;
    public int maxHeight;
    public int minWidth;
    public int minHeight;

    public NinePatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizeLimits();
    }

    public final void initSizeLimits() {
        Point point = ScreenUtil.getScreenSize(getContext());
        if (point == null) {
            return;
        }
        // Example: a 1080x1920 screen gives a maximum of 2160x3840 and a minimum of 360x640. If
        // the screen size is null, all four limits stay 0.
        maxWidth = point.x * 2;
        maxHeight = point.y * 2;
        minWidth = point.x * 1 / 3;
        minHeight = point.y * 1 / 3;
    }

    public final void setCenterBitmap(Bitmap bitmap) {
        if (!Intrinsics.areEqual(centerBitmap, bitmap)) {
            // The checks are tried in order and each keeps the aspect ratio, e.g. a 4320x3000
            // picture with maxWidth 2160 becomes 2160x1500.
            if (bitmap.getWidth() > maxWidth) {
                bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), false);
            } else if (bitmap.getHeight() > maxHeight) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(), maxHeight, false);
            } else if (bitmap.getWidth() < minWidth && bitmap.getHeight() < minHeight) {
                bitmap = Bitmap.createScaledBitmap(bitmap, minWidth, bitmap.getHeight() * minWidth / bitmap.getWidth(), false);
            }
            centerBitmap = bitmap;
            composed = null;
            PhotoFrame frame = currentFrame;
            // setFrame returns early for the frame it already has, so currentFrame is cleared
            // first to force a new decode scaled to the new center bitmap.
            currentFrame = null;
            if (frame != null) {
                setFrame(frame);
            }
        }
    }

    /**
     * Clearing currentFrame makes a pending background decode drop its pieces. Unlike release,
     * this does not recycle composed, so the caller takes the bitmap, which may be null.
     */
    public final Bitmap takeComposed() {
        setVisibility(View.GONE);
        currentFrame = null;
        return composed;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once composed exists and both rectangles are set, later draws reuse it without
        // rebuilding.
        if (composed == null || dstRect.isEmpty() || srcRect.isEmpty()) {
            if (ninePatch.size() == 8 && !loading && frameWidth > 0 && frameHeight > 0) {
                if (dstRect.isEmpty()) {
                    // Example: a 1000x1500 frame has a ratio of 1.5. A 1080x1920 view has a ratio
                    // of 1.78, so it takes the else branch, with margin (1920 - 1080*1.5)/2 = 150
                    // and dstRect (0,150,1080,1770).
                    float frameWHRatio = frameHeight * 1f / frameWidth;
                    int height = getBottom() - getTop();
                    int width = getRight() - getLeft();
                    float phoneWHRatio = height * 1f / width;
                    if (phoneWHRatio <= frameWHRatio) {
                        // long pic
                        int leftRightMargin = (int) ((width - height / frameWHRatio) / 2);
                        dstRect.set(leftRightMargin, 0, width - leftRightMargin, height);
                    } else {
                        int topBottomMargin = (int) ((height - width * frameWHRatio) / 2);
                        dstRect.set(0, topBottomMargin, width, height - topBottomMargin);
                    }
                }
                composeBitmap();
                if (composed != null) {
                    canvas.drawBitmap(composed, srcRect, dstRect, null);
                }
            }
        } else {
            if (composed != null) {
                canvas.drawBitmap(composed, srcRect, dstRect, null);
            }
        }
    }

    public final void setFrame(PhotoFrame frame) {
        if (Intrinsics.areEqual(currentFrame, frame)) return;
        currentFrame = frame;
        composed = null;
        // This id hides the view and starts no decode.
        if (frame.getFrameId() == 1500000) {
            setVisibility(View.GONE);
        } else {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
            // The decoded pieces reach the view later, on the UI thread.
            Task.callInBackground(() -> decodeFrame(frame, this));
        }
    }

    public final void release() {
        setVisibility(View.GONE);
        if (composed != null) {
            composed.recycle();
        }
        composed = null;
        currentFrame = null;
    }

    // Cuts the frame image into four corners and four tileable edges, scaled to the center bitmap.
    public static final synchronized kotlin.Unit decodeFrame(PhotoFrame frame, NinePatchView view) {
        // Because the method is static and synchronized, decodes for every view run one at a time.
        // If the frame has neither a bitmap nor a decodable file, the view is left untouched.
        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(frame.getFilePath());
        }
        if (bitmap == null) {
            return Unit.INSTANCE;
        }
        view.loading = true;
        // Scale is min(center width, height) / frame image width. Example: center 1080x1440, frame
        // image 1000 wide, borders [40,50,40,60] give 1.08, frameWidth (int)(1080 + 43.2 + 43.2) =
        // 1166 and frameHeight (int)(1440 + 54 + 64.8) = 1558.
        float scaleFactor = 1.0f;
        int frameWidth = 0;
        int frameHeight = 0;
        if (view.centerBitmap != null) {
            scaleFactor = Math.min(
                    view.centerBitmap.getWidth(),
                    view.centerBitmap.getHeight()
            ) * 1.0f / bitmap.getWidth();
            frameWidth = (int) (view.centerBitmap.getWidth() + frame.getBorderSize()[0] * scaleFactor +
                    frame.getBorderSize()[2] * scaleFactor);
            frameHeight = (int) (view.centerBitmap.getHeight() + frame.getBorderSize()[1] * scaleFactor +
                    frame.getBorderSize()[3] * scaleFactor);
        }
        final int newWidth = frameWidth;
        final int newHeight = frameHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleFactor, scaleFactor);
        // Each piece is cut from the unscaled frame image and then scaled by the matrix, in the
        // index order composeBitmap expects.
        ArrayList<Bitmap> pieces = new ArrayList<Bitmap>(8);
        // top-left corner
        pieces.add(Bitmap.createBitmap(bitmap, 0, 0,
                frame.getCutPosition()[1], frame.getCutPosition()[0], matrix, false));
        // top-right corner
        pieces.add(Bitmap.createBitmap(bitmap, frame.getCutPosition()[1] + frame.getTileSize()[1], 0,
                bitmap.getWidth() - frame.getCutPosition()[1] - frame.getTileSize()[1],
                frame.getCutPosition()[2], matrix, false));
        // bottom-right corner
        pieces.add(Bitmap.createBitmap(bitmap,
                frame.getCutPosition()[3] + frame.getTileSize()[3],
                frame.getCutPosition()[2] + frame.getTileSize()[2],
                bitmap.getWidth() - frame.getCutPosition()[3] - frame.getTileSize()[3],
                bitmap.getHeight() - frame.getCutPosition()[2] - frame.getTileSize()[2],
                matrix,
                false
        ));
        // bottom-left corner
        pieces.add(Bitmap.createBitmap(bitmap, 0,
                frame.getCutPosition()[0] + frame.getTileSize()[0],
                frame.getCutPosition()[3],
                bitmap.getHeight() - frame.getCutPosition()[0] - frame.getTileSize()[0],
                matrix,
                false
        ));
        // left edge
        pieces.add(Bitmap.createBitmap(bitmap, 0, frame.getCutPosition()[0],
                frame.getBorderSize()[0], frame.getTileSize()[0], matrix, false));
        // top edge
        pieces.add(Bitmap.createBitmap(bitmap, frame.getCutPosition()[1], 0,
                frame.getTileSize()[1], frame.getBorderSize()[1], matrix, false));
        // right edge
        pieces.add(Bitmap.createBitmap(bitmap, bitmap.getWidth() - frame.getBorderSize()[2],
                frame.getCutPosition()[2], frame.getBorderSize()[2],
                frame.getTileSize()[2], matrix, false));
        // bottom edge
        pieces.add(Bitmap.createBitmap(bitmap, frame.getCutPosition()[3],
                bitmap.getHeight() - frame.getBorderSize()[3],
                frame.getTileSize()[3], frame.getBorderSize()[3], matrix, false));
        // The source bitmap is recycled and the frame's cached copy is dropped, so decoding the
        // same frame again reads the file.
        bitmap.recycle();
        frame.setBitmap(null);
        // Runs on the UI thread. It recycles the previous pieces, swaps in the new ones and
        // empties dstRect so onDraw fits it again.
        Runnable apply = () -> {
            for (Bitmap old : view.ninePatch) {
                old.recycle();
            }
            // Without a center bitmap the sizes are 0, so the earlier frame size and rectangles
            // are kept.
            if (newWidth > 0 && newHeight > 0) {
                view.frameWidth = newWidth;
                view.frameHeight = newHeight;
                view.srcRect.set(0, 0, newWidth, newHeight);
                view.dstRect.setEmpty();
            }
            view.ninePatch = pieces;
            view.loading = false;
            view.invalidate();
        };
        // A caller on the UI thread gets the pieces at once. A background decode hands them over
        // on the UI thread, unless another frame was set in the meantime.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            apply.run();
            return Unit.INSTANCE;
        }
        Task.UI_THREAD_EXECUTOR.execute(() -> {
            // Compared by identity, so pieces for a frame replaced or cleared in the meantime are
            // recycled instead of shown.
            if (view.currentFrame != frame) {
                for (Bitmap piece : pieces) {
                    piece.recycle();
                }
                return;
            }
            apply.run();
        });
        return Unit.INSTANCE;
    }

    public final void composeBitmap() {
        // Needs eight pieces in ninePatch and a positive frame size, which onDraw checks before
        // calling.
        composed = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composed);
        float frameWidth = this.frameWidth;
        float frameHeight = this.frameHeight;
        // top-left corner
        canvas.drawBitmap(ninePatch.get(0), 0f, 0f, null);
        // top-right corner
        paint.setXfermode(xfermode);
        // The first corner is drawn without the paint; all later draws use DST_OVER and so never
        // cover what is already drawn.
        canvas.drawBitmap(ninePatch.get(1), frameWidth - ninePatch.get(1).getWidth(), 0f, paint);
        // bottom-left corner
        canvas.drawBitmap(ninePatch.get(3), 0f, frameHeight - ninePatch.get(3).getHeight(), paint);
        // bottom-right corner
        canvas.drawBitmap(ninePatch.get(2), frameWidth - ninePatch.get(2).getWidth(),
                frameHeight - ninePatch.get(2).getHeight(), paint);
        // top and bottom edges
        for (int i: RangesKt.until(0, (int) Math.ceil((this.frameWidth - ninePatch.get(0).getWidth() - ninePatch.get(1).getWidth()) * 1f / ninePatch.get(5).getWidth()))) {
            canvas.drawBitmap(ninePatch.get(5), ninePatch.get(0).getWidth() + (ninePatch.get(5).getWidth() * i) * 1f, 0f, paint);
            // The bottom edge starts after the bottom-left corner but reuses the count worked out
            // from the top corners.
            canvas.drawBitmap(ninePatch.get(7), ninePatch.get(3).getWidth() + (i * ninePatch.get(7).getWidth()) * 1f,
                    frameHeight - ninePatch.get(7).getHeight(), paint);
        }
        // left and right edges
        for (int i: RangesKt.until(0, (int) Math.ceil((this.frameHeight - ninePatch.get(0).getHeight() - ninePatch.get(3).getHeight()) * 1f / ninePatch.get(4).getHeight()))) {
            // The left edge starts below the top-left corner and the right edge below the
            // top-right corner, both with the count taken from the left corners.
            canvas.drawBitmap(ninePatch.get(4), 0f, ninePatch.get(0).getHeight() + (ninePatch.get(4).getHeight() * i) * 1f, paint);
            canvas.drawBitmap(ninePatch.get(6), frameWidth - ninePatch.get(6).getWidth(),
                    ninePatch.get(1).getHeight() + (i * ninePatch.get(6).getHeight()) * 1f, paint);
        }
        // centerBitmap
        if (centerBitmap != null) {
            // Placed at the left edge's width and the top edge's height, underneath the border.
            canvas.drawBitmap(centerBitmap, ninePatch.get(4).getWidth() * 1f, ninePatch.get(5).getHeight() * 1f, paint);
        }
        // recycle
        for (Bitmap bitmap: ninePatch) {
            bitmap.recycle();
        }
        ninePatch.clear();
    }
}
