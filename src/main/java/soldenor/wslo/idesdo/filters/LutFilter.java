/*
 * setLutData copies raw RGB bytes into a direct buffer, works out the cube edge and marks the data
 * ready. render binds the input as a 2D texture on unit 0 and the table as a 3D texture on unit 1.
 * It then uploads any pending table data into that bound 3D texture and draws one quad with
 * premultiplied-alpha blending. The dataReady flag makes each new table upload once rather than on
 * every frame. initOtherParams must create the 3D texture before the first render, unless callers
 * pass their own id in texID[1].
 */
package soldenor.wslo.idesdo.filters;

import android.opengl.GLES31;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.editor.gl.utils.gles.TextureUtils;

/**
 * 使用一个字节数组作为三维颜色查找表，由 {@link #setLutData(byte[])} 设置。
 */
public class LutFilter extends OneInputFilter {

    /**
     * Uploads to whatever texture is bound to GL_TEXTURE_3D on the active unit, so it must be
     * called after that bind, as render does. It then clears dataReady so later frames skip the
     * upload.
     */
    public void uploadTextureData(int texID) {
        if (isDataReady()) {
            // Alignment is set to 1 because each row is size * 3 bytes, which need not be a
            // multiple of 4; the value 4 is restored right after.
            android.opengl.GLES31.glPixelStorei(android.opengl.GLES31.GL_UNPACK_ALIGNMENT, 1);
            android.opengl.GLES31.glTexImage3D(
                    android.opengl.GLES31.GL_TEXTURE_3D, 0, android.opengl.GLES31.GL_RGB,
                    getLutSize(), getLutSize(), getLutSize(),
                    0, android.opengl.GLES31.GL_RGB,
                    android.opengl.GLES31.GL_UNSIGNED_BYTE, getLutBuffer());
            android.opengl.GLES31.glPixelStorei(android.opengl.GLES31.GL_UNPACK_ALIGNMENT, 4);
            setDataReady(false);
        }
    }

    public ByteBuffer lutBuffer;

    public void setLutBuffer(ByteBuffer byteBuffer) {
        this.lutBuffer = byteBuffer;
    }
    public byte[] lutBytes;
    public ByteBuffer getLutBuffer() {
        return this.lutBuffer;
    }

    public boolean dataReady = true;

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    public boolean isDataReady() {
        return this.dataReady;
    }

    /**
     * A null array only clears lutBytes; size, buffer and dataReady keep their values.
     */
    public void setLutData(byte[] byteArr) {
        this.lutBytes = byteArr;
        byte[] byteArr2 = this.lutBytes;
        if (byteArr2 != null) {
            // For example, a table with an edge of 17 has 17 * 17 * 17 * 3 = 14739 bytes. 14739 /
            // 3 = 4913, and its cube root gives a size of 17.
            int length = byteArr2.length;
            // Edge length of the cube: the data holds size^3 RGB triples.
            setLutSize((int) Math.cbrt((double) (length / 3)));
            setLutBuffer(ByteBuffer.allocateDirect(length * 4).order(ByteOrder.nativeOrder()));
            ByteBuffer lutBuffer = getLutBuffer();
            if (lutBuffer != null) {
                lutBuffer.put(this.lutBytes);
            }
            ByteBuffer lutBuffer2 = getLutBuffer();
            if (lutBuffer2 != null) {
                // Rewinds after the put so GL reads the table from its first byte.
                lutBuffer2.position(0);
            }
            // Marks the new table for upload at the next render.
            setDataReady(true);
        }
    }
    public int intensityHandle = -1;

    public float intensity = 1.0f;

    public final void setIntensity(float f) {
        this.intensity = f;
    }

    /**
     * Does not call the base version, so only these three locations are resolved for this filter.
     */
    @Override
    public void resolveUniformLocations() {
        setTexLocation(getUniformLocation("uTexture0"));
        setTexture1Handle(getUniformLocation("uTexture1"));
        this.intensityHandle = getUniformLocation("uIntensity");
    }

    public void setTexture1Handle(int i) {
    }

    public void setTexCoordHandle(int i) {
    }

    @Override
    public void applyFlipUniforms() {
        super.applyFlipUniforms();
        ShaderFilter.setUniform1f$default(this, this.intensityHandle, intensity, null, 4, null);
    }

    @Override
    public void initOtherParams() {
        super.initOtherParams();
        // Creates the 3D texture only when the id is negative, so repeated calls keep the same
        // texture.
        if (getTexture1Id() < 0) {
            setTexture1Id(TextureUtils.INSTANCE.createTexture3D());
            if (isDebugMode()) {
                Log.d(getLogTag(), getLogTag() + " " + getSimpleName() + " initTexture mTexID1: " + getTexture1Id());
            }
        }
    }

    @Override
    public void initBuffers() {
        super.initBuffers();
    }

    @Override
    public void initPositionLocation() {
        super.initPositionLocation();
        setTexCoordHandle(getAttribLocation("aTextureCoord1"));
    }

    public int mTexID = -1;


    public int getTexture1Id() {
        return this.mTexID;
    }


    public void setTexture1Id(int i) {
        this.mTexID = i;
    }

    @Override
    public void render(int[] texID, int textureId, int id) {


        // The textureId argument is bound as the framebuffer when it is positive and unbound at
        // the end. Otherwise drawing goes to whatever framebuffer is already bound.
        if (textureId > 0)
            GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, textureId);

        if (!getProgramReady()) {
            return;
        }

        // Switch on our internal texture program.
        GLES31.glUseProgram(getProgram());

        ShaderFilter.check$default(this, "16", false, 2, null);

        // Make the mix of alpha and colors easy to blend.
        GLES31.glEnable(GLES31.GL_BLEND);

        ShaderFilter.check$default(this, "28", false, 2, null);


        // Source colors are taken as already multiplied by alpha.
        GLES31.glBlendFunc(GLES31.GL_ONE, GLES31.GL_ONE_MINUS_SRC_ALPHA);

        ShaderFilter.check$default(this, "30", false, 2, null);


        // Texture unit 0 for the external input texture.
        GLES31.glActiveTexture(GLES31.GL_TEXTURE0);

        ShaderFilter.check$default(this, "200", false, 2, null);


        // If provided, use our input texture, otherwise the default one.
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, (texID[0] > 0) ? texID[0] : getTextureId());


        ShaderFilter.check$default(this, "201", false, 2, null);

        // Connect the sampler to the texture unit.
        int sHandle = getUniformLocation("uTexture0");
        setUniform1iWithId(sHandle, 0, 202);

        GLES31.glActiveTexture(GLES31.GL_TEXTURE1);

        ShaderFilter.check$default(this, "200", false, 2, null);
        // texture 1

        int calcID = (texID.length >= 2) ? texID[1] : this.getTexture1Id();
        GLES31.glBindTexture(GLES31.GL_TEXTURE_3D, calcID); //GL_TEXTURE_3D 참고

        ShaderFilter.check$default(this, "201", false, 2, null);

        sHandle = getUniformLocation("uTexture1");
        setUniform1iWithId(sHandle, 1, 202);
        // Runs while calcID is bound to GL_TEXTURE_3D on unit 1, so new table data lands in that
        // texture.
        uploadTextureData(calcID);
        ShaderFilter.setUniform1i$default(this, getUniformLocation("uLoadFinished"), 1, null, 4, null); //만든 uniform에 로딩 끝났음을 전송한다.
        ShaderFilter.setUniform1i$default(this, getUniformLocation("uStatus"), 0, null, 4, null);

        // Uniform values apply to the program in use, so this call has to come after glUseProgram
        // above.
        applyFlipUniforms();
        setVertexAttrib(true, getPositionLocation(), getVertexBuffer(), "36");
        setVertexAttrib(true, getTexCoordLocation(), getTextureCoordBuffer(), "380");
        // Six indices draw the quad as two triangles.
        GLES31.glDrawElements(GLES31.GL_TRIANGLES, 6, GLES31.GL_UNSIGNED_SHORT, getIndexBuffer());

        ShaderFilter.check$default(this, "39", false, 2, null);


        // Disconnect the vertex positions.
        GLES31.glDisableVertexAttribArray(getPositionLocation());

        ShaderFilter.check$default(this, "50", false, 2, null);

        // Disconnect texture coordinates.
        GLES31.glDisableVertexAttribArray(getTexCoordLocation());

        ShaderFilter.check$default(this, "51", false, 2, null);

        // Restore program defaults.

        GLES31.glDisable(GLES31.GL_BLEND);

        ShaderFilter.check$default(this, "55", false, 2, null);

        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, 0);

        ShaderFilter.check$default(this, "60", false, 2, null);

        GLES31.glUseProgram(0);

        ShaderFilter.check$default(this, "65", false, 2, null);


        if (textureId > 0)
            GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);

    }

    @Override
    public String getSimpleName() {
        return this.className;
    }

    @Override
    public String getInputName() {
        return this.effectName;
    }

    public String className = LutFilter.class.getSimpleName();

    public String effectName = "LUT3D";

    /**
     * Edge length used for the upload. It is 8 until setLutData works it out from the data.
     */
    public int lutSize = 8;

    public int getLutSize() {
        return lutSize;
    }

    public void setLutSize(int size) {
        lutSize = size;
    }
}
