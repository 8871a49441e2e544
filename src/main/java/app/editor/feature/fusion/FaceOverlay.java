/*
 * Draws a dimming mask over a photo, with a cut-out and a border for each detected face, and lets
 * the user pick faces by tapping. setFaces stores the analysis results, preselects the widest ones
 * up to maxCount and calls redraw. redraw rebuilds faceRects in the same order as the data it
 * draws. A touch on the ImageView is mapped from view to photo pixels, hit-tested against
 * faceRects in selectAt, toggled in the selected list and redrawn. The selected list is shared
 * state read through getSelected, and toggleSelection reports its size to onCountChanged.
 */
package app.editor.feature.fusion;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import app.camera.core.data.changeface.FaceRect;
import app.camera.core.data.changeface.FaceAnalysisResult;
import app.core.base.common.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FaceOverlay {
    /**
     * Results in the order last passed to setFaces. selectAt indexes this list with positions
     * found in faceRects, so the two lists must stay parallel.
     */
    public final ArrayList<FaceAnalysisResult> faceData;
    /**
     * Square hit areas in photo pixels, one per face in drawing order. Each redraw clears and
     * refills it.
     */
    public final ArrayList<Rect> faceRects;
    public final ImageView imageView;
    public Function1<? super Integer, Unit> onCountChanged;
    public final Paint paint;
    public final Bitmap photo;
    /**
     * Faces currently chosen, matched to faceData by equality rather than by position.
     */
    public final ArrayList<FaceAnalysisResult> selected;
    /**
     * Upper bound on selected faces, raised to at least 1 in the constructor.
     */
    public int maxCount;

    public FaceOverlay(ImageView ivPic, Bitmap photo, int i) {
        this.imageView = ivPic;
        this.photo = photo;
        this.maxCount = i;
        this.faceData = new ArrayList<>();
        this.faceRects = new ArrayList<>();
        this.selected = new ArrayList<>();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;

        if (this.maxCount < 1) {
            this.maxCount = 1;
        }

        // The view fills the screen width, and its height is scaled to the photo's aspect ratio: a
        // 2000x3000 photo on a 1080 px screen gives a 1080x1620 view.
        float screenWidth = DisplayUtils2.getScreenWidth(ivPic.getContext());
        float imageHeight = (screenWidth * photo.getHeight()) / photo.getWidth();
        ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
        layoutParams.width = (int) screenWidth;
        layoutParams.height = (int) imageHeight;
        ivPic.setLayoutParams(layoutParams);
        ivPic.setOnTouchListener((View.OnTouchListener) (v, event) ->
            onTouch(FaceOverlay.this, v, event));
    }

    /**
     * Returns true for every event, so the view consumes the whole gesture. It acts only on
     * ACTION_DOWN, logging the current face count before mapping the touch.
     */
    public static final boolean onTouch(FaceOverlay this$0, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            EventTracker.trackEvent("fun_face_select", "face", null, null, null, null,
                null, null,
                    null, String.valueOf(this$0.faceData.size()), null, null,
                    null, null, null, null, null, 130556, null);
            this$0.handleTouch(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Orders faces by the width that faceArea returns, smallest first.
     */
    public static final int compareBySize(FaceOverlay this$0, FaceAnalysisResult o1, FaceAnalysisResult o2) {
        int faceArea1 = this$0.faceArea(o1);
        return faceArea1 - this$0.faceArea(o2);
    }

    public final List<FaceAnalysisResult> getSelected() {
        return this.selected;
    }

    /**
     * Replaces all faces and the selection. onCountChanged is not called here; only
     * toggleSelection calls it.
     */
    public final void setFaces(List<FaceAnalysisResult> data) {
        this.faceData.clear();
        this.selected.clear();
        this.faceData.addAll(data);

        List<FaceAnalysisResult> sortedList = CollectionsKt.sortedWith(data, (o1, o2) ->
            compareBySize(FaceOverlay.this, o1, o2));

        // preselect the largest faces, at most as many as there are
        int preselectCount = Math.min(this.maxCount, sortedList.size());
        // With maxCount 2 and face widths 30, 80 and 50, the sorted list is 30, 50, 80 and the
        // loop takes 80, then 50, from its end.
        if (preselectCount > 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                this.selected.add(sortedList.get(sortedList.size() - 1 - index));
                if (nextIndex >= preselectCount) {
                    break;
                } else {
                    index = nextIndex;
                }
            }
        }

        redraw(data);
    }

    /**
     * Expects photo-pixel coordinates. Rectangle edges count as inside, and where squares overlap
     * the first one in faceRects wins. A miss leaves both the selection and the picture untouched.
     */
    public final void selectAt(int x, int y) {
        int size = this.faceRects.size();
        int selectedIndex = -1;

        if (size > 0) {
            int i = 0;
            do {
                int nextIndex = i + 1;
                Object rect = this.faceRects.get(i);
                Rect faceRect = (Rect) rect;
                if (faceRect.left <= x && faceRect.right >= x && faceRect.top <= y && faceRect.bottom >= y) {
                    selectedIndex = i;
                    break;
                }
                i = nextIndex;
            } while (i < size);
        }

        if (selectedIndex >= 0) {
            ArrayList<FaceAnalysisResult> arrayList = this.faceData;
            // The index from faceRects is valid here because redraw added the squares in
            // faceData's order.
            Object result = arrayList.get(selectedIndex);
            toggleSelection(arrayList, (FaceAnalysisResult) result);
            redraw(this.faceData);
        }
    }

    /**
     * Returns the absolute difference of the two x coordinates, which is the face box's width.
     */
    public final int faceArea(FaceAnalysisResult face) {
        return Math.abs(face.getLocation().getX1() - face.getLocation().getX2());
    }

    public final int getFaceCount() {
        return this.faceData.size();
    }

    public final void setOnCountChanged(Function1<? super Integer, Unit> listener) {
        this.onCountChanged = listener;
    }

    /**
     * Maps a touch in view pixels to photo pixels. With a 1080 px screen and a 2160 px wide photo,
     * a touch at (100, 300) becomes (200, 600).
     */
    public final void handleTouch(float x, float y) {
        float screenWidth = DisplayUtils2.getScreenWidth(this.imageView.getContext());
        this.photo.getWidth();
        this.photo.getHeight();
        // the view keeps the photo's aspect ratio, so both axes scale by width
        selectAt((int) (x * this.photo.getWidth() / screenWidth), (int) (y * this.photo.getWidth() / screenWidth));
    }

    /**
     * Returns three values: the face's cut-out shape, the save id of a layer this call opens on
     * the canvas, and the border for the face's selection state. redraw relies on every call
     * leaving that layer open.
     */
    public final Triple<Drawable, Integer, Drawable> drawFace(Canvas canvas, FaceAnalysisResult face, boolean selected) {
        FaceRect location = face.getLocation();
        int x1 = location.getX1();
        int x2 = location.getX2();
        int y1 = location.getY1();
        int y2 = location.getY2();

        // The analysed picture's width is the result's rank: the score parser stores it there.
        // Rescales coordinates from the analysis image's width to the photo's width. The zero
        // check avoids a division by zero. Both axes use the width ratio, which keeps proportions.
        // The multiplication comes before the division to keep integer precision.
        if (this.photo.getWidth() != face.getRank() && face.getRank() != 0) {
            // Example: with a 1000 px wide photo and a rank of 500, x1 = 40 becomes 1000 * 40 /
            // 500 = 80.
            x1 = this.photo.getWidth() * x1 / face.getRank();
            x2 = this.photo.getWidth() * x2 / face.getRank();
            y1 = this.photo.getWidth() * y1 / face.getRank();
            y2 = this.photo.getWidth() * y2 / face.getRank();
        }

        Rect rect = new Rect(0, 0, x2 - x1, y2 - y1);
        rect.offset(x1, y1);

        // Grows the face box to a square of its longer side around the same centre. A 100x60 box
        // from (10, 20) to (110, 80) has its centre at (60, 50) and becomes the square from (10,
        // 0) to (110, 100).
        int maxDimension = Math.max(rect.width(), rect.height());
        Rect centerRect = new Rect(0, 0, maxDimension, maxDimension);
        centerRect.offset(rect.centerX() - (maxDimension / 2),
            rect.centerY() - (maxDimension / 2));
        // Adding the square here keeps faceRects in the same order as the list redraw iterates.
        this.faceRects.add(centerRect);

        Drawable baseDrawable =  androidx.core.content.ContextCompat.getDrawable(
            CameraApp.Companion.getAppContext(), R.drawable.asy);
        if (baseDrawable != null) {
            baseDrawable.setBounds(centerRect);
        }

        // Selected and unselected faces get different border drawables, both bounded by the same
        // square as the cut-out.
        int highlightRes = 0;
        Drawable highlightDrawable = null;
        if (selected) {
            highlightRes = R.drawable.asz;
        } else {
            highlightRes = R.drawable.avd;
        }
        highlightDrawable =  androidx.core.content.ContextCompat.getDrawable(
            CameraApp.Companion.getAppContext(), highlightRes);
        if (highlightDrawable != null) {
            highlightDrawable.setBounds(centerRect);
        }

        // Opens one layer per face with the anti-aliased paint. The returned id is the save count
        // to restore to, so faces drawn earlier get lower ids.
        int layerId = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(),
            this.paint);
        return new Triple<>(baseDrawable, Integer.valueOf(layerId), highlightDrawable);
    }

    public final void redraw(List<FaceAnalysisResult> data) {
        this.faceRects.clear();

        // Works on a mutable ARGB_8888 copy, so the photo field stays unchanged and every redraw
        // starts from the plain photo.
        Bitmap bitmap = this.photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        ArrayList layerList = new ArrayList();

        for (FaceAnalysisResult faceData : data) {
            // Selection state comes from equality against the selected list.
            layerList.add(drawFace(canvas, faceData, this.selected.contains(faceData)));
        }

        // With faces, the clear and the translucent black fill land in the most recently saved
        // layer, above the photo pixels. Without faces, only the fill is drawn, onto the photo.
        if (!layerList.isEmpty()) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        canvas.drawColor(Color.parseColor("#4d000000"));

        // DST_OUT on the layer paint means that when this layer is restored, the dimming below is
        // erased wherever the cut-out shapes are opaque, which leaves the faces undimmed.
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        int saveCount = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(),
            canvas.getHeight(), maskPaint);

        Iterator hiddenLayers = layerList.iterator();
        while (hiddenLayers.hasNext()) {
            Drawable baseDrawable = (Drawable) ((Triple) hiddenLayers.next()).getFirst();
            if (baseDrawable != null) {
                baseDrawable.draw(canvas);
            }
        }

        // The extra save is popped together with the mask layer by restoreToCount, and that is
        // what composites the mask onto the dimmed layer.
        canvas.save();
        canvas.restoreToCount(saveCount);

        // Layer ids rise in face order, so restoring to the first face's id merges every layer
        // above it, including the dimmed and holed one, down onto the bitmap.
        Iterator finalLayers = layerList.iterator();
        while (finalLayers.hasNext()) {
            int layerId = ((Number) ((Triple) finalLayers.next()).getSecond()).intValue();
            canvas.save();
            canvas.restoreToCount(layerId);
        }

        // Borders are drawn after the layers are merged, straight onto the bitmap, so the mask
        // never dims or cuts them.
        Iterator borderLayers = layerList.iterator();
        while (borderLayers.hasNext()) {
            Drawable borderDrawable = (Drawable) ((Triple) borderLayers.next()).getThird();
            if (borderDrawable != null) {
                borderDrawable.draw(canvas);
            }
        }

        // The view shows the new copy. The photo field remains the source for the next redraw.
        this.imageView.setImageBitmap(bitmap);
    }

    /**
     * With maxCount 1, a tap on the selected face changes nothing and skips the listener, and any
     * other face replaces it. With a higher limit, a tap removes a selected face, adds an
     * unselected one while there is room, and drops the oldest when full: maxCount 2 with [A, B]
     * and a tap on C gives [B, C].
     */
    public final void toggleSelection(List<FaceAnalysisResult> selector, FaceAnalysisResult face) {
        if (this.maxCount <= 1) {
            Iterator iterator = this.selected.iterator();
            while (iterator.hasNext()) {
                FaceAnalysisResult selectedFace = (FaceAnalysisResult) iterator.next();
                if (Intrinsics.areEqual(selectedFace, face)) {
                    return;
                }
            }

            if (this.selected.size() >= 1) {
                this.selected.set(0, face);
            } else {
                this.selected.add(face);
            }
        } else {
            // index counts the entries before the match, so when the face occurs once,
            // selectedIndex ends as its position in selected.
            int selectedIndex = -1;
            int index = selectedIndex + 1;
            Iterator iterator = this.selected.iterator();
            while (iterator.hasNext()) {
                FaceAnalysisResult selectedFace = (FaceAnalysisResult) iterator.next();
                if (Intrinsics.areEqual(selectedFace, face)) {
                    selectedIndex = index;
                } else {
                    index++;
                }
            }

            if (selectedIndex > -1) {
                this.selected.remove(selectedIndex);
            } else if (this.selected.size() < this.maxCount && selectedIndex == -1) {
                this.selected.add(face);
            } else if (this.selected.size() == this.maxCount && selectedIndex == -1) {
                // Index 0 holds the earliest added face still selected, so the oldest pick gives
                // way.
                this.selected.remove(0);
                this.selected.add(face);
            }
        }

        // Reports the new selection size after every change made above.
        Function1<? super Integer, Unit> listener = this.onCountChanged;
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.selected.size()));
        }
    }
}
