/*
 * Renders one bitmap as a GL texture through a FrameDrawer, scaled to fill or to fit the view. GL
 * work from other threads, such as uploading or deleting the texture, goes into a queue that
 * onDrawFrame drains on the GL thread before drawing; a second queue is drained after drawing.
 * onSurfaceChanged and setImage each recompute the coordinates, so they follow both view and image
 * size.
 */
package app.editor.photo.edit.common.gl;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.core.base.lib.gameplay.DataLoader;
import app.core.base.lib.geometry.VertexData;
import app.editor.photo.edit.common.filter.base.FrameDrawer;
import app.editor.photo.edit.common.rotation.TextureRotation;
import app.editor.photo.edit.common.util.DisplayUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@TargetApi(11)
public class ImageRenderer implements GLSurfaceView.Renderer {
    /**
     * Full-view quad as x,y pairs: bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] QUAD_VERTICES = new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public FrameDrawer frameListener;
    public int imageHeight;
    public int imageWidth;
    public final FloatBuffer vertexBuffer;
    public final Queue<Runnable> postDrawQueue;
    public final Queue<Runnable> preDrawQueue;
    /**
     * Null behaves like CENTER_INSIDE, since updateBuffers only checks for CENTER_CROP.
     */
    public ScaleType scaleType = null;
    /**
     * Set to 1 when the last image had an odd width and was padded to an even one, otherwise 0.
     */
    public int flipped;
    /**
     * -1 means no texture, so uploadBitmap creates one instead of updating this handle.
     */
    public int textureHandle = -1;
    public int viewHeight;
    public int viewWidth;
    public final FloatBuffer textureBuffer;

    public enum ScaleType {
        CENTER_INSIDE,
        CENTER_CROP
    }

    public ImageRenderer(FrameDrawer listener) {
        this.frameListener = listener;
        this.preDrawQueue = new LinkedList();
        this.postDrawQueue = new LinkedList();
        this.vertexBuffer = ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.vertexBuffer.put(QUAD_VERTICES)).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(VertexData.TEXTURE_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.textureBuffer.put(VertexData.TEXTURE_COORDS)).position(0);
    }

    public final void updateBuffers() {
        float[] textureCoords;
        // The larger ratio scales the image until it covers the view. With a 1000x500 view and a
        // 500x500 image, scale is 2, the scaled image is 1000x1000, widthRatio is 1 and
        // heightRatio is 2.
        float scale = Math.max(((float) this.viewWidth) / ((float) this.imageWidth), ((float) this.viewHeight) / ((float) this.imageHeight));
        int scaledWidth = Math.round(((float) this.imageWidth) * scale);
        int scaledHeight = Math.round(((float) this.imageHeight) * scale);
        float widthRatio = ((float) scaledWidth) / ((float) this.viewWidth);
        float heightRatio = ((float) scaledHeight) / ((float) this.viewHeight);
        float[] vertexCoords = VertexData.DEFAULT_COORDS;
        float[] textureCoords2 = DisplayUtils.getTextureCoords(TextureRotation.fromIndex(0), false, false);
        // Crop: texture coordinates are pulled inward to show the view-sized middle of the
        // covering image. In the example distHorizontal is 0 and distVertical is (1 - 1/2) / 2 =
        // 0.25, so v runs from 0.25 to 0.75, the middle half.
        if (this.scaleType == ScaleType.CENTER_CROP) {
            float distHorizontal = (1.0f - (1.0f / widthRatio)) / 2.0f;
            float distVertical = (1.0f - (1.0f / heightRatio)) / 2.0f;
            textureCoords = new float[]{cropCoordinate(textureCoords2[0], distHorizontal), cropCoordinate(textureCoords2[1], distVertical), cropCoordinate(textureCoords2[2], distHorizontal), cropCoordinate(textureCoords2[3], distVertical), cropCoordinate(textureCoords2[4], distHorizontal), cropCoordinate(textureCoords2[5], distVertical), cropCoordinate(textureCoords2[6], distHorizontal), cropCoordinate(textureCoords2[7], distVertical)};
        } else {
            textureCoords = textureCoords2;
            // Fit: the quad shrinks instead, with x divided by heightRatio and y by widthRatio. In
            // the example x spans -0.5 to 0.5 and y spans -1 to 1, a 500x500 square centred in the
            // 1000x500 view.
            vertexCoords = new float[8];
            vertexCoords[0] = QUAD_VERTICES[0] / heightRatio;
            vertexCoords[1] = QUAD_VERTICES[1] / widthRatio;
            vertexCoords[2] = QUAD_VERTICES[2] / heightRatio;
            vertexCoords[3] = QUAD_VERTICES[3] / widthRatio;
            vertexCoords[4] = QUAD_VERTICES[4] / heightRatio;
            vertexCoords[5] = QUAD_VERTICES[5] / widthRatio;
            vertexCoords[6] = QUAD_VERTICES[6] / heightRatio;
            vertexCoords[7] = QUAD_VERTICES[7] / widthRatio;
        }
        ((Buffer) this.vertexBuffer).clear();
        ((Buffer) this.vertexBuffer.put(vertexCoords)).position(0);
        ((Buffer) this.textureBuffer).clear();
        ((Buffer) this.textureBuffer.put(textureCoords)).position(0);
    }

    public void queueOnDraw(Runnable runnable) {
        // Locked because callers may be off the GL thread while onDrawFrame drains the same queue.
        synchronized (this.preDrawQueue) {
            this.preDrawQueue.add(runnable);
        }
    }

    public final void drainQueue(Queue<Runnable> queue) {
        synchronized (queue) {
            // Runs until empty, so work that a runnable adds on this thread runs in the same
            // drain, while other threads wait on the lock.
            while (!queue.isEmpty()) {
                ((Runnable) queue.poll()).run();
            }
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Queued uploads and deletes run first, so the draw below sees the newest texture handle.
        drainQueue(this.preDrawQueue);
        this.frameListener.draw(this.textureHandle, this.vertexBuffer, this.textureBuffer);
        drainQueue(this.postDrawQueue);
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        DataLoader.logDebug("EDIT IMAGE RENDERER", "onSurfaceChanged called");
        GLES20.glViewport(0, 0, width, height);
        this.viewWidth = width;
        this.viewHeight = height;
        // Before any image is set, imageWidth and imageHeight are 0, so these coordinates mean
        // nothing until setImage's runnable recomputes them.
        updateBuffers();
        this.frameListener.onViewSizeChanged(width, height);
        this.frameListener.onSizeReady(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DITHER);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        this.frameListener.onSurfaceCreated();
    }

    public void setImage(final Bitmap source, final boolean recycle) {
        // Null and already recycled bitmaps are ignored; the upload is queued so its GL calls run
        // on the GL thread.
        if (source != null && !source.isRecycled()) {
            queueOnDraw(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    // An odd width is rescaled one pixel wider into a new bitmap, which is
                    // recycled after upload.
                    if (source.getWidth() % 2 == 1) {
                        bitmap = Bitmap.createScaledBitmap(source, source.getWidth() + 1, source.getHeight(), true);
                        ImageRenderer.this.flipped = 1;
                    } else {
                        ImageRenderer.this.flipped = 0;
                    }
                    // recycle applies to the bitmap actually uploaded: the source when its width
                    // is even, the padded copy when it is odd.
                    ImageRenderer.this.textureHandle = GlUtil.uploadBitmap(bitmap != null ? bitmap : source, ImageRenderer.this.textureHandle, recycle);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    // The source size, not the padded width, drives scaling.
                    ImageRenderer.this.imageWidth = source.getWidth();
                    ImageRenderer.this.imageHeight = source.getHeight();
                    ImageRenderer.this.updateBuffers();
                }
            });
        }
    }

    public void deleteTexture() {
        queueOnDraw(new Runnable() {
            @Override
            public void run() {
                // Resetting to -1 makes the next setImage allocate a fresh texture instead of
                // writing into the deleted one.
                GLES20.glDeleteTextures(1, new int[]{ImageRenderer.this.textureHandle}, 0);
                ImageRenderer.this.textureHandle = -1;
            }
        });
    }

    // Moves a texture coordinate inward from its edge by the given distance.
    public final float cropCoordinate(float coordinate, float distance) {
        // Assumes coordinates of exactly 0 or 1: 0 becomes distance, and anything else becomes 1 -
        // distance.
        return coordinate != 0.0f ? 1.0f - distance : distance;
    }
}
