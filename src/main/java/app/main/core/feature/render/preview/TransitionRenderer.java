/*
 * Draws a live external texture, fed through a SurfaceTexture, to a GLSurfaceView by passing each
 * frame through ExternalPass, an optional ScalableContainer, a TransitionFilter compositor and a
 * final GlPass. onSurfaceCreated must run first: it builds and initialises every stage and hands
 * the new SurfaceTexture to the SurfaceListener. onSurfaceChanged records the surface size, which
 * resizeAll later pushes to each stage. While idle, each draw composites the live frame with
 * geometry from currentRect and keeps the result in lastTexture. After startTransition(true, ...),
 * draws reuse that frozen frame, blurred once, while compositor progress rises by 0.05 per frame
 * and setSourceRect geometry is interpolated from previousRect to currentRect.
 */
package app.main.core.feature.render.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.media.image.effect.render.filter.FilterInfo;
import app.media.image.effect.render.filter.HalfGaussianBlurFilter;
import app.graphics.image.gpu.core.filter.TransitionFilter;
import app.graphics.image.gpu.core.filter.pass.ExternalPass;
import app.graphics.image.gpu.core.filter.pass.GlPass;
import app.editor.photo.edit.common.gl.GlUtil;
import app.graphics.image.gpu.core.gl.ImageFilterView;
import app.graphics.image.gpu.core.util.Rotation;
import app.main.core.feature.geometry.Coordinates;
import soldenor.oflfjased.deassof.mimerel.oflfjased.sa.ScalableContainer;
import soldenor.oflfjased.deassof.mimerel.fif.SurfaceListener;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import app.media.core.camera.ratio.AspectRatio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TransitionRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    /**
     * Direct, native-order buffers are needed because GL reads vertex data from native memory.
     * Both are sized once in the constructor, so updateBuffers can only refill them with arrays no
     * longer than the originals.
     */
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texBuffer;
    public SurfaceTexture surfaceTexture;
    /**
     * The stages are created lazily and initialised in onSurfaceCreated and stay null until then,
     * so onDrawFrame and applyViewport must not run before it.
     */
    public ExternalPass externalPass = null;
    public HalfGaussianBlurFilter[] passes = null;
    public TransitionFilter compositor = null;
    public GlPass drawPass = null;
    /**
     * Set when a transition's progress reaches 1 and cleared only by the next non-animated frame;
     * while set, the animated branch skips reapplying the viewport.
     */
    public boolean finished = false;

    /**
     * GL name of the external texture behind surfaceTexture; it is -1 before onSurfaceCreated or
     * when creation failed.
     */
    public int textureId = -1;
    public SurfaceListener surfaceListener;
    /**
     * 4x4 transform read from surfaceTexture on every frame and handed to externalPass.
     */
    public float[] texMatrix = new float[16];
    /**
     * Surface size from onSurfaceChanged, 0 until then; resizeAll and computeViewport both read
     * it.
     */
    public int width;
    public int height;
    public ScalableContainer scalable;
    public boolean flipped;
    public Rotation rotation;
    public boolean sized;
    public GLSurfaceView glView;
    public Context context;
    /**
     * animating selects the frozen-frame branch of onDrawFrame. transitioning is set only when
     * setSourceRect arrives while animating, and makes that branch interpolate geometry instead of
     * using currentRect alone.
     */
    public boolean animating;
    public boolean transitioning;
    /**
     * passesBuilt and passesOutput cache the blurred texture so the blur chain runs once per
     * transition; -1 means no cached output.
     */
    public boolean passesBuilt;
    public int passesOutput;
    /**
     * Last idle composite, used as the blur source when a transition starts; -1 until one is
     * drawn.
     */
    public int lastTexture;
    /**
     * Forwarded to the container as a zoom percent and reapplied whenever setFilter binds a new
     * container.
     */
    public int opacity;
    /**
     * Set by setSourceRect and consumed at the start of the next draw, so stage sizes are pushed
     * from the GL thread.
     */
    public boolean pendingUpdate;
    public Snapshot currentRect;
    public Snapshot previousRect;
    public FinishListener finishListener;

    public TransitionRenderer(GLSurfaceView view, SurfaceListener surfaceListener, Context context) {
        ImageFilterView.ScaleType scaleType = ImageFilterView.ScaleType.CENTER_INSIDE;
        this.scalable = null;
        this.rotation = Rotation.NORMAL;
        this.animating = false;
        this.transitioning = false;
        this.passesBuilt = false;
        this.passesOutput = -1;
        this.lastTexture = -1;
        this.opacity = 100;
        this.pendingUpdate = false;
        this.currentRect = new Snapshot();
        this.previousRect = new Snapshot();
        this.glView = view;
        this.surfaceListener = surfaceListener;
        this.context = context;
        // Float.SIZE / Byte.SIZE is 32 / 8 = 4 bytes per float, so eight coordinates need 32
        // bytes; position(0) after put rewinds so GL reads from the first value.
        vertexBuffer = ByteBuffer.allocateDirect(Coordinates.positions.length * Float.SIZE / Byte.SIZE)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(Coordinates.positions).position(0);
        texBuffer = ByteBuffer.allocateDirect(Coordinates.texCoords.length * Float.SIZE / Byte.SIZE)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        texBuffer.put(Coordinates.texCoords).position(0);
    }

    public void setScaleType(ImageFilterView.ScaleType scaleType) {
    }

    /**
     * Only arms the transition: the animated branch begins on the next drawn frame. setSourceRect
     * must come after this call for its geometry change to be interpolated, and listener runs only
     * when an animation reaches progress 1.
     */
    public void startTransition(boolean animate, FinishListener listener) {
        this.animating = animate;
        this.finishListener = listener;
    }

    public void requestRender() {
        if (this.glView != null) {
            this.glView.requestRender();
        }
    }

    public void setSourceRect(AspectRatio ratio, int width, int viewportW, int viewportH, boolean sampleChanged) {
        // previousRect takes a copy before currentRect is overwritten, so interpolation runs from
        // the old geometry to the new.
        this.previousRect = this.currentRect.copy();
        this.currentRect.ratio = ratio.toFloat();
        this.currentRect.width = width;
        this.currentRect.sourceWidth = viewportW;
        this.currentRect.sourceHeight = viewportH;
        this.pendingUpdate = true;
        if (this.animating) {
            this.transitioning = true;
        }
    }

    /**
     * Copies a Viewport into the compositor field by field, which needs the compositor from
     * onSurfaceCreated; for example imageWidth goes to setBottomPadding, cropY to setCropBottom
     * and scaleY to setCropTop.
     */
    public final void applyViewport(Viewport snap) {
        this.compositor.setViewWidth(snap.width);
        this.compositor.setViewHeight(snap.height);
        this.compositor.setGapX(snap.x);
        this.compositor.setGapY(snap.y);
        this.compositor.setBottomPadding(snap.imageWidth);
        this.compositor.setCropLeft(snap.cropX);
        this.compositor.setCropRight(snap.scaleX);
        this.compositor.setCropBottom(snap.cropY);
        this.compositor.setCropTop(snap.scaleY);
    }

    /**
     * Starts from a copy of a, so the crop source sizes stay those of the earlier rect and only
     * width and ratio move. For example, widths 200 to 400 at progress 0.25 give (int)(0.75*200 +
     * 0.25*400) = 250.
     */
    public Snapshot interpolate(Snapshot a, Snapshot b, float progress) {
        Snapshot out = a.copy();
        out.width = lerpInt(a.width, b.width, progress);
        out.ratio = lerpFloat(a.ratio, b.ratio, progress);
        return out;
    }

    /**
     * The value is stored even without a container so setFilter can apply it later.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
        if (this.scalable == null) {
            return;
        }
        scalable.setZoomPercent(opacity);
    }

    /**
     * Positions are fixed, but texture coordinates are rebuilt on every frame from rotation,
     * flipped and sized, so a change to any of them shows on the next draw. clear() restores
     * position and limit to full capacity before each refill.
     */
    public final void updateBuffers() {
        float[] verts = Coordinates.positions;
        float[] tex = DisplayUtils2.computeTexCoords(rotation, flipped, sized);
        vertexBuffer.clear();
        vertexBuffer.put(verts).position(0);
        texBuffer.clear();
        texBuffer.put(tex).position(0);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (pendingUpdate) {
            // Resizing here, inside the draw callback, keeps the stage buffer changes on the GL
            // thread with its context current.
            resizeAll();
            pendingUpdate = false;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The stream is latched on every frame, even while animating, although the animated branch
        // draws the cached frozen frame instead.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        externalPass.setTexMatrix(texMatrix);
        if (!animating) {
            int baseTex = textureId;
            int liveTex = externalPass.render(baseTex);
            int overlayTex = (scalable != null) ? scalable.render(liveTex) : liveTex;
            // The idle composite is drawn at progress 1 with direction -1. Progress is then reset
            // to 0 so the next transition starts its 0.05 steps from zero.
            compositor.setProgress(1.0f);
            compositor.setDirection(-1);
            applyViewport(computeViewport(currentRect));
            int composited = compositor.render(overlayTex);
            updateBuffers();
            drawPass.draw(composited, vertexBuffer, texBuffer);
            compositor.setProgress(0.0f);
            // Clearing the cache and finished here makes the next transition blur this frame,
            // which is kept in lastTexture.
            passesBuilt = false;
            passesOutput = -1;
            finished = false;
            lastTexture = composited;
        } else {
            int sourceTex = lastTexture;
            if (!passesBuilt) {
                // When no idle frame has been composited yet, the live frame, after the optional
                // container, becomes the blur source.
                if (sourceTex == -1) {
                    int liveTex = externalPass.render(textureId);
                    if (scalable != null) liveTex = scalable.render(liveTex);
                    sourceTex = liveTex;
                }
                // Pairs of blur passes in both directions, radius cycling 1..3
                for (int i = 0; i < passes.length / 2; i++) {
                    float radius = i % 3 + 1;
                    passes[i * 2].sampleStep = 1;
                    passes[i * 2].verticalBlur = 1;
                    passes[i * 2].blurRadius = radius;
                    // Each pass renders the previous pass's output, so the blurs accumulate across
                    // all pairs.
                    int tex = passes[i * 2].render(sourceTex);
                    passes[i * 2 + 1].sampleStep = 1;
                    passes[i * 2 + 1].verticalBlur = -1;
                    passes[i * 2 + 1].blurRadius = radius;
                    sourceTex = passes[i * 2 + 1].render(tex);
                }
                passesOutput = sourceTex;
                passesBuilt = true;
            } else {
                sourceTex = passesOutput;
            }
            float progress;
            compositor.setDirection(1);
            // While finished is still set from an earlier transition, the compositor keeps its
            // last viewport.
            if (!finished) {
                if (transitioning) {
                    // Interpolation uses the progress left by the previous frame, so the first
                    // animated frame after an idle one draws previousRect exactly, at progress 0.
                    progress = compositor.getProgress();
                    applyViewport(computeViewport(interpolate(previousRect, currentRect, progress)));
                } else {
                    applyViewport(computeViewport(currentRect));
                }
            }
            int composited = compositor.render(sourceTex);
            updateBuffers();
            drawPass.draw(composited, vertexBuffer, texBuffer);
            // Advance the transition by a fixed step per frame
            float step = compositor.getProgress();
            // Starting from 0, twenty steps of 0.05 reach 1, so a transition lasts about twenty
            // drawn frames; float rounding can add one more.
            if (step < 1.0f) step += 0.05f;
            // The state flags are cleared before the listener runs, and progress is clamped to 1
            // for the next frame.
            if (step >= 1.0f) {
                finished = true;
                animating = false;
                transitioning = false;
                if (finishListener != null) finishListener.onFinished();
                step = 1.0f;
            }
            compositor.setProgress(step);
        }
    }


    @Override
    public void onFrameAvailable(SurfaceTexture surface) {
        // Each new image from the producer asks the view for another draw.
        this.glView.requestRender();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Only the size is recorded here; stages pick it up at the next resizeAll, from
        // pendingUpdate or setFilter. Rotation is reset to NORMAL, which both computeViewport and
        // the texture coordinates read.
        GLES20.glViewport(0, 0, width, height);
        this.width = width;
        this.height = height;
        this.rotation = Rotation.NORMAL;
        this.sized = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // GLSurfaceView calls this again whenever the EGL context is recreated, so init() runs for
        // every stage each time, while the objects themselves are built only once.
        GLES20.glDisable(GL10.GL_DITHER);
        GLES20.glClearColor(255f, 255f, 255f, 0f);
        GLES20.glEnable(GL10.GL_CULL_FACE);
        GLES20.glEnable(GL10.GL_DEPTH_TEST);
        if (this.externalPass == null) {
            this.externalPass = new ExternalPass(this.context);
        }
        this.externalPass.init();
        if (this.compositor == null) {
            this.compositor = new TransitionFilter(this.context);
        }
        this.compositor.init();

        if (this.passes == null) {
            // Six passes give the blur loop in onDrawFrame passes.length / 2 = 3 pairs.
            this.passes = new HalfGaussianBlurFilter[6];
            for (int i = 0; i < this.passes.length; i++) {
                this.passes[i] = new HalfGaussianBlurFilter(this.context);
            }
        }
        for (int i = 0; i < this.passes.length; i++) {
            this.passes[i].init();
        }

        if (this.drawPass == null) {
            this.drawPass = new GlPass(this.context);
        }
        this.drawPass.init();

        // If texture creation returns -1, surfaceTexture is null and the listener is given
        // null.
        if (this.surfaceTexture != null) {
            // The earlier SurfaceTexture is released so that only the one built on the new texture
            // name delivers frame callbacks.
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        this.textureId = GlUtil.createExternalTexture();
        if (this.textureId != -1) {
            this.surfaceTexture = new SurfaceTexture(this.textureId);
            this.surfaceTexture.setOnFrameAvailableListener(this);
        }
        this.surfaceListener.onSurfaceUpdated(this.surfaceTexture);
    }

    public void setFilter(FilterInfo filterInfo) {
        if (this.scalable == null) {
            this.scalable = new ScalableContainer();
        }

        // The container object is made on the caller's thread, but binding and sizing are queued
        // to the GL thread. The runnable re-checks for null because releaseScalable can clear the
        // field before it runs, and releaseScalable drops the container again if it ends up with
        // no items.
        this.glView.queueEvent(new Runnable() {

            @Override
            public void run() {
                if (TransitionRenderer.this.scalable == null) {
                    return;
                }
                TransitionRenderer.this.scalable.bindRenderer(TransitionRenderer.this.context, filterInfo);
                TransitionRenderer.this.scalable.setZoomPercent(TransitionRenderer.this.opacity);
                TransitionRenderer.this.resizeAll();
                TransitionRenderer.this.releaseScalable();
            }
        });
        this.glView.requestRender();
    }

    public void resizeAll() {
        // Every stage is null-checked, so a call before onSurfaceCreated or after releaseScalable
        // just skips the missing stages; all take the surface size.
        if (this.scalable != null) {
            this.scalable.setSize(this.width, this.height);
            this.scalable.updateSize(this.width, this.height);
            this.scalable.resizeBuffers(this.width, this.height);
        }
        if (this.externalPass != null) {
            this.externalPass.setSize(this.width, this.height);
            this.externalPass.setFrameSize(this.width, this.height);
        }
        if (this.compositor != null){
            this.compositor.setSize(this.width, this.height);
            this.compositor.updateSize(this.width, this.height);
            this.compositor.resizeBuffers(this.width, this.height);
        }
        if (this.passes != null) {
            for (int i = 0; i < this.passes.length; i++) {
                this.passes[i].setSize(this.width, this.height);
                this.passes[i].updateSize(this.width, this.height);
                this.passes[i].resizeBuffers(this.width, this.height);
            }
        }
        if (this.drawPass != null) {
            this.drawPass.setSize(this.width, this.height);
            this.drawPass.updateSize(this.width, this.height);
            this.drawPass.resizeBuffers(this.width, this.height);
        }
    }

    public final Viewport computeViewport(Snapshot snap) {
        int canvasW = this.width;
        int canvasH = this.height;
        int imageW = snap.width;
        float targetRatio = snap.ratio;
        // innerW starts as the canvas height left after imageW. For rotations other than 90 and
        // 270 that value becomes the inner height and the full canvas width the inner width.
        // Example: a 1080x1920 canvas with imageW 320 and NORMAL rotation gives inner 1080x1600,
        // innerRatio 0.675.
        int innerW = canvasH - imageW;
        int innerH;
        if (this.rotation != Rotation.ROTATION_270 && this.rotation != Rotation.ROTATION_90) {
            innerH = innerW;
            innerW = canvasW;
        } else {
            innerH = canvasW;
        }
        float innerRatio = (float) innerW / innerH;
        int scaledW = innerW;
        int scaledH = innerH;
        // A wider target fills the inner width and a narrower one fills the height. With target
        // 0.75 > 0.675: scaledW 1080, scaledH (int)(1080/0.75) = 1440, then offsetY = (1600 -
        // 1440) / 2 = 80.
        if (0.0f == (targetRatio - innerRatio)) {
            scaledW = innerW;
            scaledH = innerH;
        } else if (0.0f < (targetRatio - innerRatio)) {
            scaledW = innerW;
            scaledH = (int) (innerW / targetRatio);
        } else {
            scaledW = (int) (innerH * targetRatio);
            scaledH = innerH;
        }
        int cropW = snap.sourceWidth;
        int cropH = snap.sourceHeight;
        // Non-positive source sizes fall back to the fitted size; a landscape inner box then swaps
        // the source width and height.
        if (cropW <= 0 || cropH <= 0) {
            cropW = scaledW;
            cropH = scaledH;
        }
        if (innerH < innerW) {
            int tmp = cropW;
            cropW = cropH;
            cropH = tmp;
        }
        int offsetX = (innerW - scaledW) / 2;
        int offsetY = (innerH - scaledH) / 2;
        float scaleY = (float) cropH / (float) cropW;
        float cropTop = 0.0f;
        float scaleX = 1.0f;
        float cropRight = 0.0f;
        float scaleZ = 1.0f;
        // Exact float comparison decides the crop. Continuing with source 1920x1080: 1080/1920 =
        // 0.5625 < 0.75, adjustedH = 1920*1080/1080 = 1920, factor = 0.5*|1440 - 1920| / 1920 =
        // 0.125, so scaleZ is 0.875 and cropRight is 0.125.
        if (scaleY != targetRatio) {
            if (scaleY < targetRatio) {
                int adjustedH = (cropW * scaledW) / cropH;
                float scaleFactor = (0.5f * Math.abs(scaledH - adjustedH)) / adjustedH;
                scaleZ = 1.0f - scaleFactor;
                cropRight = scaleFactor;
            } else {
                int adjustedW = (cropH * scaledH) / cropW;
                float scaleFactor = (0.5f * Math.abs(scaledW - adjustedW)) / adjustedW;
                scaleX = 1.0f - scaleFactor;
                cropTop = scaleFactor;
            }
        }
        // The local names differ from the Viewport fields: cropTop goes to cropX, cropRight to
        // cropY and scaleZ to scaleY.
        Viewport vp = new Viewport();
        vp.width = canvasW;
        vp.height = canvasH;
        vp.x = offsetX;
        vp.y = offsetY;
        vp.imageWidth = imageW;
        vp.cropX = cropTop;
        vp.scaleX = scaleX;
        vp.cropY = cropRight;
        vp.scaleY = scaleZ;
        return vp;
    }

    /**
     * Needs scalable to be non-null. Only an empty container is released; nulling it and resizing
     * makes onDrawFrame pass the live frame straight to the compositor.
     */
    public final void releaseScalable() {
        if (this.scalable.getItems().isEmpty() && this.scalable.getItems().size() == 0) {
            this.scalable.release();
            this.scalable = null;
            resizeAll();
        }
    }

    /**
     * Called from onDrawFrame, on the GL thread, once transition progress reaches 1 and after the
     * transition flags are cleared.
     */
    public interface FinishListener {
        void onFinished();
    }

    public final int lerpInt(int start, int end, float percent) {
        // The cast truncates toward zero; for example, start 0, end 3 and percent 0.5 give 1.
        return (int) ((1.0f - percent) * start + percent * end);
    }

    public final float lerpFloat(float start, float end, float percent) {
        return ((1.0f - percent) * start) + (percent * end);
    }

    public class Snapshot {
        /**
         * -1 marks an unset value; a new renderer's currentRect holds these until the first
         * setSourceRect.
         */
        public float ratio = -1f;
        public int width = -1;
        public int originX = -1;
        public int originY = -1;
        public int sourceWidth = -1;
        public int sourceHeight = -1;

        public Snapshot copy() {
            Snapshot duplicate = new Snapshot();
            duplicate.ratio = ratio;
            duplicate.width = width;
            duplicate.originX = originX;
            duplicate.originY = originY;
            duplicate.sourceWidth = sourceWidth;
            duplicate.sourceHeight = sourceHeight;
            return duplicate;
        }
    }

    /**
     * The defaults describe no offset and no crop: offsets and crops 0, scales 1.
     */
    public class Viewport {
        public int width = 0;
        public int height = 0;
        public int x = 0;
        public int y = 0;
        public int imageWidth = 0;
        public float cropX = 0f;
        public float scaleX = 1f;
        public float cropY = 0f;
        public float scaleY = 1f;
    }

}
