/*
 * Lets code reach a ShaderProgram through whatever object owns it.
 */
package app.graphics.engine.gl;

public interface ShaderProgramHolder {

    ShaderProgram getShaderProgram();
}
