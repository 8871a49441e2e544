/*
 * Applies a 3D colour lookup table to the image through an OpenGL ES 3.0 program, blended by an
 * intensity uniform. The table bytes come from filterInfo.data or, when that is null, are parsed
 * from filterInfo.filePath on a background task. onInit looks up the uniforms and onInitialized
 * pushes intensity and status. Each onDrawArraysPre creates the texture if needed, uploads the
 * bytes once they exist and binds the texture on unit 3. destroy deletes the texture and sets the
 * upload to happen again.
 */
package app.media.image.effect.render.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLES30;

import bolts.Task;

import app.media.image.effect.render.filter.base.BaseFilter;
import app.editor.photo.edit.common.gl.GlUtil;

import java.io.File;
import java.util.concurrent.Callable;

public class LutFilter extends BaseFilter {
    public FilterInfo filterInfo;
    /**
     * -1 means there is no texture yet; any value at or below zero makes the next draw create one.
     */
    public int textureId = -1;
    public int lutTextureLocation;
    public int percentLocation;
    public boolean needsUpload = true;
    public float intensity = 0.7f;
    /**
     * Sent to the shader as uLoadFinished: -1 until the table has been uploaded, then 1.
     */
    public int uploadState = -1;
    public int loadFinishedLocation = -1;
    public int status = 0;
    public int statusLocation = -1;
   
    public static final String vertexShaderSource(){
        return "#version 300 es\nin vec4 position;\nin vec4 inputTextureCoordinate;\n \nout vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
    }
    
    public LutFilter(Context context, FilterInfo filterInfo) {
        super(filterInfo.name, vertexShaderSource(), ShaderSources.instance.getLutFragmentShader());
        this.filterInfo = filterInfo;
        if(filterInfo.data == null) {
            // load the LUT bytes in the background; they are uploaded on a later draw
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() {
                    byte[] data=LutParser.load(new File(LutFilter.this.filterInfo.filePath)).data;
                    LutFilter.this.filterInfo.data = data;
                    return null;
                }
            });
        }
    }

    @Override
    public void setIntensity(float intensity) {
        // Clamps to the range 0 to 1, so 1.4 is stored and sent as 1.
        if (intensity < 0) intensity = 0;
        else if (intensity > 1) intensity = 1;
        this.intensity = intensity;
        setFloat(percentLocation, intensity);
    }

    @Override
    public void destroy() {
        super.destroy();
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = -1;
        // Setting needsUpload again lets the same filter recreate and refill its texture on a
        // later draw.
        needsUpload = true;
    }

    @Override
    public void onInit() {
        super.onInit();
        lutTextureLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTextureC");
        percentLocation = GLES20.glGetUniformLocation(getProgram(), "percent");
        loadFinishedLocation = GLES20.glGetUniformLocation(getProgram(), "uLoadFinished");
        statusLocation = GLES20.glGetUniformLocation(getProgram(), "uStatus");
    }

    @Override
    public void onDrawArraysPre() {
        if (textureId <= 0) {
            textureId = GlUtil.createTexture3D();
        }
        // Unit 3 is made active before the upload and the bind so both act on it, matching the
        // sampler value 3 set below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        if (needsUpload && filterInfo.data != null) {
            GlUtil.uploadTexture3D(textureId, filterInfo.data);
            needsUpload = false;
            uploadState = 1;
        }
        GLES20.glBindTexture(GLES30.GL_TEXTURE_3D, textureId);
        GLES20.glUniform1i(lutTextureLocation, 3);
        GLES20.glUniform1i(loadFinishedLocation, uploadState);
        GLES20.glUniform1i(statusLocation, status);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setIntensity(intensity);
        GLES20.glUniform1i(statusLocation, status);
    }
}
