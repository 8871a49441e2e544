/*
 * Turns a photo and a face analysis into a copy with a semi-transparent dark overlay, with a
 * shaped hole punched over a square around the face and a frame drawable drawn on top. A null
 * bitmap returns null. A null analysis returns the input bitmap itself, not a copy. Drawing
 * happens on two nested offscreen layers, so the hole only cuts into the overlay and never into
 * the photo.
 */
package app.editor.feature.fusion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.camera.core.data.changeface.FaceAnalysisResult;
import app.camera.core.data.changeface.FaceRect;

public class FaceMaskRenderer {

    /**
     * 在人脸区域绘制遮罩
     */
    public static Bitmap renderFaceMask(Bitmap inputBitmap, FaceAnalysisResult faceAnalysisResult) {
        if (inputBitmap == null) {
            return null;
        }

        // 无人脸数据
        if (faceAnalysisResult == null) {
            return inputBitmap;
        }

        // 读取人脸数据位置，并在新图上处理
        FaceRect faceRect = faceAnalysisResult.getLocation();
        int left = faceRect.getX1();
        int right = faceRect.getX2();
        int top = faceRect.getY1();
        int bottom = faceRect.getY2();

        // 如果图片大小和人脸数据大小对应不上，需要对人脸数据进行缩放
        // The analysed picture's width is the result's rank: the score parser stores it there.
        if (inputBitmap.getWidth() != faceAnalysisResult.getRank() && faceAnalysisResult.getRank() != 0) {
            left = inputBitmap.getWidth() * left / faceAnalysisResult.getRank();
            right = inputBitmap.getWidth() * right / faceAnalysisResult.getRank();
            top = inputBitmap.getWidth() * top / faceAnalysisResult.getRank();
            bottom = inputBitmap.getWidth() * bottom / faceAnalysisResult.getRank();
        }

        // 初始化人脸框区域
        Rect centerFaceRect = new Rect(0, 0, right - left, bottom - top);
        centerFaceRect.offset(left, top);

        // Drawing goes onto a mutable ARGB copy, so the caller's bitmap is left untouched; a
        // failed copy returns null.
        Bitmap resultBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (resultBitmap == null) {
            return null;
        }

        Canvas canvas = new Canvas(resultBitmap);
        Paint maskModePaint = new Paint();
        maskModePaint.setAntiAlias(true);

        // 1:1正方形，按人脸框中心对齐
        int maskSize = Math.max(centerFaceRect.width(), centerFaceRect.height());
        Rect maskRect = new Rect(0, 0, maskSize, maskSize);
        maskRect.offset(centerFaceRect.centerX() - maskSize / 2, centerFaceRect.centerY() - maskSize / 2);

        // 用于镂空的形状
        Drawable imageMask = ContextCompat.getDrawable(CameraApp.getGlobalContext(),
                R.drawable.asy);
        // When a drawable cannot be loaded it is simply not drawn, so the overlay can end up with
        // no hole or no frame.
        if (imageMask != null) {
            imageMask.setBounds(maskRect);
        }

        // 绘制在最上层的人脸框
        Drawable faceRectMask = ContextCompat.getDrawable(CameraApp.getGlobalContext(),
                R.drawable.avd);
        if (faceRectMask != null) {
            faceRectMask.setBounds(maskRect);
        }

        // 创建一个离屏图层
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), maskModePaint);

        // 清除画布
        canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        // 填充半透明灰色
        canvas.drawColor(Color.parseColor("#4d000000"));

        // 将画笔的混合模式设置为目标矩形镂空部分
        Paint targetPaint = new Paint();
        targetPaint.setAntiAlias(true);
        targetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 创建一个离屏图层用于绘制
        int drawLayerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), targetPaint);

        // 绘制
        if (imageMask != null) {
            imageMask.draw(canvas);
        }
        canvas.restoreToCount(drawLayerId);

        // Restoring the outer layer composites the punched overlay onto the photo.
        canvas.restoreToCount(saveCount);

        // The frame is drawn after both layers are restored, so it sits above the overlay and is
        // not erased by DST_OUT.
        if (faceRectMask != null) {
            faceRectMask.draw(canvas);
        }

        return resultBitmap;
    }
}
