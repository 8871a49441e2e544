/*
 * Draws a four-vertex quad with a named GL shader program and holds the GL state for it: the
 * program id, attribute and uniform locations, and direct vertex and index buffers.
 * initShaderManager must run first, with a GL context current: it takes the program from the
 * manager's map by getInputName, then looks up locations in that program and fills the buffers.
 * render binds the target and the program, turns on premultiplied-alpha blending, uploads uniforms
 * through applyFlipUniforms, rebuilds vertices when marked dirty, draws two indexed triangles and
 * restores GL state. onDestroy resets the program so later renders return early. Subclasses change
 * the program and uniforms by overriding getInputName, resolveUniformLocations and
 * applyFlipUniforms.
 */
package soldenor.wslo.idesdo.filters;

import android.opengl.GLES31;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.editor.gl.utils.gles.GlDebug;
import app.editor.gl.utils.gles.Quad;
import editor.render.gl.shader.FilterManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShaderFilter extends BaseFilter {

    public int outputTexture;

    public boolean leftRightFlip;

    /**
     * True only after bindProgram found a program id above zero; render draws nothing while it is
     * false.
     */
    public boolean programReady;

    /**
     * When set, the next render rebuilds the vertex buffer from getQuad and then clears the flag.
     */
    public boolean vertexDirty;

    public int inputTexture;

    public String simpleName;

    public String logTag;

    public String inputName;

    /**
     * Stays -1 until bindProgram runs, and is -2 when the manager has no program for the input
     * name or after resetState.
     */
    public int program;

    /**
     * A negative location makes setVertexAttrib return without touching GL.
     */
    public int positionLocation;

    public FloatBuffer vertexBuffer;

    public short[] indices;

    public ShortBuffer indexBuffer;

    public boolean upDownFlip;

    public int upDownFlipLocation;

    public int leftRightFlipLocation;

    public Quad quad;

    public Quad transform;

    public ShaderFilter() {
        String simpleName = getClass().getSimpleName();
        this.simpleName = simpleName;
        logTag = "jdoe";
        inputName = "NoInput";
        program = -1;
        positionLocation = -1;
        // 32 bytes hold 8 floats, which is four vertices of two floats each.
        vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Two triangles, 0-1-2 and 1-2-3, share the edge 1-2, so the quad's vertices are expected
        // in strip order.
        indices = new short[]{0, 1, 2, 1, 2, 3};
        // 12 bytes hold 6 shorts, one per entry of indices.
        indexBuffer = ByteBuffer.allocateDirect(12).order(ByteOrder.nativeOrder()).asShortBuffer();
        // Starts true, so the up/down flip uniform is uploaded as 1 until changed.
        upDownFlip = true;
        upDownFlipLocation = -1;
        leftRightFlipLocation = -1;
        quad = new Quad(null, null, null, null, 15, null);
        transform = new Quad(null, null, null, null, 15, null);
    }

    // Static helpers below fill in the default arguments of the matching instance methods.
    public static void setUniform1i$default(ShaderFilter filter, int location, int value, String code, int mask, Object marker) {
        // Each helper throws on a non-null marker; otherwise a set bit in mask swaps in a default:
        // bit 4 gives an empty code in the uniform setters, bit 2 gives error false in check, and
        // bit 8 gives an empty code in setVertexAttrib.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setU1i");
        }
        filter.setUniform1i(location, value, (mask & 4) != 0 ? "" : code);
    }

    public static void setUniform1fFromInt$default(ShaderFilter filter, int location, int value, String code, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setU1f");
        }
        filter.setUniform1fFromInt(location, value, (mask & 4) != 0 ? "" : code);
    }

    public static void setUniform1fDouble$default(ShaderFilter filter, int location, double value, String code, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setU1f");
        }
        filter.setUniform1fDouble(location, value, (mask & 4) != 0 ? "" : code);
    }

    public static void setUniform1f$default(ShaderFilter filter, int location, float value, String code, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setU1f");
        }
        filter.setUniform1f(location, value, (mask & 4) != 0 ? "" : code);
    }

    public static void check$default(ShaderFilter filter, String code, boolean error, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: check");
        }
        filter.check(code, (mask & 2) != 0 ? false : error);
    }

    public static void setVertexAttrib$default(ShaderFilter filter, boolean enable, int location, Buffer buffer, String code, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setVA2fP");
        }
        filter.setVertexAttrib(enable, location, buffer, (mask & 8) != 0 ? "" : code);
    }

    public short[] getIndices() {
        return indices;
    }

    /**
     * Runs the GL block, then checks for a GL error using id as the label of the check message.
     */
    public void runGlCall(Function0<Unit> block, int id) {
        block.invoke();
        checkGlError(id);
    }

    /**
     * Skips the GL call for a negative location, which glGetUniformLocation returns for a missing
     * uniform, but still runs the error check; setUniform1f returns before its check instead.
     */
    public final void setUniform1i(int location, int value, String code) {
        if (location >= 0) {
            GLES31.glUniform1i(location, value);
        }
        check$default(this, code, false, 2, null);
    }

    public void setProgramReady(boolean programReady) {
        this.programReady = programReady;
    }

    public boolean getProgramReady() {
        return programReady;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public int getOutputTexture() {
        return outputTexture;
    }

    public int getLeftRightFlipLocation() {
        return leftRightFlipLocation;
    }

    public void setUpDownFlipLocation(int upDownFlipLocation) {
        this.upDownFlipLocation = upDownFlipLocation;
    }

    @Override
    public void onDestroy() {
        // Logs only in debug mode; resetState comes before the release hooks, so any later render
        // stops at the readiness check, and the base onDestroy runs last.
        if (isDebugMode()) {
            Log.d(getLogTag(), getLogTag() + " " + getSimpleName() + " " + getInputName());
        }
        resetState();
        onReleaseShader();
        onReleaseBuffers();
        super.onDestroy();
    }

    /**
     * Uses the param's value as the uniform location, value2 as the float and name2 as the check
     * label; updateParamLocation must have stored the location first.
     */
    public final void setFloat(TwoParam floatParam) {
        setUniform1f(floatParam.getValue(), floatParam.getValue2(), floatParam.getName2());
    }

    /**
     * Allocates a new direct buffer of 4 bytes per float from getQuad().toArray(), so 8 floats
     * take 32 bytes, and fills it in native byte order.
     */
    public void uploadVertices() {
        float[] vertices = getQuad().toArray();
        ByteBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        setVertexBuffer(buffer.asFloatBuffer());
        FloatBuffer vertexBuffer = getVertexBuffer();
        if (vertexBuffer != null) {
            vertexBuffer.put(vertices);
        }
        FloatBuffer rewindBuffer = getVertexBuffer();
        if (rewindBuffer != null) {
            // Rewound to position 0 so glVertexAttribPointer reads from the first vertex rather
            // than past the data just written.
            rewindBuffer.position(0);
        }
    }

    public void applyFlipUniforms() {
        // Each flip is sent as 1 when set and -1 when not; this must run after glUseProgram, since
        // glUniform writes to the program in use, and subclasses append their own uniforms after
        // calling super.
        setUniform1i$default(this, getUpDownFlipLocation(), getUpDownFlip() ? 1 : -1, null, 4, null);
        setUniform1i$default(this, getLeftRightFlipLocation(), getLeftRightFlip() ? 1 : -1, null, 4, null);
    }

    /**
     * 获取当前使用的着色器名称
     */
    public String getInputName() {
        return inputName;
    }

    public Quad getTransform() {
        return transform;
    }

    public boolean getLeftRightFlip() {
        return leftRightFlip;
    }

    public void setUpDownFlip(boolean upDownFlip) {
        this.upDownFlip = upDownFlip;
    }

    public void setPositionLocation(int positionLocation) {
        this.positionLocation = positionLocation;
    }

    public final int getUniformLocation(String name) {
        // Uses the current program, so it gives a useful location only after bindProgram.
        return queryUniformLocation(getProgram(), name);
    }

    public void checkGlError(int id) {
        check$default(this, String.valueOf(id), false, 2, null);
    }

    public int getPositionLocation() {
        return positionLocation;
    }

    public final void setUniform1f(int location, float value, String code) {
        if (location < 0) {
            return;
        }
        GLES31.glUniform1f(location, value);
        check$default(this, code, false, 2, null);
    }

    public void setIndexBuffer(ShortBuffer indexBuffer) {
        this.indexBuffer = indexBuffer;
    }

    public void bindProgram(FilterManager shaderManager) {
        Integer integer = shaderManager.getProgramIds().get(getInputName());
        // A missing map entry becomes -2; for example, an input name with no registered program
        // gives -2 and leaves the filter not ready.
        setProgram(integer == null ? -2 : integer.intValue());
        if (isDebugMode()) {
            String s = getProgram() > 0 ? "" : "not ok";
            Log.w(getLogTag(), getLogTag() + " " + getSimpleName() + " shader program: " + getProgram() + ", " + s);
        }
        // Both -2 and an id of 0 fail the > 0 test, so render then draws nothing.
        setProgramReady(getProgram() > 0);
    }

    public void setQuad(Quad value) {
        // Stores value.copy() rather than value, and refills a vertex buffer fixed at 32 bytes (8
        // floats) rewound to position 0, whereas uploadVertices sizes its buffer from the array.
        quad = value.copy();
        setVertexBuffer(ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer());
        getVertexBuffer().put(quad.toArray()).position(0);
    }

    // The output size, kept in inputTexture and outputTexture: the filters read them as width and height.
    @Override
    public void onOutputSizeChanged(int width, int height) {
        setInputTexture(width);
        setOutputTexture(height);
    }

    public void initBuffers() {
        setVertexBuffer(ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer());
        getVertexBuffer().put(getQuad().toArray());
        getVertexBuffer().position(0);
        // Two bytes per index, so the 6 indices take 12 bytes; both buffers are rewound to 0 for
        // the GL calls in render.
        setIndexBuffer(ByteBuffer.allocateDirect(getIndices().length * 2).order(ByteOrder.nativeOrder()).asShortBuffer());
        getIndexBuffer().put(getIndices()).position(0);
    }

    public void setLeftRightFlipLocation(int leftRightFlipLocation) {
        this.leftRightFlipLocation = leftRightFlipLocation;
    }

    public int getInputTexture() {
        return inputTexture;
    }

    // Looks up the uniform location of the parameter by its name and stores it.
    public final void updateParamLocation(Param param) {
        param.setValue(queryUniformLocation(getProgram(), param.getName2()));
    }

    public boolean getUpDownFlip() {
        return upDownFlip;
    }

    public void setOutputTexture(int outputTexture) {
        this.outputTexture = outputTexture;
    }

    public Quad getQuad() {
        return quad;
    }

    public void initPositionLocation() {
        // Looks up the aPosition attribute in the current program, so it must follow bindProgram.
        setPositionLocation(getAttribLocation("aPosition"));
    }

    public void setLeftRightFlip(boolean leftRightFlip) {
        this.leftRightFlip = leftRightFlip;
    }

    public final void setUniform1fFromInt(int location, int value, String code) {
        // The int widens to a float, e.g. 3 becomes 3.0f.
        setUniform1f(location, value, code);
    }

    public String getLogTag() {
        return logTag;
    }

    public void setVertexBuffer(FloatBuffer vertexBuffer) {
        this.vertexBuffer = vertexBuffer;
    }

    public void setInputTexture(int inputTexture) {
        this.inputTexture = inputTexture;
    }

    public void setTransform(Quad transform) {
        this.transform = transform;
    }

    @Override
    public void initShaderManager(FilterManager shaderManager) {
        super.initShaderManager(shaderManager);
        // Params are set up before the program is bound; bindProgram must come before
        // initPositionLocation and resolveUniformLocations, which query getProgram, and without it
        // each lookup would run against the -1 id and yield -1.
        initParams();
        initOtherParams();
        bindProgram(shaderManager);
        initPositionLocation();
        resolveUniformLocations();
        initBuffers();
    }

    public final int queryUniformLocation(int program, String name) {
        int glGetUniformLocation = GLES31.glGetUniformLocation(program, name);
        // In debug mode it checks GL errors with the uniform name as the label and logs a negative
        // location with the program id; the location is returned either way.
        if (isDebugMode()) {
            check$default(this, name, false, 2, null);
            if (glGetUniformLocation < 0) {
                Log.e(getLogTag(),
                        getLogTag() + " " + getSimpleName() + "" + name + " = " + glGetUniformLocation + ", shader = " + program);
            }
        }
        return glGetUniformLocation;
    }

    public final void setUniform1iWithId(int location, int value, int id) {
        // The numeric id becomes the check label, e.g. 7 becomes "7".
        setUniform1i(location, value, String.valueOf(id));
    }

    public int getUpDownFlipLocation() {
        return upDownFlipLocation;
    }

    @Override
    public void render(int[] inputTexID, int framebufferId, int index) {
        // A framebufferId of 0 or less draws into whatever framebuffer is already bound.
        if (framebufferId > 0) {
            runGlCall(() -> {
                GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, framebufferId);
                return Unit.INSTANCE;
            }, 111);
        }
        // Without a ready program nothing is drawn and no program or blend state is changed.
        if (!getProgramReady()) {
            if (isDebugMode()) {
                Log.e(getLogTag(), getLogTag() + " " + getClass().getName() + " shader is not ok");
            }
            return;
        }
        runGlCall(() -> {
            GLES31.glUseProgram(getProgram());
            return Unit.INSTANCE;
        }, 16);
        // Premultiplied-alpha blending: the source color is added as is and the destination is
        // scaled by one minus the source alpha.
        GLES31.glEnable(GLES31.GL_BLEND);
        checkGlError(28);
        GLES31.glBlendFunc(GLES31.GL_ONE, GLES31.GL_ONE_MINUS_SRC_ALPHA);
        checkGlError(30);
        // Runs after glUseProgram so the uniforms land in this filter's program.
        applyFlipUniforms();
        if (getVertexDirty()) {
            uploadVertices();
            setVertexDirty(false);
        }
        // Mask 8 passes an empty check label; the attribute array reads two floats per vertex from
        // the vertex buffer.
        setVertexAttrib$default(this, true, getPositionLocation(), getVertexBuffer(), null, 8, null);
        checkGlError(36);
        // Six indices read from the client-side index buffer form the two triangles of the quad.
        GLES31.glDrawElements(GLES31.GL_TRIANGLES, 6, GLES31.GL_UNSIGNED_SHORT, getIndexBuffer());
        checkGlError(39);
        // Disables the attribute and blending and unbinds the program so the next draw starts from
        // default state.
        GLES31.glDisableVertexAttribArray(getPositionLocation());
        checkGlError(50);
        GLES31.glDisable(GLES31.GL_BLEND);
        checkGlError(55);
        GLES31.glUseProgram(0);
        checkGlError(65);
        // Rebinds the default framebuffer only when this call bound one at the start.
        if (framebufferId > 0) {
            GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);
            checkGlError(66);
        }
    }

    public boolean getVertexDirty() {
        return vertexDirty;
    }

    public final void setInt(IntParam intParam) {
        // Uses the param's value as the uniform location, second as the int and name2 as the check
        // label.
        setUniform1i(intParam.getValue(), intParam.getSecond(), intParam.getName2());
    }

    public final int queryAttribLocation(int program, String name) {
        // Same checks as queryUniformLocation, but the log line omits the program id.
        int glGetAttribLocation = GLES31.glGetAttribLocation(program, name);
        if (isDebugMode()) {
            check$default(this, name, false, 2, null);
            if (glGetAttribLocation < 0) {
                Log.e(getLogTag(), getLogTag() + " " + getSimpleName() + "" + name + " = " + glGetAttribLocation);
            }
        }
        return glGetAttribLocation;
    }

    public final int getAttribLocation(String name) {
        return queryAttribLocation(getProgram(), name);
    }

    public final void setUniform1fDouble(int location, double value, String code) {
        // Narrows the double to the nearest float, e.g. 0.1 loses precision.
        setUniform1f(location, (float) value, code);
    }

    public ShortBuffer getIndexBuffer() {
        return indexBuffer;
    }

    public void setVertexDirty(boolean vertexDirty) {
        this.vertexDirty = vertexDirty;
    }

    public final void setVertexAttrib(boolean enable, int location, Buffer buffer, String code) {
        // With a negative location nothing is enabled or pointed; with enable false an array
        // enabled earlier is only re-pointed, and render always passes true.
        if (location < 0) {
            return;
        }
        if (enable) {
            GLES31.glEnableVertexAttribArray(location);
            check$default(this, code + "", false, 2, null);
        }
        // two floats per vertex, stride 8 bytes
        GLES31.glVertexAttribPointer(location, 2, GLES31.GL_FLOAT, false, 8, buffer);
        check$default(this, code, false, 2, null);
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void check(String code, boolean error) {
        // Joins the log tag, class name, input name and code into one label, passed with the error
        // flag to GlDebug.checkGlError.
        GlDebug.checkGlError(getLogTag() + "" + getClass().getName() + "" + getInputName() + ""
                + code, error);
    }

    public void setProgram(int program) {
        this.program = program;
    }

    public int getProgram() {
        return program;
    }

    public void resetState() {
        // Uses the same -2 that bindProgram stores for a missing program, and clearing
        // programReady makes render return early.
        setProgram(-2);
        setProgramReady(false);
    }

    public void resolveUniformLocations() {
        // Base lookups for the two flip uniforms; subclasses call super and add their own, as
        // EraseFilter does with uType.
        setUpDownFlipLocation(getUniformLocation("uUpDownFlip"));
        setLeftRightFlipLocation(getUniformLocation("uLeftRightFlip"));
    }

    /**
     * Empty hooks for subclasses: initParams and initOtherParams run before bindProgram, and the
     * release hooks run from onDestroy after resetState.
     */
    public void initOtherParams() {}

    public void initParams() {}

    public void onReleaseBuffers() {}

    public void onReleaseShader() {}

    @Override
    public void update(float deltaTime) {}

    /**
     * Pairs a uniform name, name2, with its location, value; updateParamLocation overwrites value,
     * so the constructor's value is only a starting value.
     */
    public static class Param {

        /**
         * 参数名
         */
        public String name2;

        /**
         * 参数对应着色器中的位置
         */
        public int value;

        public Param(String name, int value) {
            name2 = name;
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public final void setValue(int value) {
            this.value = value;
        }

        public final String getName2() {
            return name2;
        }
    }

    /**
     * second is the int that setInt uploads at the location held in value.
     */
    public static final class IntParam extends Param {

        /**
         * 第二个参数
         */
        public int second;

        public IntParam(String name, int value, int second) {
            super(name, value);
            this.second = second;
        }

        public final int getSecond() {
            return second;
        }

        public final void setSecond(int second) {
            this.second = second;
        }
    }

    /**
     * value2 is the float that setFloat uploads at the location held in value.
     */
    public static final class TwoParam extends Param {

        /**
         * 第二个参数
         */
        public float value2;

        public TwoParam(String name, int value, float value2) {
            super(name, value);
            this.value2 = value2;
        }

        public final float getValue2() {
            return value2;
        }

        public final void setValue2(float value2) {
            this.value2 = value2;
        }
    }
}
