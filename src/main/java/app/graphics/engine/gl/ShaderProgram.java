package app.graphics.engine.gl;

import app.graphics.engine.geometry.Matrix;

/**
 * setUniform takes the value first and the key second.
 */
public interface ShaderProgram extends Bindable  {
     void setAlpha(float alpha);

     void setTextureId(int textureId);

     void setProjection(Matrix matrix);

     void setTransform(Matrix matrix);

     void setUniform(Object value, String key);

}
