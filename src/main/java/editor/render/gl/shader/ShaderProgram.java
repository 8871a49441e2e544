/*
 * Base for the shader programs. link compiles the vertex and fragment sources through ShaderUtils
 * and records the resulting id and a ready flag. release deletes the program and resets both.
 * Sources, label and class name are read only through getters, so subclasses supply their shaders
 * by overriding those getters; the base fields hold empty sources.
 */
package editor.render.gl.shader;

import android.util.Log;
import app.editor.gl.utils.gles.ShaderUtils;

public class ShaderProgram {
  public final String tag = "jdoe";
  public final String className = this.getClass().getSimpleName();
  public final String vertexSource = "";
  public final String fragmentSource = "";
  public final String label = "none";
  /**
   * -2 marks that no program is linked; only ids above 0 count as success.
   */
  public int programId = -2;
  public boolean ready;
  public boolean debug = false;

  /**
   * ready is only ever set to true here, so a failed link leaves it unchanged, while programId is
   * overwritten with whatever createProgram returned.
   */
  public void link() {
    int pid = ShaderUtils.INSTANCE.createProgram(getVertexSource(), getFragmentSource());
    setProgramId(pid);
    String status = getProgramId() > 0 ? "ok" : "not ok";
    if (debug) {
      Log.w(getTag(), "jdoe " + getClassName() + " shader program: " + getProgramId() + ", " + status);
    }
    if (getProgramId() > 0) {
      setReady(true);
    }
  }

  /**
   * Deletes the current id, which is still -2 if link never ran, then returns to the unlinked
   * state so link can be called again.
   */
  public void release() {
    ShaderUtils.INSTANCE.deleteProgram(getProgramId());
    setProgramId(-2);
    setReady(false);
  }

  public String getTag() {
    return tag;
  }

  public int getProgramId() {
    return programId;
  }

  public void setProgramId(int programId) {
    this.programId = programId;
  }

  public boolean isReady() {
    return ready;
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  public String getClassName() {
    return className;
  }

  public String getLabel() {
    return label;
  }

  public String getVertexSource() {
    return vertexSource;
  }

  public String getFragmentSource() {
    return fragmentSource;
  }
}
