/*
 * Base class for render filters: it holds a debug flag, a FilterManager that must be set before it
 * is read, and empty hooks (update, onDestroy, onOutputSizeChanged, render) for subclasses to
 * override. The static render fills any defaulted render arguments from a bit mask and then calls
 * the instance render, so overrides also receive the defaults. The stack-trace helpers give a
 * caller's line or method name for debug logs.
 */
package soldenor.wslo.idesdo.filters;

import editor.render.gl.shader.FilterManager;
import kotlin.jvm.internal.Intrinsics;

public class BaseFilter {
    public boolean debugMode;

    /**
     * Whether debug logging is enabled
     */
    public final boolean isDebugMode(){
        return debugMode;
    }

    public int getLineNumber(){
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Reads frame 3 of the current thread's stack. Which caller that is depends on how many
        // frames the runtime places above this method, and calling it through another helper moves
        // the result one frame further up.
        return stackTrace[3].getLineNumber();
    }

    /**
     * Name of the method that called the caller of this method
     */
    public String getMethodName(){
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        return stackTrace[3].getMethodName();
    }

    public FilterManager shaderManager;

    public void setShaderManager(FilterManager value){
        shaderManager = value;
    }

    public FilterManager getShaderManager(){
        FilterManager manager = shaderManager;
        if(manager == null){
            // Kotlin's Intrinsics helper throws UninitializedPropertyAccessException here, so the
            // null return is never reached; initShaderManager or setShaderManager must run before
            // any read.
            Intrinsics.throwUninitializedPropertyAccessException("shaderManager");
            return null;
        } else{
            return manager;
        }
    }

    public void initShaderManager(FilterManager shaderManager){
        this.setShaderManager(shaderManager);
    }

    public void update(float f){}

    public void onDestroy(){}

    //override 设置滤镜宽高
    public void onOutputSizeChanged(int width, int height){}

    public void render(int[] inputTexID, int frameBuffer, int option){
    }

    // Fills in default arguments for each bit set in mask, then renders
    public static void render(BaseFilter filter, int[] inputTexID, int frameBuffer, int option, int mask, Object handler){
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: render");
        }
        // Bit 1 replaces inputTexID with {-1, -1}, bit 2 replaces the frame buffer with 0, and bit
        // 4 replaces option with -1. Mask 5 therefore renders with the default textures and option
        // but keeps the given frame buffer.
        filter.render((mask & 1) != 0 ? new int[]{-1, -1} : inputTexID, (mask & 2) != 0 ? 0 : frameBuffer, (mask & 4) != 0 ? -1 : option);
    }

}
