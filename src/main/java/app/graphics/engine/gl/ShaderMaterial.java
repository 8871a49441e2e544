package app.graphics.engine.gl;

import java.util.Map;

/**
 * A program's uniforms by name, which ShaderUniformsKt.applyAttributes uploads.
 */
public interface ShaderMaterial {
    Map<String, ShaderAttribute> getAttributes();
}
