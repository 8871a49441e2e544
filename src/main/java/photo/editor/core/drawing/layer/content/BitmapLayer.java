/*
 * Holds an image layer's pixels and draws them through a color-matrix filter built from the
 * layer's own adjustment params or, failing that, from those in layerData, with erase strokes
 * previewed on top. Callers pass strokes in through setStrokes, and draw then punches CLEAR-mode
 * paths into an offscreen copy of the bitmap, mapping each path from its recorded stroke matrix to
 * the current layer matrix. Erasing becomes permanent in one of two ways: commitStrokes replays
 * the strokes onto a mutable ARGB_8888 copy, and commitErase stamps the last frame produced by
 * drawFrame onto such a copy. drawFrame needs allocateFrames to run first, because it renders into
 * four ALPHA_8 buffers used in rotation.
 */
package photo.editor.core.drawing.layer.content;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import photo.editor.core.drawing.data.cache.BitmapStore;
import photo.editor.core.drawing.data.style.blend.BlendSettings;
import photo.editor.core.drawing.layer.DownloadConfig;
import photo.editor.core.drawing.layer.IdGenerator;
import photo.editor.core.drawing.model.LayerData;
import photo.filter.core.color.adjust.factory.ColorFilterFactory;
import app.edit.feature.filter.panel.model.ColorAdjustParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 位图图层：持有图片像素，支持调色（ColorAdjustParams 生成的 colorFilter）、擦除笔画的预览与提交。
 */
public class BitmapLayer extends TransformLayer {

    /**
     * 图层的位图（仅包含图片像素）
     */
    public Bitmap bitmap;

    /**
     * 笔画集合：提交前叠加在位图上绘制的擦除笔画
     */
    public List<DownloadConfig> strokes = new ArrayList<>();

    /**
     * 正在绘制、尚未加入 strokes 的笔画
     */
    public DownloadConfig pendingStroke;

    /**
     * 图层自身的调色参数；为空时使用 layerData.colorParams
     */
    public ColorAdjustParams shape;

    /**
     * 由调色参数生成的颜色过滤器，绘制位图时使用
     */
    public ColorMatrixColorFilter colorFilter;

    /**
     * 绘制位图的图层画笔
     */
    public Paint layerPaint;

    /**
     * 绘制笔画的画笔
     */
    public Paint strokePaint;

    /**
     * 擦除（CLEAR）混合模式
     */
    public PorterDuffXfermode eraseXfermode;

    /**
     * 图层的混合模式
     */
    public PorterDuffXfermode blendXfermode;

    /**
     * 最近一次 drawFrame 渲染出的帧缓冲
     */
    public Bitmap renderedFrame;

    /**
     * 轮换使用的四个 ALPHA_8 笔画帧缓冲
     */
    public Bitmap frame0, frame1, frame2, frame3;

    /**
     * 帧缓冲轮换计数
     */
    public int frameCounter = 0;

    /**
     * 求笔画矩阵逆矩阵时复用的矩阵
     */
    public Matrix transform = new Matrix();

    /**
     * 预分配的 matrix 值数组，避免重复分配。
     */
    public final float[] matrixValues = new float[9];

    /**
     * 预分配的笔画路径。
     */
    public Path scratchPath = new Path();

    /**
     * 预分配的模糊画笔的蒙版过滤器。
     */
    public BlurMaskFilter blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);

    /**
     * A null bitmap sets up only layerPaint, so colorFilter and strokePaint stay null; otherwise
     * the input is copied into a mutable ARGB_8888 bitmap before the filter and stroke paint are
     * built.
     */
    public BitmapLayer(LayerData layerData, Bitmap bitmap) {
        this.layerData = layerData;
        layerPaint = new Paint();
        layerPaint.setAntiAlias(true);
        if (bitmap == null) {
            return;
        }

        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        updateColorFilter();

        initBrushPaint();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void recycle() {
        super.recycle();
        bitmap = null;
    }

    /**
     * 获取图片内容的宽度。
     */
    @Override
    public int getWidth() {
        // Zero when there is no bitmap, the same case in which draw returns at once.
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    /**
     * 获取图片内容的高度。
     */
    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * 绘制位图图层。
     * 1. 如果有笔画内容，先在离屏图层中用 layerPaint 绘制位图（应用 colorFilter），再绘制擦除笔画
     * 2. 否则按图层的混合模式和透明度绘制位图
     *
     * @param canvas      目标画布
     * @param parentAlpha
     */
    @Override
    public void draw(@NonNull Canvas canvas, int parentAlpha) {
        if (bitmap == null) {
            return;
        }

        int cw = canvas.getWidth();
        int ch = canvas.getHeight();

        /*
          如果有笔画内容，那么使用layerPaint绘制位图（需要进行colorFilter绘制），再用笔画擦除
         */
        if ((strokes != null && !strokes.isEmpty()) || pendingStroke != null) {
            // The paint given to saveLayer is applied when the offscreen layer is composited back,
            // so its filter is cleared to keep colorFilter from being applied twice; alpha and
            // xfermode are left as the last draw set them (255 and null), so while strokes exist,
            // blendSettings opacity and blend mode are not used.
            layerPaint.setColorFilter(null);
            // The strokes use CLEAR, so they must hit a separate offscreen layer; drawn straight
            // onto the canvas they would also wipe the content of the layers beneath.
            int saveCount = canvas.saveLayer(0, 0, cw, ch, layerPaint, Canvas.ALL_SAVE_FLAG);
            canvas.save();

            layerPaint.setColorFilter(colorFilter);
            layerPaint.setXfermode(null);
            Matrix matrix = getMatrix();
            canvas.drawBitmap(bitmap, matrix, layerPaint);
            canvas.restore();

            /*
              绘制擦除笔画
             */
            if (strokes != null) {
                for (DownloadConfig stroke : strokes) {
                    drawEraseStroke(canvas, stroke);
                }
            }
            // The pending stroke goes last; drawEraseStroke ignores null.
            drawEraseStroke(canvas, pendingStroke);
            canvas.restoreToCount(saveCount);
        } else { // 绘制普通图层
            BlendSettings blendSettings = layerData.blendSettings;
            if (blendSettings != null) {
                // blendMode is an inherited field, overwritten here as a side effect.
                if ((blendMode = blendSettings.getBlendMode()) != null) {
                    blendXfermode = new PorterDuffXfermode(blendMode);
                } else {
                    blendXfermode = null;
                }
                // Opacity is a percentage; 50 gives 50*255/100 = 127 with integer division.
                layerPaint.setAlpha(layerData.blendSettings.opacity * 255 / 100);
            } else {
                blendXfermode = null;
                layerPaint.setAlpha(255);
            }
            layerPaint.setXfermode(blendXfermode);

            layerPaint.setColorFilter(null);
            // saveLayer takes alpha and xfermode from the paint at this moment, so resetting them
            // below changes only the inner bitmap draw.
            int saveCount = canvas.saveLayer(0, 0, cw, ch, layerPaint, Canvas.ALL_SAVE_FLAG);

            layerPaint.setAlpha(255); // 透明度已由 saveLayer 应用到整个图层
            layerPaint.setColorFilter(colorFilter);
            layerPaint.setXfermode(null);
            Matrix matrix = getMatrix();
            canvas.drawBitmap(bitmap, matrix, layerPaint);

            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Copies the references into this.strokes instead of keeping the caller's list, and recreates
     * the list if commitStrokes has set it to null; a null or empty list clears existing strokes.
     * The pending stroke is copied into a reused instance, and null drops it.
     */
    public void setStrokes(List<DownloadConfig> strokes, DownloadConfig pendingStroke) {
        if (this.strokes != null) {
            this.strokes.clear();
        }

        // 缓存到 this.strokes 中
        if (strokes != null && !strokes.isEmpty()) {
            if (this.strokes == null) {
                this.strokes = new ArrayList<>();
            }

            this.strokes.addAll(strokes);
        }

        // 缓存到 this.pendingStroke 中
        if (pendingStroke != null) {
            if (this.pendingStroke == null) {
                this.pendingStroke = pendingStroke.copy();
            } else {
                this.pendingStroke.set(pendingStroke);
            }
        } else {
            this.pendingStroke = null;
        }
    }

    /**
     * Erasing mode commits the last drawFrame buffer, and otherwise the stored strokes are
     * replayed; each path returns false when it has nothing to commit.
     */
    public boolean commitPending(boolean erasingEnabled) {
        if (erasingEnabled) {
            return commitErase();
        } else {
            return commitStrokes();
        }
    }

    /**
     * 绘制笔刷在图层上。
     *
     * @param stroke
     */
    public final void drawStroke(Canvas canvas, DownloadConfig stroke) {
        // Renders into drawFrame's buffers in the bitmap's local coordinates rather than erasing.
        if (stroke == null) {
            return;
        }

        // 按笔画矩阵的缩放换算笔刷宽度
        stroke.matrix.getValues(matrixValues);
        // The width is divided by the stroke matrix's scale because the path is mapped back
        // through the inverse of that matrix; width 20 recorded at scale 2 becomes 10 local
        // pixels.
        float scale = getScale(stroke.matrix);
        float strokeWidth = stroke.width / scale;
        strokePaint.setStrokeWidth(strokeWidth);
        // A null xfermode makes the stroke add coverage instead of clearing it, so the buffer ends
        // up holding the stroke shapes.
        strokePaint.setXfermode(null);

        // 0：模糊笔刷；1：硬笔刷
        if (stroke.style == 0) {
            strokePaint.setMaskFilter(blurFilter);
        } else if (stroke.style == 1) {
            strokePaint.setMaskFilter(null);
        }

        // invert leaves its target untouched when the matrix is singular, so the reset makes such
        // a stroke draw with the identity.
        transform.reset();
        stroke.matrix.invert(transform);

        // The result goes into scratchPath, so stroke.path itself keeps its recorded coordinates.
        stroke.path.transform(transform, scratchPath);
        canvas.drawPath(scratchPath, strokePaint);
    }

    /**
     * 计算相对于“基准矩阵”（baseMatrix）的相对变换：
     * relative = matrix × baseMatrix⁻¹
     *
     * @param matrix     当前矩阵（例如 getMatrix()）
     * @param baseMatrix 参照基准矩阵（例如绘制该笔时的 stroke.matrix）
     * @return 相对矩阵；若有空引用则返回 null
     */
    public Matrix relativeMatrix(Matrix matrix, Matrix baseMatrix) {
        if (baseMatrix == null || matrix == null) {
            return null;
        }

        Matrix invert = new Matrix();
        // A singular baseMatrix leaves invert as the identity, and the result is then a plain copy
        // of matrix.
        baseMatrix.invert(invert); // invert
        Matrix relative = new Matrix(matrix);

        // 矩阵 * 逆矩阵
        relative.preConcat(invert); // pre-concat
        return relative;
    }

    /**
     * 绘制擦除笔画（预览或提交时）。
     * 1. 设置擦除模式的笔刷（strokePaint）
     * 2. 计算相对矩阵（relativeMatrix）并换算笔刷宽度
     * 3. 绘制擦除路径（drawPath）
     *
     * @param canvas 目标画布
     * @param stroke 擦除笔画
     */
    public final void drawEraseStroke(Canvas canvas, DownloadConfig stroke) {
        /*
          如果笔刷不存在，就直接返回了
         */
        if (stroke == null) {
            return;
        }

        /*
           创建擦除的画笔，CLEAR 模式进行打孔。
         */
        if (eraseXfermode == null) {
            // The CLEAR mode is created once and attached before every erase stroke, since
            // allocateFrames resets the xfermode.
            eraseXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        }
        strokePaint.setXfermode(eraseXfermode);

        // 设置笔触虚化（0：模糊笔刷；1：硬笔刷）
        if (stroke.style == 0) {
            strokePaint.setMaskFilter(blurFilter);
        } else if (stroke.style == 1) {
            strokePaint.setMaskFilter(null);
        }

        /*
           相对图片的局部坐标进行笔刷宽度缩放
         */
        Matrix relative = relativeMatrix(getMatrix(), stroke.matrix);
        relative.getValues(matrixValues);
        // Only the x scale of the relative matrix is used; width 20 recorded at scale 2 and drawn
        // at scale 3 becomes 30.
        float strokeWidth = stroke.width * matrixValues[Matrix.MSCALE_X];
        strokePaint.setStrokeWidth(strokeWidth);

        /*
           绘制经过相对变换之后的路径
         */
        stroke.path.transform(relative, scratchPath);
        canvas.drawPath(scratchPath, strokePaint);
    }

    /**
     * 初始化笔画画笔
     */
    private void initBrushPaint() {
        // 配置笔刷画笔
        strokePaint = new Paint();
        // Round joins and caps let consecutive path segments meet without notches. The color does
        // not matter: CLEAR ignores it, and ALPHA_8 buffers store only alpha.
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(Color.RED);
    }

    /**
     * A fresh id is generated on every call, so each save stores the bitmap under a new key and
     * layerData keeps only the latest one.
     */
    public void saveToStore() {
        if (bitmap != null) {
            layerData.bitmapKey = String.valueOf(IdGenerator.nextId());
            BitmapStore.getInstance().save(layerData.bitmapKey, bitmap);
        }
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // Keeps the reference as given, without the ARGB_8888 copy the constructor makes, and
        // leaves colorFilter and strokePaint unchanged.
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 根据调色参数（优先使用图层自身的 shape）更新颜色过滤器。
     */
    public void updateColorFilter() {
        // Creating blendSettings here means draw and getAlpha afterwards find it non-null.
        if (layerData.blendSettings == null) {
            layerData.blendSettings = new BlendSettings();
        }

        if (shape != null) {
            colorFilter = ColorFilterFactory.create(shape);
        } else {
            ColorAdjustParams params = layerData.colorParams;
            if (params != null) {
                colorFilter = ColorFilterFactory.create(params);
            } else {
                colorFilter = null;
            }
        }
    }

    /**
     * Once set, shape takes precedence over layerData.colorParams in both updateColorFilter and
     * getShape.
     */
    public void setShape(ColorAdjustParams params) {
        if (shape == null) {
            shape = new ColorAdjustParams();
        }
        shape.set(params);
        updateColorFilter();
    }

    /**
     * 获取调色参数：优先返回图层自身的 shape，否则返回（必要时创建）layerData.colorParams。
     */
    public ColorAdjustParams getShape() {
        if (shape != null) {
            return shape;
        }
        // Returns the live object, so edits made by the caller reach layerData, but colorFilter
        // changes only after updateColorFilter is called.
        if (layerData.colorParams == null) {
            layerData.colorParams = new ColorAdjustParams();
        }
        return layerData.colorParams;
    }

    /**
     * Drops pending work and buffers; pixels already committed to bitmap stay as they are.
     */
    public void clear() {
        if (strokes != null) {
            strokes.clear();
        }
        pendingStroke = null;
        clearFrames();
    }

    /* ----------------- 像素提交实现 ----------------- */

    /**
     * 将当前所有笔画绘制到位图副本上（与笔画相同的相对坐标系），然后清空笔画缓存。
     *
     * @return true = 提交成功；false = 无笔画
     */
    public boolean commitStrokes() {
        // Returns false only when there is neither a stored stroke nor a pending stroke.
        if (strokes == null || strokes.isEmpty()) {
            if (pendingStroke == null) {
                return false;
            }
        }

        // 1) 基于原图创建副本
        Bitmap committed = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Without the alpha flag, the pixels cleared by CLEAR could be treated as opaque.
        if (!committed.hasAlpha()) {
            committed.setHasAlpha(true);
        }

        // 2) 在图片局部坐标系作画
        Canvas canvas = new Canvas(committed);
        // The filter adds anti-aliasing and bitmap filtering to every paint drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // 使用图层矩阵的逆矩阵，把笔画映射到位图坐标
        Matrix matrix = getMatrix();
        Matrix invert = new Matrix();
        matrix.invert(invert);
        // drawEraseStroke maps each path by current × stroke⁻¹, and this canvas then applies
        // current⁻¹, so the net mapping is stroke⁻¹, the bitmap's own space. Width works out the
        // same way: 20 at stroke scale 2 and current scale 3 is set to 30, then scaled by 1/3 to
        // 10 pixels.
        canvas.setMatrix(invert);

        // 3) 绘制笔画
        if (strokes != null) {
            for (DownloadConfig stroke : strokes) {
                drawEraseStroke(canvas, stroke);
            }
        }
        drawEraseStroke(canvas, pendingStroke);

        canvas.concat(matrix);

        // 4) 清空笔画
        this.strokes = null;
        this.pendingStroke = null;

        // 5）更换Bitmap
        this.bitmap = committed;

        return true;
    }

    public boolean commitErase() {
        // Needs only the last rendered frame; strokes and pendingStroke are not touched.
        if (renderedFrame == null) {
            return false;
        }

        // 1) 基于原图创建副本
        Bitmap committed = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (!committed.hasAlpha()) {
            committed.setHasAlpha(true);
        }

        // 2) 在图片局部坐标系作画
        Canvas canvas = new Canvas(committed);

        // 3) 绘制笔画
        // 创建擦除的画笔，CLEAR 模式进行打孔。
        if (eraseXfermode == null) {
            eraseXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        }
        strokePaint.setXfermode(eraseXfermode);

        // 3.1) 提交（图层镜像时水平翻转帧缓冲）
        if (layerData.mirrored) {
            // scale(-1,1) followed by a translation by the width maps x to width − x, so with
            // width 100, x=10 lands at 90.
            Matrix matrix = new Matrix();
            matrix.setScale(-1, 1);
            matrix.postTranslate(renderedFrame.getWidth(), 0);
            canvas.drawBitmap(renderedFrame, matrix, strokePaint);
        } else {
            // The buffers were copied from the bitmap and so have its size; they are drawn
            // unscaled at the origin.
            canvas.drawBitmap(renderedFrame, 0, 0, strokePaint);
        }

        // 4) 写入新的位图
        this.bitmap = committed;

        // 5）清空 buffer
        clearFrames();

        return true;
    }

    public final void clearFrames() {
        frame0 = null;
        frame1 = null;
        frame2 = null;
        frame3 = null;

        renderedFrame = null;
    }

    @Override
    public void setSelected(boolean selected) {
        this.layerData.selected = selected;
    }

    @Override
    public boolean isLoading() {
        return this.layerData.selected;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * 获取颜色过滤器。
     *
     * @return 由调色参数生成的颜色过滤器，可能为 null
     */
    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    /**
     * 获取图层的透明度。
     */
    @Override
    public int getAlpha() {
        BlendSettings blendSettings = layerData.blendSettings;
        if (blendSettings != null) {
            // The same percentage conversion draw uses, and 255 when there are no blend settings.
            return blendSettings.opacity * 255 / 100;
        }

        return 255;
    }

    public void allocateFrames() {
        strokePaint.setXfermode(null);

        if (bitmap == null) {
            return;
        }

        // The four buffers are allocated together when any one is missing, and otherwise reused.
        // They copy the bitmap's alpha, and drawFrame clears each one before using it.
        if (frame0 == null || frame1 == null || frame2 == null || frame3 == null) {
            frame0 = bitmap.copy(Bitmap.Config.ALPHA_8, true);
            frame1 = bitmap.copy(Bitmap.Config.ALPHA_8, true);
            frame2 = bitmap.copy(Bitmap.Config.ALPHA_8, true);
            frame3 = bitmap.copy(Bitmap.Config.ALPHA_8, true);
        }
    }

    public Bitmap drawFrame(DownloadConfig itemStroke, List<DownloadConfig> strokes) {
        Bitmap currentFrame = null;
        // The counter picks the buffer, so 5 selects frame1. A returned frame is not redrawn for
        // the next three calls.
        switch (frameCounter % 4) {
            case 0:
                currentFrame = frame0;
                break;
            case 1:
                currentFrame = frame1;
                break;
            case 2:
                currentFrame = frame2;
                break;
            case 3:
                currentFrame = frame3;
                break;
        }

        // Relies on allocateFrames having filled the buffers.
        Canvas tempCanvas = new Canvas(currentFrame);
        tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (strokes != null) {
            for (DownloadConfig s : strokes) {
                drawStroke(tempCanvas, s);
            }
        }
        drawStroke(tempCanvas, itemStroke);

        frameCounter += 1;

        // Kept so that commitErase can stamp this exact frame.
        renderedFrame = currentFrame;
        return currentFrame;
    }
}
