/*
 * Contract for a bindable shader program that accepts opacity, a texture id, projection and
 * transform matrices, and named uniform values.
 */
package app.graphics.engine.gl;

import imaging.core.util.geometry.Matrix2D;

public interface ShaderProgram extends Bindable  {
     void setAlpha(float alpha);

     void setTextureId(int textureId);

     void setProjection(Matrix2D matrix);

     void setTransform(Matrix2D matrix);

     void setUniform(Object value, String key);

}
