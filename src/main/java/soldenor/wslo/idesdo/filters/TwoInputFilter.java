/*
 * Draws one quad that samples two 2D textures. The first is on unit 0, taken from the caller or
 * the base texture. The second is on unit 1, taken from the caller or from a texture this filter
 * creates in initOtherParams and deletes in onReleaseShader. The second texture has its own
 * coordinate attribute, aTextureCoord1, fed from a fixed buffer. initBuffers must fill that
 * buffer, and initOtherParams must create the texture, before render uses them.
 */
package soldenor.wslo.idesdo.filters;

import android.opengl.GLES31;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.editor.gl.utils.gles.TextureUtils;

/**
 * 输入2个纹理
 */
public class TwoInputFilter extends OneInputFilter {
    /**
     * Uses getClass() rather than a class literal, so a subclass reports its own name.
     */
    public String className=getClass().getSimpleName();
    @Override
    public String getSimpleName(){
        return  className;
    }
    public String effectName="TwoInput";


    @Override
    public String getInputName(){
        return effectName;

    }
    @Override
    public void initBuffers() {
        super.initBuffers();
        // Fills the second coordinate buffer from texCoords and rewinds it so draws read from the
        // start.
        getTexCoordBuffer().put(getTexCoords());
        getTexCoordBuffer().position(0);
    }
    public int texCoord1Handle=-1;
    public int getTexCoord1Handle() {
        return texCoord1Handle;
    }

    public void setTexCoord1Handle(int value) {
        texCoord1Handle = value;
    }
    /**
     * 32 bytes hold 8 floats: one (s, t) pair for each of the four vertices in texCoords.
     */
    public FloatBuffer texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    public FloatBuffer getTexCoordBuffer() {
        return texCoordBuffer;
    }

    /**
     * Coordinates covering the whole texture, one (s, t) pair per vertex.
     */
    public float[] texCoords = new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f};

    public float[] getTexCoords() {
        return texCoords;
    }


    @Override
    public void initOtherParams() {
        super.initOtherParams();
        // A negative id means there is no texture yet. A texture is created only then, so repeated
        // calls keep the same one.
        if (getTexture1Id() < 0) {
            setTexture1Id(TextureUtils.INSTANCE.createTexture2D());
            if (isDebugMode()) {
                Log.d(getLogTag(), getLogTag() + " " + getSimpleName() + " initTexture mTexID1: " + getTexture1Id());
            }
        }
    }

    public int texture1Id = -1;
    public int getTexture1Id() {
        return texture1Id;
    }
    public void setTexture1Id(int texId) {
        texture1Id = texId;
    }
    @Override
    public void onReleaseShader() {
        // Always call the base version first.
        super.onReleaseShader();
       // Resetting the id to -1 afterwards lets initOtherParams create a fresh texture if the
       // filter is set up again.
       TextureUtils.INSTANCE.deleteTexture(this.getTexture1Id());
        this.setTexture1Id(-1);
    }
    @Override
    public void initPositionLocation() {
        super.initPositionLocation();
        // Looks up aTextureCoord1 for the second texture's coordinates; render feeds it from
        // texCoordBuffer.
        setTexCoord1Handle(getAttribLocation("aTextureCoord1"));
    }
    @Override
    public void render(int[] tex, int fbo, int cubeIndex) {  //두개 들어간다
        // When positive, fbo is bound for the draw and unbound at the end. Otherwise the current
        // framebuffer is used.
        if (fbo > 0) {
            GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, fbo);
        }
        if (!getProgramReady()) {
            return;
        }
                GLES31.glUseProgram(getProgram());
                ShaderFilter.check$default(this, "16", false, 2, null);
                GLES31.glEnable(GLES31.GL_BLEND);
                ShaderFilter.check$default(this, "28", false, 2, null);
                // The same premultiplied-alpha
                // blending as LutFilter.
                GLES31.glBlendFunc(GLES31.GL_ONE, GLES31.GL_ONE_MINUS_SRC_ALPHA);
                ShaderFilter.check$default(this, "30", false, 2, null);
                GLES31.glActiveTexture(GLES31.GL_TEXTURE0);
                ShaderFilter.check$default(this, "200", false, 2, null);
                GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, tex[0] > 0 ? tex[0] : getTextureId());
                ShaderFilter.check$default(this, "201", false, 2, null);
                int handle = getUniformLocation("uTexture0");
                setUniform1iWithId(handle, 0, 202);

        // texture 1
                GLES31.glActiveTexture(GLES31.GL_TEXTURE1);
        ShaderFilter.check$default(this, "200", false, 2, null);
        // A second id from the caller is used as given, without the > 0 check that tex[0] gets.
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, (tex.length >= 2) ? tex[1] : getTexture1Id());
                ShaderFilter.check$default(this, "201", false, 2, null);
                handle = getUniformLocation("uTexture1");
                setUniform1iWithId(handle, 1, 202);
                applyFlipUniforms();

                setVertexAttrib(true, getPositionLocation(), getVertexBuffer(), "36");
                setVertexAttrib(true, getTexCoordLocation(), getTextureCoordBuffer(), "380");
                // This third attribute carries the second texture's coordinates. It is disabled
                // again after the draw, along with the other two.
                setVertexAttrib(true, getTexCoord1Handle(), getTexCoordBuffer(), "381");
                GLES31.glDrawElements(GLES31.GL_TRIANGLES, 6, GLES31.GL_UNSIGNED_SHORT, getIndexBuffer());
                ShaderFilter.check$default(this, "39", false, 2, null);
                GLES31.glDisableVertexAttribArray(getPositionLocation());
                ShaderFilter.check$default(this, "50", false, 2, null);
                GLES31.glDisableVertexAttribArray(getTexCoordLocation());
                ShaderFilter.check$default(this, "51", false, 2, null);
               GLES31.glDisableVertexAttribArray(getTexCoord1Handle());
                check("52", true);
                GLES31.glDisable(GLES31.GL_BLEND);
                ShaderFilter.check$default(this, "55", false, 2, null);
               GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, 0);
                ShaderFilter.check$default(this, "60", false, 2, null);
                GLES31.glUseProgram(0);
                ShaderFilter.check$default(this, "65", false, 2, null);
        if (fbo > 0) {
            GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void applyFlipUniforms() { }

    @Override
    public void resolveUniformLocations() {
        // Does not call the base version, so only the two sampler locations are looked up here.
        int handle = getUniformLocation("uTexture0");
        setTexLocation(handle);
        handle = getUniformLocation("uTexture1");
        setTexture1Handle(handle);
    }

    public void setTexture1Handle(int handle) {
    }
}
