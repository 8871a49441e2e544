/*
 * Draws one input texture onto a quad with a shader program supplied by ShaderFilter, optionally
 * into a given frame buffer. Setup adds a texture-coordinate buffer, the aTextureCoord0 attribute
 * and uTexture0 sampler locations, and a fallback texture created on demand; release deletes that
 * texture. During render the program is bound and the chosen texture goes to unit 0.
 * applyFlipUniforms then lets subclasses upload their own uniforms before the vertex and
 * coordinate attributes are set and six indices are drawn. Afterwards the attributes, blending,
 * texture, program and any bound frame buffer are reset.
 */
package soldenor.wslo.idesdo.filters;

import android.opengl.GLES31;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.editor.gl.utils.gles.TextureUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

//1个图片输入OneInputFilter
public class OneInputFilter extends ShaderFilter {

    /**
     * Taken from getClass(), so it holds the runtime subclass name. Subclasses that declare their
     * own className field return that field from getSimpleName instead.
     */
    public String className = getClass().getSimpleName();
    public String filterName = "OneInput";

    public String logTag = "devuser";

    @Override
    public String getSimpleName(){
        return className;
    }
    @Override
    public String getInputName(){
        return filterName;
    }
    @Override
    public String getLogTag(){
        return logTag;
    }

    /**
     * -1 marks that there is no texture. initOtherParams only creates one while the id is
     * negative, and onReleaseShader sets it back to -1 after deleting it.
     */
    public int textureId = -1; //当前被显示的纹理

    public int getTextureId(){
        return textureId;
    }

    public void setTextureId(int value){
        textureId = value;
    }

    public int texCoordLocation = -1; //着色器中 aTextureCoord0 的位置
    public int texLocation = -1;
    //OpenGL通过纹理坐标来定义图形如何贴图，纹理坐标值为顶点提供了对应的纹理值
    //纹理坐标顶点等数据必须以浮点缓冲区格式传送到OpenGL
    public float[] textureCoords = new float[]{
            0.0F,  0.0F,
            1.0F,  0.0F,
            0.0F,  1.0F,
            1.0F,  1.0F
    };

    /**
     * 32 bytes hold 8 floats of 4 bytes each, the four (s, t) pairs. This buffer starts
     * zero-filled until initBuffers or setTextureCoords replaces it with a filled one.
     */
    public FloatBuffer textureCoordBuffer = ByteBuffer.allocateDirect(32).order(
            ByteOrder.nativeOrder()).asFloatBuffer();

    public FloatBuffer getTextureCoordBuffer(){
        return textureCoordBuffer;
    }

    public void setTextureCoordBuffer(FloatBuffer value){
        textureCoordBuffer = value;
    }

    public float[] getTextureCoords() {
        return textureCoords;
    }


    public int getTexCoordLocation() {
        return texCoordLocation;
    }

    public void setTexCoordLocation(int location){
        texCoordLocation = location;
    }

    public int getTexLocation(){
        return texLocation;
    }

    public void setTexLocation(int location){
        texLocation = location;
    }

    /**
     * Set the texture coordinates.
     * The texture coordinates are ignored if the length is smaller or greater than 8.
     */
    public void setTextureCoords(float[] value){
        // Any other length is ignored and the previous coordinates stay. The array is cloned so
        // later edits to the caller's array do not reach this filter; the size is 8 floats × 32
        // bits / 8 = 32 bytes.
        if (8 == value.length) {
            this.textureCoords = value.clone();
            setTextureCoordBuffer(
                    ByteBuffer.allocateDirect((this.textureCoords.length * Float.SIZE) / 8).order(
                            ByteOrder.nativeOrder()).asFloatBuffer()
            );
            getTextureCoordBuffer().put(this.textureCoords);
            // put leaves the position at 8, so the buffer is rewound for GL to read from the first
            // coordinate.
            getTextureCoordBuffer().position(0);
        }
    }


    @Override
    public void initBuffers(){
        super.initBuffers();
        setTextureCoordBuffer(
                ByteBuffer.allocateDirect(32).order(
                        ByteOrder.nativeOrder()).asFloatBuffer());
        // Refills from the current textureCoords, so coordinates set earlier through
        // setTextureCoords survive a re-init.
        getTextureCoordBuffer().put(this.getTextureCoords());
        getTextureCoordBuffer().position(0);
    }


    @Override
    public void initPositionLocation(){
        super.initPositionLocation();
        setTexCoordLocation(getAttribLocation("aTextureCoord0"));
    }//INITIALIZE

    @Override
    public void resolveUniformLocations(){
        super.resolveUniformLocations();
        setTexLocation(getUniformLocation("uTexture0"));
    }//INITIALIZE


    public void onBindTexture(int value){}


    @Override
    public void initOtherParams(){
        // A texture is only created when none exists, so repeated initialisation keeps the same
        // id.
        if(getTextureId() < 0){
            TextureUtils textureUtils = TextureUtils.INSTANCE;
            int tex = textureUtils.createTexture2D();
            setTextureId(tex);

            if(isDebugMode()){
                String tag = this.getLogTag();
                String prefix = this.getLogTag() + " " + this.getSimpleName();
                String methodName = this.getMethodName();
                Log.d(tag, prefix + " " + methodName + " initTexture mTexID0: " + this.getTextureId());
            }
        }
    }


    @Override
    public void onReleaseShader(){
        TextureUtils textureUtils = TextureUtils.INSTANCE;
        int currentTextureId = this.getTextureId();
        textureUtils.deleteTexture(currentTextureId);
        this.setTextureId(-1);
    }


    @Override
    public void render(int[] inputTexID, final int framebuffer, int option){

        if(framebuffer > 0){             //framebuffer 为0时，就没必要设置 framebuffer 了。
            runGlCall(new Function0<Unit>(){
                @Override
                public Unit invoke(){
                    GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, framebuffer);
                    return Unit.INSTANCE;
                }
            }, 111);
        }

        // When the program is not ready nothing is drawn; at most a debug log is written.
        if(!this.getProgramReady()){
            if(this.isDebugMode()){
                Log.e("devuser", "devuser2 " + this.getClass().getName() + " shader is not ok");
            }
        } else{
            runGlCall(new Function0<Unit>(){
                @Override
                public Unit invoke(){
                    GLES31.glUseProgram(getProgram());
                    return Unit.INSTANCE;
                }
            }, 16);
            GLES31.glEnable(GLES31.GL_BLEND);
            checkGlError(28);

            // GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends a premultiplied-alpha source over what is
            // already in the target.
            GLES31.glBlendFunc(GLES31.GL_ONE, GLES31.GL_ONE_MINUS_SRC_ALPHA);
            checkGlError(30);

            GLES31.glActiveTexture(GLES31.GL_TEXTURE0);
            checkGlError(200);

            int inputTexture;
            // An id of 0 or below means there is no input, including the {-1, -1} default from
            // BaseFilter.render, so the filter falls back to its own textureId.
            if(inputTexID[0] > 0){
                inputTexture = inputTexID[0];
            } else{
                inputTexture = this.getTextureId();
            }

            int boundTexture = inputTexture;
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, boundTexture);
            checkGlError(201);

            // Sampler value 0 points uTexture0 at GL_TEXTURE0, the unit activated above.
            this.setUniform1iWithId(this.getTexLocation(), 0, 202);
            this.onBindTexture(boundTexture);
            // Runs after glUseProgram because uniform uploads go to the current program;
            // subclasses upload their own uniforms here.
            this.applyFlipUniforms();
            String vertexErrLine = "36";
            String texCoordErrLine = "38";

            String errLine = vertexErrLine;
            Buffer buffer = this.getVertexBuffer();
            boolean enable = true;
            int location = this.getPositionLocation();
            this.setVertexAttrib(enable, location, buffer, errLine);

            errLine = texCoordErrLine;
            buffer = this.getTextureCoordBuffer();
            location = this.getTexCoordLocation();
            this.setVertexAttrib(enable, location, buffer, errLine);

            // Six unsigned-short indices draw two triangles over the quad's four vertices.
            GLES31.glDrawElements(GLES31.GL_TRIANGLES, 6, GLES31.GL_UNSIGNED_SHORT, this.getIndexBuffer());
            checkGlError(39);

            // Everything enabled for this draw is turned off again so the next filter starts from
            // the GL defaults.
            GLES31.glDisableVertexAttribArray(this.getPositionLocation());
            checkGlError(50);

            GLES31.glDisableVertexAttribArray(this.getTexCoordLocation());
            checkGlError(51);

            GLES31.glDisable(GLES31.GL_BLEND);
            checkGlError(55);

            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, 0);
            checkGlError(60);

            GLES31.glUseProgram(0);
            checkGlError(65);
            if(framebuffer > 0){
                GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);
                checkGlError(66);
            }
        }
    }
}
