/*
 * Renders camera preview frames from an external texture through a filter chain onto a
 * GLSurfaceView, optionally composing a watermark layer on top, and turns one requested frame into
 * a saved JPEG. The camera feeds the SurfaceTexture made in onSurfaceCreated, onFrameAvailable
 * asks for a render, and onDrawFrame latches the frame and draws it either straight to the screen
 * or through an offscreen texture handed to the watermark group. Watermark and filter changes
 * create the group on the caller's thread, then queue GL work on the render thread that ends in
 * redrawFrame, which sets up or frees framebuffers depending on whether a group exists.
 * prepareCapture sets a flag so the next onDrawFrame runs CaptureTask synchronously on the GL
 * thread and reads back the pixels it just drew. onSurfaceCreated must run before onSurfaceChanged
 * and onDrawFrame, since both use the filter chain it creates.
 */
package com.camera.core.capture.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.analytics.event.CaptureSession;
import com.analytics.event.EventLogger;
import soldenor.oflfjased.deassof.mimerel.exif.ExifUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import soldenor.oflfjased.deassof.mimerel.gameplay.ImageSaver;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.Tracer;
import com.camera.core.capture.geometry.GlGeometry;
import core.camera.base.impl.listener.ReadyListener;
import soldenor.oflfjased.deassof.mimerel.fif.SurfaceListener;
import app.camera.sdk.core.capture.crop.CropType;
import com.camera.core.capture.ui.media.MediaSaver;
import com.camera.core.capture.ui.watermark.base.ViewGroupBase;
import com.camera.core.capture.ui.watermark.group.WatermarkGroup;
import com.camera.core.image.util.ImageUtils;
import app.base.common.util.support.Size;
import com.imaging.engine.gl.kit.draw.GlDrawer;
import app.editor.photo.edit.common.gl.GlUtil;
import app.media.image.effect.render.filter.FilterInfo;
import app.editor.core.media.effect.filter.FilterManager;
import com.imaging.engine.gl.kit.filter.chain.FilterChain;
import app.graphics.image.gpu.core.util.Rotation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    /**
     * Camera buffer size read by updateGeometry with width and height swapped; when null,
     * updateGeometry falls back to the view size.
     */
    public Size surfaceSize;
    /**
     * Set in onSurfaceChanged; feeds isReady and the texture-coordinate lookup in updateGeometry.
     */
    public boolean surfaceReady;
    public Context context;
    public GLSurfaceView glView;
    public int viewWidth;
    public int viewHeight;
    /**
     * Reset to NORMAL on every surface change; ROTATION_90 or ROTATION_270 would make
     * updateGeometry swap the view dimensions.
     */
    public Rotation orientation;
    /**
     * Direct, native-order buffers shared by the filter chain and the watermark draw; their
     * capacities are fixed in the constructor, so updateGeometry's later puts must fit in them.
     */
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;
    /**
     * -1 means no external texture exists; onSurfaceCreated creates one only in that state, and
     * releaseTexture returns it to -1.
     */
    public int textureId = -1;
    public FilterChain filterChain = null;
    public boolean mirrored;
    public SurfaceTexture surfaceTexture;
    /**
     * 4x4 matrix refreshed from the SurfaceTexture on every drawn frame.
     */
    public float[] transformMatrix = new float[16];
    public ReadyListener captureListener = null;
    public SurfaceListener surfaceListener;
    /**
     * Read and cleared only inside onDrawFrame, so a capture always reads a frame drawn after the
     * request.
     */
    public boolean captureRequested = false;
    /**
     * Degrees; CaptureTask uses it as the key into ExifTagTable, to rotate pixels and as the
     * rotation passed to writeJpeg, and sets it to 0 after rotating pixels, where it stays until a
     * caller changes it.
     */
    public int rotation;
    /**
     * In CaptureTask this gates mirroring (together with the auto-mirror setting) and is recorded
     * in the capture event.
     */
    public boolean skipWatermark = false;
    /**
     * CROP_TYPE_1_1 makes CaptureTask read only a centered square of the view.
     */
    public CropType cropMode = null;
    /**
     * When set, the JPEG goes to this content URI and the listener gets onCaptureEnd instead of
     * onPictureSaved.
     */
    public Uri outputUri = null;
    public GlDrawer.ScaleType scaleType = GlDrawer.ScaleType.CENTER_INSIDE;
    /**
     * Null selects direct drawing; non-null selects offscreen drawing plus the watermark pass.
     * Several methods create it on the caller's thread, while releaseTexture and cleanupWatermark
     * release it on the GL thread.
     */
    public WatermarkGroup watermark = null;
    /**
     * When true, CaptureTask skips the rotate-and-ImageUtils.saveImage step.
     */
    public boolean saveOriginal = false;
    public boolean watermarkEnabled = true;
    /**
     * Chooses a new gallery image path over a temporary path, and together with watermarkEnabled
     * starts ImageSaver.saveAsJpeg.
     */
    public boolean saveToGallery = true;
    public CaptureSession session;
    /**
     * Kept so a filter chain built later in onSurfaceCreated gets the last brightness set.
     */
    public float brightness;

    /**
     * Each buffer gets 4 bytes per float and is rewound to position 0 so GL reads from the first
     * coordinate.
     */
    public CameraRenderer(GLSurfaceView view, SurfaceListener surfaceListener, ReadyListener captureListener, Context context) {
        this.glView = view;
        this.surfaceListener = surfaceListener;
        this.context = context;
        this.captureListener = captureListener;
        this.vertexBuffer = ByteBuffer.allocateDirect(GlGeometry.vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer.put(GlGeometry.vertexCoords).position(0);
        this.texCoordBuffer = ByteBuffer.allocateDirect(GlGeometry.textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.texCoordBuffer.put(GlGeometry.textureCoords).position(0);
    }

    /**
     * Runs on the GL thread inside onDrawFrame right after drawing, so glReadPixels sees the frame
     * just rendered.
     */
    public class CaptureTask implements Runnable {
        public GL10 gl;

        public CaptureTask(GL10 gl) {
            this.gl = gl;
        }

        @Override
        public void run() {
            CameraRenderer.this.surfaceListener.onStart();
            // Works on local copies so the crop never changes the renderer's view size.
            int viewHeightClone = CameraRenderer.this.viewHeight;
            int viewWidthClone = CameraRenderer.this.viewWidth;
            int offsetX = 0;
            int offsetY = 0;
            // 1:1 crop reads a centered square out of the frame
            if (CameraRenderer.this.cropMode == CropType.CROP_TYPE_1_1) {
                // Example: a 1080x1920 view takes the else branch, giving offsetY = 960 - 540 =
                // 420 and a 1080x1080 read; a 1920x1080 view gives offsetX = 420 and width 1080.
                if (viewWidthClone > viewHeightClone) {
                    offsetX = (viewWidthClone / 2) - (viewHeightClone / 2);
                    viewWidthClone = viewHeightClone;
                } else {
                    offsetY = (viewHeightClone / 2) - (viewWidthClone / 2);
                    viewHeightClone = viewWidthClone;
                }
            }
            Bitmap mirroredBitmap = null;
            Bitmap latestBitmap;
            try {
                Tracer.trace("使用滤镜拍照回调");
                // Four bytes per RGBA pixel, e.g. 1080 * 1080 * 4 = 4,665,600 bytes.
                int size = viewWidthClone * viewHeightClone;
                ByteBuffer buffer = ByteBuffer.allocateDirect(size * 4);
                buffer.order(ByteOrder.nativeOrder());
                // Reads RGBA unsigned bytes starting at the offset, measured from the bottom-left
                // corner as GL coordinates are.
                this.gl.glReadPixels(offsetX, offsetY, viewWidthClone, viewHeightClone, 6408, 5121, buffer);
                flipBuffer(buffer, viewWidthClone, viewHeightClone);
                latestBitmap = Bitmap.createBitmap(viewWidthClone, viewHeightClone, Bitmap.Config.ARGB_8888);
                latestBitmap.copyPixelsFromBuffer(buffer);
                Tracer.trace("得到最新照片数据");
                // Resets position and limit only; the pixels are already copied into the bitmap.
                buffer.clear();
                boolean mirrorDisabled = !CameraSettings.getInstance().isAutoMirror();
                // If mirrorBitmap runs out of memory it returns null, so the recycled original is
                // replaced by null and the capture ends without saving.
                if (CameraRenderer.this.skipWatermark && !mirrorDisabled) {
                    mirroredBitmap = mirrorBitmap(latestBitmap, CameraRenderer.this.rotation);
                    Tracer.trace("得到镜像照片数据");
                    latestBitmap.recycle();
                    latestBitmap = mirroredBitmap;
                }
            } catch (Exception e) {
                // If anything above throws, the capture falls back to the mirrored copy. That copy
                // is null unless mirroring had already succeeded, and then nothing is saved and the
                // capture ends.
                latestBitmap = mirroredBitmap;
            }
            if (latestBitmap != null) {
                boolean notified = false;
                try {
                    boolean isPhotoNeedWatermark = true & CameraSettings.getInstance().isWaterMarkEnabled();
                    CameraRenderer.this.rotation = CameraRenderer.this.rotation;
                    // Inserts the unrotated bitmap first; the returned path is used only in the
                    // capture event, with null logged as an empty string.
                    String path = MediaSaver.insertImage(CameraRenderer.this.context, latestBitmap, false);
                    if (isPhotoNeedWatermark && !CameraRenderer.this.saveOriginal) {
                        // The EXIF orientation must be looked up before rotation is reset to 0
                        // below; after the pixels are rotated, writeJpeg is then passed 0.
                        // Example: rotation 90 swaps the bitmap's width and height, while
                        // saveImage still gets the dimensions measured before rotating.
                        int orientation = GlGeometry.ExifTagTable.get(CameraRenderer.this.rotation);
                        if (CameraRenderer.this.rotation != 0) {
                            latestBitmap = rotateBitmap(latestBitmap, CameraRenderer.this.rotation);
                        }
                        CameraRenderer.this.rotation = 0;
                        ImageUtils.saveImage(latestBitmap, viewWidthClone, viewHeightClone, orientation, CameraRenderer.this.context);
                    }
                    // The gallery path ends in ".jpg"; otherwise a temporary path is used.
                    String filePath = CameraRenderer.this.saveToGallery ? StorageUtils.createImagePath(CameraRenderer.this.context.getApplicationContext(), ".jpg") : StorageUtils.getTempImagePath(CameraRenderer.this.context);
                    OutputStream os = CameraRenderer.this.outputUri == null ? StorageUtils.openOutputStream(CameraRenderer.this.context, filePath) : CameraRenderer.this.context.getContentResolver().openOutputStream(CameraRenderer.this.outputUri);
                    if (CameraRenderer.this.outputUri == null) {
                        CameraRenderer.this.rotation = CameraRenderer.this.rotation;
                        ExifUtils.writeJpeg(latestBitmap, os, CameraRenderer.this.rotation, viewWidthClone, viewHeightClone);
                        Tracer.trace("旋转并存储到本地成功");
                    } else {
                        BufferedOutputStream outStream = new BufferedOutputStream(os);
                        // Quality 100 through a buffered wrapper around the URI stream.
                        latestBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                        outStream.close();
                    }
                    // The bitmap is unusable after this; all encoding has already happened.
                    latestBitmap.recycle();
                    os.flush();
                    os.close();
                    if (CameraRenderer.this.outputUri == null) {
                        File realFile = new File(filePath);
                        // The watermark service runs only for gallery saves with watermarkEnabled.
                        if (CameraRenderer.this.saveToGallery && CameraRenderer.this.watermarkEnabled) {
                            Tracer.trace("开始启动水印Service，异步执行");
                            ImageSaver.saveAsJpeg(realFile, CameraRenderer.this.context, viewWidthClone, viewHeightClone, 0, false);
                        }
                        CameraRenderer.this.captureListener.onPictureSaved(filePath);
                    } else {
                        CameraRenderer.this.captureListener.onCaptureEnd();
                    }
                    // Set before event logging so a failure while logging cannot cause a second
                    // listener callback.
                    notified = true;
                    EventLogger event = new EventLogger(3, CameraRenderer.this.rotation, CameraRenderer.this.viewHeight, CameraRenderer.this.viewWidth, Uri.parse(filePath), Uri.parse(path == null ? "" : path), CameraRenderer.this.session, CameraRenderer.this.skipWatermark, FilterManager.INSTANCE.currentFilter, CameraRenderer.this.cropMode);
                    event.dispatch(null);
                } catch (Exception e) {
                    // Any failure before the listener was told still ends the capture with
                    // onCaptureEnd, so every run gets one end callback.
                    if (!notified) {
                        CameraRenderer.this.captureListener.onCaptureEnd();
                    }
                }
            } else {
                CameraRenderer.this.captureListener.onCaptureEnd();
            }
        }

        /**
         * Flips around the bitmap center: vertically for 90 or 270 degrees, horizontally
         * otherwise. Example: a 1080-wide bitmap scaled by -1 about x = 540 maps x = 0 to x =
         * 1080. The copy is RGB_565, which drops alpha and lowers color depth; running out of
         * memory returns null.
         */
        public final Bitmap mirrorBitmap(Bitmap bitmap, int rotation) {
            try {
                int bh = bitmap.getHeight();
                int bw = bitmap.getWidth();
                Matrix matrix = new Matrix();
                if (rotation == 90 || rotation == 270) {
                    matrix.postScale(1.0f, -1.0f, ((float) bw) / 2.0f, ((float) bh) / 2.0f);
                } else {
                    matrix.postScale(-1.0f, 1.0f, ((float) bw) / 2.0f, ((float) bh) / 2.0f);
                }
                Bitmap mc = Bitmap.createBitmap(bw, bh, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(mc);
                canvas.setMatrix(matrix);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                return mc;
            } catch (OutOfMemoryError oomerror) {
                return null;
            }
        }

        // glReadPixels returns rows bottom-up; swap rows to get a top-down image
        public final void flipBuffer(ByteBuffer buffer, int w, int h) {
            // Swaps row i with row h-1-i through a one-row scratch array and stops at h / 2, so
            // the middle row of an odd height stays put. Example, h = 4: row 0 swaps with row 3,
            // then row 1 with row 2. The buffer's limit must equal w * h * 4, and the final rewind
            // lets copyPixelsFromBuffer start at byte 0.
            int stride = w * 4;
            byte[] line = new byte[stride];
            int size = buffer.limit();
            int i = 0;
            while (true) {
                int next = i + 1;
                if (i < h / 2) {
                    int lineIdx = next * stride;
                    System.arraycopy(buffer.array(), lineIdx - stride, line, 0, stride);
                    System.arraycopy(buffer.array(), size - lineIdx, buffer.array(), lineIdx - stride, stride);
                    System.arraycopy(line, 0, buffer.array(), size - lineIdx, stride);
                    i = next;
                } else {
                    buffer.rewind();
                    return;
                }
            }
        }

        /**
         * Returns null for a null or recycled input and the same bitmap for 0 degrees; otherwise
         * returns a filtered rotated copy and recycles the input when a new bitmap was made, so
         * callers must use only the return value.
         */
        public Bitmap rotateBitmap(Bitmap finishBitmap, int rotation) {
            if (finishBitmap == null || finishBitmap.isRecycled()) {
                return null;
            }
            if (rotation == 0) {
                return finishBitmap;
            }
            Matrix mat = new Matrix();
            mat.postRotate((float) rotation);
            Bitmap newBmp = Bitmap.createBitmap(finishBitmap, 0, 0, finishBitmap.getWidth(), finishBitmap.getHeight(), mat, true);
            if (newBmp != finishBitmap) {
                finishBitmap.recycle();
            }
            return newBmp;
        }
    }

    /**
     * GL deletion is queued onto the render thread, where the GL context is current; it also
     * releases the watermark. Resetting to -1 lets the next onSurfaceCreated make a new texture.
     */
    public void releaseTexture() {
        if (this.textureId != -1) {
            this.glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (CameraRenderer.this.watermark != null) {
                        CameraRenderer.this.watermark.release();
                        CameraRenderer.this.watermark = null;
                    }
                    GLES20.glDeleteTextures(1, new int[]{CameraRenderer.this.textureId}, 0);
                    CameraRenderer.this.textureId = -1;
                }
            });
        }
    }

    public boolean isWatermarkActive() {
        WatermarkGroup watermarkGroup = this.watermark;
        return watermarkGroup != null ? watermarkGroup.isActive() : false;
    }

    /**
     * The group is created and shown on the caller's thread, but setup and redrawFrame run on the
     * GL thread. The null check covers the group being released before the queued task runs.
     */
    public void enableWatermark() {
        if (this.watermark == null) {
            this.watermark = new WatermarkGroup();
        }
        this.watermark.show();
        this.glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (CameraRenderer.this.watermark == null) {
                    return;
                }
                CameraRenderer.this.watermark.setup();
                CameraRenderer.this.redrawFrame();
            }
        });
        this.glView.requestRender();
    }

    public void updateWatermarkItems() {
        ViewGroupBase watermarkGroup = this.watermark;
        // Items are checked here and again in the task because the group can change before the
        // task runs; only layout and framebuffers are refreshed.
        if (watermarkGroup != null && watermarkGroup.getItems() != null && !this.watermark.getItems().isEmpty()) {
            this.glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (CameraRenderer.this.watermark != null && CameraRenderer.this.watermark.getItems() != null && CameraRenderer.this.watermark.getItems().size() > 0) {
                        CameraRenderer.this.redrawFrame();
                    }
                }
            });
            this.glView.requestRender();
        }
    }

    public void applyWatermark() {
        if (this.watermark == null) {
            this.watermark = new WatermarkGroup();
        }
        this.glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (CameraRenderer.this.watermark == null) {
                    return;
                }
                CameraRenderer.this.watermark.loadStyle(CameraRenderer.this.context, 2);
                CameraRenderer.this.redrawFrame();
            }
        });
        this.glView.requestRender();
    }

    /**
     * Alpha 0 hides the group and any other value shows it; no GL work is queued, only a render
     * request.
     */
    public void setWatermarkAlpha(float alpha) {
        if (this.watermark == null) {
            this.watermark = new WatermarkGroup();
        }
        WatermarkGroup watermarkGroup = this.watermark;
        if (watermarkGroup != null) {
            watermarkGroup.setAlpha(alpha);
        }
        if (alpha != 0.0f) {
            this.watermark.show();
        } else {
            this.watermark.hide();
        }
        this.glView.requestRender();
    }

    /** True once the GL surface is up and the camera texture exists. */
    public boolean isReady() {
        return surfaceReady && surfaceTexture != null;
    }

    /** The next drawn frame is saved as the picture (CaptureTask). */
    public void prepareCapture() {
        captureRequested = true;
        glView.requestRender();
    }

    public void refresh() {
        glView.requestRender();
    }

    /**
     * The value is stored even without a chain, and onSurfaceCreated copies it into a chain
     * created later.
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
        if (filterChain != null) {
            filterChain.brightness = brightness;
        }
        glView.requestRender();
    }

    /**
     * Takes effect only at the next updateGeometry, which runs from onSurfaceChanged; the same
     * holds for setScaleType.
     */
    public void setSurfaceSize(Size size) {
        this.surfaceSize = size;
    }

    public void setScaleType(GlDrawer.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Must run on the GL thread and does nothing before onSurfaceCreated builds the chain. With a
     * watermark the chain needs framebuffers for drawToTexture; without one they are freed because
     * onDraw draws straight to the screen.
     */
    public void redrawFrame() {
        if (this.filterChain == null) {
            return;
        }
        this.filterChain.onOutputSizeChanged(this.viewWidth, this.viewHeight);
        ViewGroupBase watermarkGroup = this.watermark;
        if (watermarkGroup != null) {
            watermarkGroup.onSizeChanged(this.viewWidth, this.viewHeight);
            this.watermark.layoutItems(this.viewWidth, this.viewHeight);
        }
        if (this.watermark == null) {
            this.filterChain.destroyFrameBuffers();
        } else {
            this.filterChain.initFrameBuffers(this.viewWidth, this.viewHeight);
        }
    }

    /**
     * Called only with a non-null group; an empty item list releases it and switches onDrawFrame
     * back to the direct path.
     */
    public final void cleanupWatermark() {
        if (this.watermark.getItems().isEmpty() && this.watermark.getItems().size() == 0) {
            this.watermark.release();
            this.watermark = null;
            redrawFrame();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Latches the newest camera frame into the external texture; the matrix that follows maps
        // texture coordinates for that frame.
        this.surfaceTexture.updateTexImage();
        this.surfaceTexture.getTransformMatrix(this.transformMatrix);
        this.filterChain.setTransformMatrix(this.transformMatrix);
        WatermarkGroup watermarkGroup = this.watermark;
        if (watermarkGroup == null) {
            this.filterChain.onDraw(this.textureId, this.vertexBuffer, this.texCoordBuffer);
        } else {
            int fboTextureId = this.filterChain.drawToTexture(this.textureId);
            watermarkGroup.setInputTexture(fboTextureId);
            this.watermark.draw(fboTextureId, this.vertexBuffer, this.texCoordBuffer);
        }
        // Capture runs after drawing and before the buffer swap, so the read returns this frame's
        // pixels, including any watermark.
        if (this.captureRequested) {
            new CaptureTask(gl).run();
            this.captureRequested = false;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        this.glView.requestRender();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        this.viewWidth = width;
        this.viewHeight = height;
        this.orientation = Rotation.NORMAL;
        this.surfaceReady = true;
        updateGeometry();
        this.filterChain.onOutputSizeChanged(this.viewWidth, this.viewHeight);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DITHER);
        GLES20.glClearColor(255.0f, 255.0f, 255.0f, 0.0f);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // An existing chain is reused but initialized again for the new GL context.
        if (this.filterChain == null) {
            this.filterChain = new FilterChain(this.context);
        }
        this.filterChain.init();
        this.filterChain.brightness = this.brightness;
        if (this.textureId == -1) {
            this.textureId = GlUtil.createExternalTexture();
            int i = this.textureId;
            if (i != -1) {
                this.surfaceTexture = new SurfaceTexture(i);
                this.surfaceTexture.setOnFrameAvailableListener(this);
            }
        }
        // The listener may receive null if no external texture could be created.
        this.surfaceListener.onSurfaceUpdated(this.surfaceTexture);
    }

    /**
     * Example with CENTER_CROP: a 1080x1920 view and surfaceSize 1440x1080 give dWidth 1080 and
     * dHeight 1440. The scale is max(1, 1920/1440) = 1.333, so the target is 1440x1920 with rWidth
     * 1.333 and rHeight 1. That makes dx = (1 - 0.75) / 2 = 0.125 and dy = 0, cropping 12.5% from
     * each side.
     */
    public void updateGeometry() {
        float vWidth = (float) this.viewWidth;
        float vHeight = (float) this.viewHeight;
        if (this.orientation == Rotation.ROTATION_270 || this.orientation == Rotation.ROTATION_90) {
            vWidth = (float) this.viewHeight;
            vHeight = (float) this.viewWidth;
        }
        float dWidth;
        float dHeight;
        if (this.surfaceSize != null) {
            dWidth = (float) this.surfaceSize.getHeight();
            dHeight = (float) this.surfaceSize.getWidth();
        } else {
            dHeight = vWidth;
            dWidth = vHeight;
        }
        // For a view that is not taller than wide, swaps the camera dimensions so both sides
        // compare in the same orientation.
        if (!(vHeight > vWidth)) {
            float tmp = dHeight;
            dHeight = dWidth;
            dWidth = tmp;
        }
        // The larger ratio scales the camera size to cover the whole view in both directions.
        float aspectRatio = Math.max(vWidth / dWidth, vHeight / dHeight);
        int tWidth = Math.round(dWidth * aspectRatio);
        int tHeight = Math.round(dHeight * aspectRatio);
        float rWidth = ((float) tWidth) / vWidth;
        float rHeight = ((float) tHeight) / vHeight;
        float[] vtmp = GlGeometry.vertexCoords;
        float[] ttmp = DisplayUtils2.getTextureCoords(this.orientation, this.mirrored, this.surfaceReady);
        if (this.scaleType == GlDrawer.ScaleType.CENTER_CROP) {
            float dx = (1.0f - (1.0f / rWidth)) / 2.0f;
            float dy = (1.0f - (1.0f / rHeight)) / 2.0f;
            // Each coordinate is treated as an edge: zero moves in to trans, and any nonzero value
            // moves in to 1 - trans.
            ttmp = new float[]{flipCoord(ttmp[0], dx), flipCoord(ttmp[1], dy), flipCoord(ttmp[2], dx), flipCoord(ttmp[3], dy), flipCoord(ttmp[4], dx), flipCoord(ttmp[5], dy), flipCoord(ttmp[6], dx), flipCoord(ttmp[7], dy)};
        }
        this.vertexBuffer.clear();
        this.vertexBuffer.put(vtmp).position(0);
        this.texCoordBuffer.clear();
        this.texCoordBuffer.put(ttmp).position(0);
    }

    // Moves a texture coordinate inward by trans from its edge
    public final float flipCoord(float coord, float trans) {
        // Example: coord 1 with trans 0.125 gives 0.875, and coord 0 gives 0.125.
        return coord != 0.0f ? 1.0f - trans : trans;
    }

    /**
     * The filter is applied through the watermark group, so the group is created first; after
     * redrawFrame, cleanupWatermark drops it again if it holds no items.
     */
    public void addFilter(FilterInfo filterInfo) {
        if (this.watermark == null) {
            this.watermark = new WatermarkGroup();
        }
        this.glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (CameraRenderer.this.watermark == null) {
                    return;
                }
                CameraRenderer.this.watermark.applyFilter(CameraRenderer.this.context, filterInfo);
                CameraRenderer.this.redrawFrame();
                CameraRenderer.this.cleanupWatermark();
            }
        });
        this.glView.requestRender();
    }
}
