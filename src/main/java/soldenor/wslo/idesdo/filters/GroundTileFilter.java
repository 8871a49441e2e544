/*
 * Draws one solid-colored quad with a shader program that it fetches by key from a FilterManager.
 * initShaderManager runs the setup once: attachProgram resolves the program handle and the ready
 * flag, the next steps look up the aPosition attribute and the uTileColor0 uniform, and
 * initGeometry fills direct vertex and index buffers from the Quad. render may bind a target
 * framebuffer, then uses the program with blending, uploads the background color and draws two
 * indexed triangles from client-side arrays, and then restores GL state. After each GL step,
 * checkGlError runs with a numeric code, and onDestroy clears readiness so that later render calls
 * return early.
 */
package soldenor.wslo.idesdo.filters;

import android.opengl.GLES31;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import editor.render.gl.shader.FilterManager;
import app.editor.gl.utils.gles.FloatRect;
import app.editor.gl.utils.gles.GlDebug;
import app.editor.gl.utils.gles.Quad;

public class GroundTileFilter extends BaseFilter {

    public String getSimpleName3(){
        return simpleName;
    }
    public String getTag(){
        return tag;
    }

    public String simpleName = GroundTileFilter.class.getSimpleName();
/**
 * Used as the Android log tag and as the first part of logTag.
 */
public String tag = "jdoe";

    public String getProgramKey() {
        return programKey;
    }

    /**
     * Key that attachProgram looks up in the FilterManager's program id map.
     */
    public String programKey = "GroundTile";

    public int getProgramHandle() {
        return programHandle;
    }

    public void setProgramHandle(int programHandle) {
        this.programHandle = programHandle;
    }

    /**
     * -1 before attachProgram runs. attachProgram sets -2 when the key is missing, and resetState
     * also sets -2. Only a positive value counts as a usable program.
     */
    public int programHandle= -1;

    public int getPositionAttrib() {
        return positionAttrib;
    }

    public void setPositionAttrib(int positionAttrib) {
        this.positionAttrib = positionAttrib;
    }

    public int positionAttrib= -1;

    public int getUniformLocation() {
        return uniformLocation;
    }

    public void setUniformLocation(int uniformLocation) {
        this.uniformLocation = uniformLocation;
    }

public int uniformLocation= -1;

    public boolean isShaderReady() {
        return shaderReady;
    }

    public void setShaderReady(boolean shaderReady) {
        this.shaderReady = shaderReady;
    }

    /**
     * Set true only by attachProgram on a positive handle and set false by resetState. render
     * draws nothing while it is false.
     */
    public boolean shaderReady;

    public boolean isVertexUploadPending() {
        return vertexUploadPending;
    }

    public void setVertexUploadPending(boolean vertexUploadPending) {
        this.vertexUploadPending = vertexUploadPending;
    }

/**
 * When true, render rebuilds vertexBuffer from geometry before drawing and then clears the flag.
 * It is raised only through its setter.
 */
public boolean vertexUploadPending;

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public void setVertexBuffer(FloatBuffer vertexBuffer) {
        this.vertexBuffer = vertexBuffer;
    }

public FloatBuffer vertexBuffer;

    public ShortBuffer getIndexBuffer() {
        return indexBuffer;
    }

    public void setIndexBuffer(ShortBuffer indexBuffer) {
        this.indexBuffer = indexBuffer;
    }

public ShortBuffer indexBuffer;

    public Quad getGeometry() {
        return geometry;
    }

/**
 * Its toArray output is read as two floats per vertex, matching the size and stride given to
 * glVertexAttribPointer in render.
 */
public Quad geometry = new Quad(null, null, null, null, 15, null);

    public FloatRect getBackground() {
        return background;
    }

/**
 * uploadColor reads it as a color, sending getLeft, getBottom, getRight, getTop in that order as
 * one vec4.
 */
public FloatRect background = new FloatRect(0.972549f, 0.972549f, 0.972549f, 1.0F);

    public void onPrepareShader(){

    }



    public String getLogTag(){
        return logTag;
    }

    /**
     * Built during field initialization, so it relies on tag and simpleName being declared above
     * it. If it moved above them, both getters would return null and the tag would read "null
     * null".
     */
    public String logTag = getTag() + " " + getSimpleName3();



    /**
     * The two texture arguments are not read. The result depends only on the shader state, the
     * geometry, the background color and the optional framebuffer.
     */
    @Override
    public void render(int[] inputTexID, int framebuffer, int framebufferTexture){
        // The framebuffer is bound only when its id is positive. Otherwise drawing goes to
        // whatever framebuffer is already bound, and the unbind at the end is skipped to match.
        if (framebuffer > 0){
            // Wraps the bind call as a Function0 so runGlCall can run it and then check the GL
            // error with code 111.
            final class BindFramebuffer extends Lambda implements Function0{

                @Override
                public Object invoke() {
                    invokeBody();
                    return Unit.INSTANCE;
                }
                public final void invokeBody(){
                    GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, framebuffer);
                }
                BindFramebuffer(int framebuffer){
                    super(0);
                    this.framebuffer = framebuffer;
                }
                final int framebuffer;
            }
            BindFramebuffer runFun = new BindFramebuffer(framebuffer);
            int errorCode = 111;
            runGlCall(runFun, errorCode);
        }
        // Returning here also skips the framebuffer unbind at the end, so a framebuffer bound
        // above stays bound.
        if (!isShaderReady()){
            if (isDebugMode()){
                Log.e("jdoe", "jdoe " + getSimpleName3() + " shader is not ok");
            }
            return;
        }
        final class UseProgram extends Lambda implements Function0{
            @Override
            public Object invoke(){
                invokeBody();
                return Unit.INSTANCE;
            }
            public void invokeBody(){
                GLES31.glUseProgram(getProgramHandle());
            }
            UseProgram(){
                super(0);
            }
        }
        UseProgram useProgram = new UseProgram();
        int useProgramCode = 16;
        this.runGlCall(useProgram, useProgramCode);
        // Source color is added unscaled, and destination is scaled by one minus source alpha.
        // With the background's alpha of 1.0, the quad fully replaces what lies under it.
        GLES31.glEnable(GLES31.GL_BLEND);
        checkGlError(28);
        GLES31.glBlendFunc(GLES31.GL_ONE, GLES31.GL_ONE_MINUS_SRC_ALPHA);
        checkGlError(30);
        // Must follow glUseProgram, because glUniform calls target the program that is currently
        // in use.
        uploadColor();
        GLES31.glEnableVertexAttribArray(getPositionAttrib());
        checkGlError(32);
        if (this.isVertexUploadPending()) {
            Quad quad = getGeometry();
            float[] vertices = quad.toArray();
            // 4 bytes per float. GL client-side arrays need a direct buffer in native byte order.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            setVertexBuffer(byteBuffer.asFloatBuffer());
            FloatBuffer current = this.getVertexBuffer();
            if (current != null) {
                FloatBuffer target = current;
                target.put(vertices);
            }

            // Rewinds to position 0 after put, so GL reads the vertices from the first float and
            // not from the end.
            current = this.getVertexBuffer();
            if (current != null) {
                FloatBuffer target = current;
                ((Buffer) target).position(0);
            }

            this.setVertexUploadPending(false);
        }

        // Two floats per vertex with an 8-byte stride (2 × 4 bytes), so the vertex data is packed
        // tightly.
        GLES31.glVertexAttribPointer(this.getPositionAttrib(), 2, GLES31.GL_FLOAT, false, 8, this.getVertexBuffer());
        checkGlError(36);
        // The 6 indices form two triangles from the index buffer built in initGeometry.
        // indexBuffer is null if initGeometry has not run.
        GLES31.glDrawElements(GLES31.GL_TRIANGLES, 6, GLES31.GL_UNSIGNED_SHORT, this.getIndexBuffer());
        checkGlError(39);
        // Undoes the attribute, blend and program state in reverse order, so later draws start
        // from default state.
        GLES31.glDisableVertexAttribArray(this.getPositionAttrib());
        checkGlError(50);
        GLES31.glDisable(GLES31.GL_BLEND);
        checkGlError(55);
        GLES31.glUseProgram(0);
        checkGlError(65);
        if (framebuffer> 0) {
            GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);
            this.checkGlError(66);
        }

    }


    /**
     * Needs the handle from attachProgram. Under standard GL, a missing uniform or a non-program
     * handle gives location -1 (the latter also raises a GL error that checkGlError reports), and
     * glUniform4fv then does nothing.
     */
    public void initUniforms(){
        int programHandle = getProgramHandle();
        setUniformLocation(GLES31.glGetUniformLocation(programHandle, "uTileColor0"));
        this.checkGlError(134);
        if (this.isDebugMode()) {
            Log.d(this.getTag(), "" + this.getLogTag() + " + " + this.getProgramKey() + "" + getUniformLocation());
        }
    }

    /**
     * Packs vertices the same way render does when a vertex upload is pending. It also builds the
     * fixed index list, which render reuses on every draw.
     */
    public void initGeometry(){
        float date[] = getGeometry().toArray();
        ByteBuffer vertexBuffer = ByteBuffer.allocateDirect(date.length * 4);
        vertexBuffer.order(ByteOrder.nativeOrder());
        setVertexBuffer(vertexBuffer.asFloatBuffer());
        FloatBuffer bufferSafe = getVertexBuffer();
        if (bufferSafe != null){
            bufferSafe.put(date);
        }
        FloatBuffer bufferSafe2 = getVertexBuffer();
        if (bufferSafe2 != null) {
            ((Buffer)bufferSafe2).position(0);
        }
        // Triangles (0,1,2) and (1,2,3) share the edge from vertex 1 to vertex 2, which covers the
        // quad.
        short indices[] = new short[]{0, 1, 2, 1, 2, 3};
        // 12 bytes hold the 6 shorts at 2 bytes each.
        ByteBuffer indexBuffer = ByteBuffer.allocateDirect(12);
        indexBuffer.order(ByteOrder.nativeOrder());
        setIndexBuffer(indexBuffer.asShortBuffer());
        ShortBuffer safeize = getIndexBuffer();
        if (safeize != null) {
            safeize.put(indices);
        }

        // Rewinds the index buffer so glDrawElements reads from index 0.
        ShortBuffer shortBuffer = getIndexBuffer();
        if (shortBuffer != null) {
            ((Buffer)shortBuffer).position(0);
        }
    }





    /**
     * Under standard GL this gives -1 if the program has no active aPosition attribute.
     */
    public void initPositionAttrib(){
        setPositionAttrib(GLES31.glGetAttribLocation(getProgramHandle(), "aPosition"));
    }

    /**
     * Example: if the map has no "GroundTile" entry, the handle becomes -2, statusText is "not ok"
     * and shaderReady keeps its previous value. Only resetState clears it.
     */
    public void attachProgram(FilterManager shaderManager1){
        Map localFilters = shaderManager1.getProgramIds();
        String key = getProgramKey();
        Integer handle = (Integer)localFilters.get(key);
        setProgramHandle(handle == null ? -2 : handle);
        String statusText = getProgramHandle() > 0 ? "" : "not ok";
        if (isDebugMode()) {
            Log.w(this.getTag(), "jdoe " + getSimpleName3() + " shader program: " + getProgramHandle() + ", " + statusText);
        }
        if (getProgramHandle()  > 0) {
            setShaderReady(true);
        }

    }

    /**
     * Sets the handle to -2 and readiness to false, so any later render call returns before
     * drawing.
     */
    public void resetState(){
        setProgramHandle(-2);
        setShaderReady(false);
    }

    public void onReleaseUniforms(){

    }

    /**
     * Readiness is reset before the empty release hooks and before the superclass teardown, so a
     * render during teardown draws nothing.
     */
    @Override
    public void onDestroy(){
        if (isDebugMode()) {
            Log.d(this.getTag(), "" + getLogTag() + this.getProgramKey());
        }
        resetState();
        onReleaseUniforms();
        onReleaseTextures();
        onReleaseBuffers();
        super.onDestroy();
    }
    /**
     * A heap buffer wrapped around four floats is passed as one vec4 (count 1).
     */
    public void uploadColor(){
        FloatBuffer buffer = FloatBuffer.wrap(new float[]{getBackground().getLeft(),
                getBackground().getBottom(),
                getBackground().getRight(),
                getBackground().getTop(),
        });
        GLES31.glUniform4fv(getUniformLocation(), 1, buffer);
        checkGlError(32);
    }

    public void onReleaseTextures() {

    }

    public void onReleaseBuffers(){

    }

    /**
     * Runs the wrapped GL call and then reports any GL error under the given code.
     */
    public void runGlCall(Function0<Unit> glFun, int code) {
        glFun.invoke();
        this.checkGlError(code);
    }

    /**
     * Passes mask 2 to the bridge below, so clear is forced to false.
     */
    public void checkGlError(int code){
        checkGlErrorDefault(this, String.valueOf(code), false, 2, null);
    }


   /**
    * The checked message is logTag, then programKey, then the code. For example, code "36" gives
    * the "jdoe GroundTileFilter" tag followed by "GroundTile36".
    */
   public void checkGlError(String code, boolean clear) {
        GlDebug.checkGlError(this.getLogTag() + "" + this.getProgramKey() + "" + code, clear);
    }
    // Default-argument bridge: bit 2 of the mask selects the default value false for clear.
    public static void checkGlErrorDefault(GroundTileFilter filter, String code, boolean clear, int mask, Object marker) {
        // A non-null marker throws, so callers pass null.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: check");
        } else {
            if ((mask & 2) != 0) {
                clear = false;
            }

            filter.checkGlError(code, clear);
        }
    }

    /**
     * Order matters: attachProgram sets the handle that initPositionAttrib and initUniforms read,
     * and initGeometry builds the buffers that render needs. The later steps still run when the
     * handle is -2.
     */
    @Override
    public void initShaderManager(FilterManager shaderManager){
        super.initShaderManager(shaderManager);

            onPrepareShader();
            onBindTextures();
            this.attachProgram(shaderManager);
            this.initPositionAttrib();
            this.initUniforms();
            this.initGeometry();

    }
    public void onBindTextures(){

    }
    /**
     * Ignores strength. The drawn color comes only from background.
     */
    @Override
    public void update(float strength){

    }
    public void onWidthChanged(int width){

    }
    public void onHeightChanged(int height){

    }
    /**
     * Forwards width and then height to hooks that are both empty here.
     */
    @Override
    public void onOutputSizeChanged(int width, int height){
        onWidthChanged(width);
        onHeightChanged(height);
    }

}
