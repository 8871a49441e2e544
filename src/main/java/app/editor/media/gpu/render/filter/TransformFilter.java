/*
 * A GL filter that sends view size, gaps, bottom padding, a crop rectangle, a corner radius and a
 * transition flag to the shader pair taken from TextureSet. onInit looks up the uniform locations
 * once the base class has built the program. updateUniforms then uploads the current field values,
 * so the setters only store values that take effect on the next upload. progress is stored and
 * returned but never sent to the shader.
 */
package app.editor.media.gpu.render.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import app.editor.media.gpu.render.filter.base.BaseFilter;

public final class TransformFilter extends BaseFilter {
    public float cropLeft;
    /**
     * Crop bounds start at 0..1 on both axes: left 0, right 1, bottom 0, top 1.
     */
    public float cropRight = 1.0f;
    public float cropTop = 1.0f;
    public float cropBottom;
    public float progress = 1.0f;
    public int viewWidth;
    public int viewHeight;
    public int gapX;
    public int gapY;
    public int bottomPadding;
    /**
     * Uploaded as an int flag; it starts at 1.
     */
    public int inTransition = 1;
    /**
     * Recomputed on every updateUniforms, so a value written directly is overwritten before
     * upload.
     */
    public int radius;
    public boolean debug;
    /**
     * Each location starts at -1 until onInit runs. GL ignores a glUniform call at location -1, so
     * uploads made before init, or for a name the shader lacks, have no effect.
     */
    public int viewWidthLocation = -1;
    public int viewHeightLocation = -1;
    public int gapXLocation = -1;
    public int gapYLocation = -1;
    public int cropLeftLocation = -1;
    public int cropRightLocation = -1;
    public int cropBottomLocation = -1;
    public int cropTopLocation = -1;
    public int bottomPaddingLocation = -1;
    public int inTransitionLocation = -1;
    public int radiusLocation = -1;

    public TransformFilter(Context context) {
        super("TransformB", TextureSet.Companion.getVertexShader(), TextureSet.Companion.getFragmentShader());
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    @Override
    public void destroyFramebuffers() {
        if (this.debug) {
            Log.e("mlorne", "mlorne Transform destroyFramebuffers");
        }

        super.destroyFramebuffers();
    }

    @Override
    public void onInit() {
        // The base init must run first so that getProgram returns the linked program these lookups
        // query.
        super.onInit();
        this.viewWidthLocation = GLES20.glGetUniformLocation(this.getProgram(), "uViewWidth");
        this.viewHeightLocation = GLES20.glGetUniformLocation(this.getProgram(), "uViewHeight");
        this.gapXLocation = GLES20.glGetUniformLocation(this.getProgram(), "uGapX");
        this.gapYLocation = GLES20.glGetUniformLocation(this.getProgram(), "uGapY");
        this.bottomPaddingLocation = GLES20.glGetUniformLocation(this.getProgram(), "uBottomPadding");
        this.cropLeftLocation = GLES20.glGetUniformLocation(this.getProgram(), "uCropLeft");
        this.cropRightLocation = GLES20.glGetUniformLocation(this.getProgram(), "uCropRight");
        this.cropBottomLocation = GLES20.glGetUniformLocation(this.getProgram(), "uCropBottom");
        this.cropTopLocation = GLES20.glGetUniformLocation(this.getProgram(), "uCropTop");
        GLES20.glGetUniformLocation(this.getProgram(), "uTranslateX");
        GLES20.glGetUniformLocation(this.getProgram(), "uTranslateX");
        GLES20.glGetUniformLocation(this.getProgram(), "uTranslateY");
        GLES20.glGetUniformLocation(this.getProgram(), "uOffsetX");
        GLES20.glGetUniformLocation(this.getProgram(), "uOffsetY");
        this.inTransitionLocation = GLES20.glGetUniformLocation(this.getProgram(), "uInTransition");
        this.radiusLocation = GLES20.glGetUniformLocation(this.getProgram(), "uRadius");
    }

    @Override
    public void updateUniforms() {
        // Sizes, gaps and padding go up as ints and the crop bounds as floats, so the shader's
        // uniform types must match.
        GLES20.glUniform1i(this.viewWidthLocation, this.viewWidth);
        GLES20.glUniform1i(this.viewHeightLocation, this.viewHeight);
        GLES20.glUniform1i(this.gapXLocation, this.gapX);
        GLES20.glUniform1i(this.gapYLocation, this.gapY);
        GLES20.glUniform1i(this.bottomPaddingLocation, this.bottomPadding);
        GLES20.glUniform1f(this.cropLeftLocation, this.cropLeft);
        GLES20.glUniform1f(this.cropRightLocation, this.cropRight);
        GLES20.glUniform1f(this.cropBottomLocation, this.cropBottom);
        GLES20.glUniform1f(this.cropTopLocation, this.cropTop);
        // Corner radius is 5% of the view width, only when a bottom padding is set
        this.radius = this.bottomPadding == 0 ? 0 : (int) (0.05F * (float) this.viewWidth);
        // For example, a viewWidth of 1080 with nonzero padding gives 54. The cast truncates, so a
        // width of 1079 gives 53 rather than 53.95.
        GLES20.glUniform1i(this.radiusLocation, this.radius);

        GLES20.glUniform1i(this.inTransitionLocation, this.inTransition);
    }

    /**
     * Only a stored value; updateUniforms never reads it.
     */
    public final float getProgress() {
        return this.progress;
    }

    public final void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public final void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }


    public final void setGapX(int gapX) {
        this.gapX = gapX;
    }

    public final void setGapY(int gapY) {
        this.gapY = gapY;
    }

    public final void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public final void setCropLeft(float cropLeft) {
        this.cropLeft = cropLeft;
    }

    public final void setCropRight(float cropRight) {
        this.cropRight = cropRight;
    }

    public final void setCropBottom(float cropBottom) {
        this.cropBottom = cropBottom;
    }

    public final void setCropTop(float cropTop) {
        this.cropTop = cropTop;
    }

    public final void setInTransition(int inTransition) {
        this.inTransition = inTransition;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
    }
}
