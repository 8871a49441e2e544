/*
 * Copies a photo and paints a face highlight on the copy: a translucent dark veil over the whole
 * picture with a square hole around the detected face, and then a marker drawable on that square.
 * Face coordinates from the analysis result are rescaled to the bitmap's width when the analysed
 * width differs. The hole comes from drawing the shader drawable into a DST_OUT layer nested
 * inside the veil's layer. Only the veil is erased that way, never the photo underneath.
 */
package app.camera.core.data.changeface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import jalrito.wslo.deassof.Api;

/**
 * 人脸遮罩工具类
 *
 */
public class FaceMasker {

    /**
     * 根据人脸检测结果生成带人脸带的Bitmap
     *
     * @param sourceBitmap 原图 Bitmap
     * @param faceResult 人脸检测结果
     * @return 带人脸带的Bitmap；原图为空或无法复制时返回null，人脸检测结果为空时返回原图
     */
    public static Bitmap createFaceMask(Bitmap sourceBitmap, FaceAnalysisResult faceResult) {
        if (sourceBitmap == null) return null;
        if (faceResult == null) return sourceBitmap;

        FaceRect faceRect = faceResult.getLocation();
        int faceLeft = faceRect.getX1();
        int faceRight = faceRect.getX2();
        int faceTop = faceRect.getY1();
        int faceBottom = faceRect.getY2();

        // 如果坐标需要缩放（保持比例）
        if (sourceBitmap.getWidth() != faceResult.getRank() && faceResult.getRank() != 0) {
            // The analysed picture's width is the result's rank (the score parser stores it there).
            // Both axes use the width ratio, so the analysed image is taken to be a uniform scale
            // of this bitmap. Multiplying first keeps integer precision: x1 = 100 at analysis
            // width 540 on a 1080-wide bitmap becomes 200.
            faceLeft = (faceLeft * sourceBitmap.getWidth()) / faceResult.getRank();
            faceRight = (faceRight * sourceBitmap.getWidth()) / faceResult.getRank();
            faceTop = (faceTop * sourceBitmap.getWidth()) / faceResult.getRank();
            faceBottom = (faceBottom * sourceBitmap.getWidth()) / faceResult.getRank();
        }

        // Same as Rect(faceLeft, faceTop, faceRight, faceBottom): it is built at the origin with
        // the face's size, then moved to the face's top-left corner.
        Rect targetRect = new Rect(0, 0, faceRight - faceLeft, faceBottom - faceTop);
        targetRect.offset(faceLeft, faceTop);

        // 创建带人脸带的图片
        Bitmap targetBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (targetBitmap == null) {
            return null;
        }

        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // 计算人脸带矩形
        int size = Math.max(targetRect.width(), targetRect.height());
        // The square's side is the face box's longer edge, and the square is centred on the box; a
        // 200×300 face at (100, 50) gives size 300, centre (200, 200) and a square from (50, 50)
        // to (350, 350).
        Rect maskRect = new Rect(0, 0, size, size);
        maskRect.offset(targetRect.centerX() - (size / 2), targetRect.centerY() - (size / 2));

        // 获取 Drawable
        Drawable selectFaceShader = ContextCompat.getDrawable(Api.getContext(), Drawables.select_face_shader);
        Drawable unselectFaceSign = ContextCompat.getDrawable(Api.getContext(), Drawables.unselect_face_sign);

        if (selectFaceShader != null) {
            selectFaceShader.setBounds(maskRect);
        }

        if (unselectFaceSign != null) {
            unselectFaceSign.setBounds(maskRect);
        }

        int saveCount = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
        // Clears the fresh layer so the veil is drawn on transparency and only meets the photo
        // when this layer is restored.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        // 绘制半透明黑色背景
        canvas.drawColor(Color.parseColor("#4d000000"));

        Paint xferPaint = new Paint();
        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Wherever something opaque is drawn in this layer, it removes the veil beneath it once
        // the layer is restored with DST_OUT.
        int saveCount2 = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), xferPaint);

        // 绘制人脸选择着色器（镂空区域）
        if (selectFaceShader != null) {
            selectFaceShader.draw(canvas);
        }

        // The inner layer must be restored first to cut the hole into the veil; restoring the
        // outer one then blends the holed veil onto the photo.
        canvas.restoreToCount(saveCount2);
        canvas.restoreToCount(saveCount);

        // 绘制未选择人脸的标志
        if (unselectFaceSign != null) {
            // Drawn after both layers are gone, so the marker sits on top of the photo and the
            // veil and is not erased by the hole.
            unselectFaceSign.draw(canvas);
        }

        return targetBitmap;
    }
}
