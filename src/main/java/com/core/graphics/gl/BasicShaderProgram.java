package com.core.graphics.gl;

import android.opengl.GLES20;

import app.graphics.engine.gl.ShaderAttribute;
import app.graphics.engine.gl.ShaderMaterial;
import app.graphics.engine.gl.ShaderProgram;
import app.graphics.engine.gl.ShaderUniformsKt;
import app.graphics.engine.gl.Texture;
import imaging.core.util.geometry.Matrix2D;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A shader program with its uniforms by name (the defaults given, then what is set); bind makes
 * it current with the input texture on unit 0, a second texture on unit 1, and uploads them.
 */
public class BasicShaderProgram implements ShaderProgram, ShaderMaterial {
    /**
     * The filters' vertex stage: positions through u_PositionAffineTransform, texture coordinates
     * through u_TextureAffineTransform.
     */
    public static final String VERTEX_SHADER = "attribute vec4 a_Position;\n"
            + "attribute mediump vec2 a_TexCoord;\n"
            + "varying mediump vec2 textureCoordinate;\n"
            + "uniform mediump mat3 u_PositionAffineTransform;\n"
            + "uniform mediump mat3 u_TextureAffineTransform;\n"
            + "void main() {\n"
            + "    gl_Position = vec4((u_PositionAffineTransform * a_Position.xyz), 1);\n"
            + "    textureCoordinate = (u_TextureAffineTransform * vec3(a_TexCoord.xy, 1)).xy;\n"
            + "}\n";

    public final GlProgram program;
    public final Map<String, ShaderAttribute> attributes = new LinkedHashMap<>();
    public int textureId;

    public BasicShaderProgram(String vertexShader, String fragmentShader, Map<String, ?> uniforms) {
        program = new GlProgram(vertexShader, fragmentShader);
        for (Map.Entry<String, ?> entry : uniforms.entrySet()) {
            setUniform(entry.getValue(), entry.getKey());
        }
        setTransform(Matrix2D.IDENTITY);
        setProjection(Matrix2D.IDENTITY);
    }

    public final GlProgram getProgram() {
        return program;
    }

    public Texture getSecondaryTexture() {
        return null;
    }

    public Integer getSecondaryTextureLoc() {
        return null;
    }

    @Override
    public Map<String, ShaderAttribute> getAttributes() {
        return attributes;
    }

    @Override
    public void setUniform(Object value, String key) {
        attributes.put(key, new ShaderAttribute(program.getUniformLocation(key), value));
    }

    @Override
    public void setAlpha(float alpha) {
        setUniform(alpha, "alpha");
    }

    @Override
    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    @Override
    public void setProjection(Matrix2D matrix) {
        setUniform(matrix, "u_PositionAffineTransform");
    }

    @Override
    public void setTransform(Matrix2D matrix) {
        setUniform(matrix, "u_TextureAffineTransform");
    }

    @Override
    public void bind() {
        GLES20.glUseProgram(program.id);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(program.getUniformLocation("inputImageTexture"), 0);
        Texture secondary = getSecondaryTexture();
        Integer secondaryLoc = getSecondaryTextureLoc();
        if (secondary != null && secondaryLoc != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondary.getId());
            GLES20.glUniform1i(secondaryLoc, 1);
        }
        ShaderUniformsKt.applyAttributes(this);
    }
}
