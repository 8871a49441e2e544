/*
 * Tone-curve shader that remaps each color channel through a lookup texture made from a bitmap.
 * ensureTexture creates the texture lazily when the base asks for the secondary texture, and
 * setBitmap creates it eagerly, releasing any previous one. The uniform location found at
 * construction is reported as the secondary texture slot, or as null when the shader has no such
 * uniform.
 */
package com.core.graphics.filter;

import android.graphics.Bitmap;

import com.core.graphics.gl.BasicShaderProgram;
import app.graphics.engine.gl.Texture;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ToneCurveFilter extends BasicShaderProgram {
    /**
     * Source image for the lookup texture, kept so the texture can be created later.
     */
    public Bitmap bitmap;
    public Texture texture;

    @Override
    public Texture getSecondaryTexture() {
        return ensureTexture();
    }

    /**
     * Returns null while no bitmap has been set; otherwise it creates the texture once and reuses
     * it until setBitmap replaces it.
     */
    public final Texture ensureTexture() {
        if (this.texture == null) {
            Bitmap bitmap = this.bitmap;
            if (bitmap == null) {
                return null;
            }
            Intrinsics.checkNotNull(bitmap);
            this.texture = new Texture(bitmap, null, 2, null);
        }

        Texture texture = this.texture;
        Intrinsics.checkNotNull(texture);
        return texture;
    }

    /**
     * A null bitmap is ignored, leaving the current bitmap and texture in place.
     */
    public final void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.bitmap = bitmap;
            Texture texture = this.texture;
            if (texture != null) {
                // The previous texture is released before it is replaced.
                texture.release();
            }
            Bitmap bitmap2 = this.bitmap;
            Intrinsics.checkNotNull(bitmap2);
            this.texture = new Texture(bitmap2, null, 2, null);
        }
    }

    public ToneCurveFilter() {
        // Each output channel reads the same channel of the lookup texture at x equal to the input
        // value and y = 0, e.g. red 0.5 samples the lookup's red at (0.5, 0); alpha passes through
        // unchanged.
        super("\n                attribute vec4 a_Position;\n                attribute mediump vec2 a_TexCoord;\n\n                varying mediump vec2 textureCoordinate;\n\n                uniform mediump mat3 u_PositionAffineTransform;\n                uniform mediump mat3 u_TextureAffineTransform;\n\n                void main()\n                {\n                    gl_Position = vec4((u_PositionAffineTransform * a_Position.xyz), 1);\n                    textureCoordinate = (u_TextureAffineTransform * vec3(a_TexCoord.xy, 1)).xy;\n                }\n                ", ""
                + "\n         varying highp vec2 textureCoordinate;\n         uniform sampler2D inputImageTexture;\n         uniform sampler2D toneCurveTexture;\n\n         void main()\n         {\n             lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n             lowp float redCurveValue = texture2D(toneCurveTexture, vec2(textureColor.r, 0.0)).r;\n             lowp float greenCurveValue = texture2D(toneCurveTexture, vec2(textureColor.g, 0.0)).g;\n             lowp float blueCurveValue = texture2D(toneCurveTexture, vec2(textureColor.b, 0.0)).b;\n\n             gl_FragColor = vec4(redCurveValue, greenCurveValue, blueCurveValue, textureColor.a);\n         }\n         ", new HashMap<>());
        // Runs after the field initializer below, so the -1 set there is replaced by the real
        // location once the program exists.
        this.toneCurveLoc = getProgram().getUniformLocation("toneCurveTexture");
    }

    @Override
    public Integer getSecondaryTextureLoc() {
        int toneCurveLoc = this.toneCurveLoc;
        // -1 means the uniform was not found, and it is reported as null.
        return toneCurveLoc != -1 ? toneCurveLoc : null;
    }

    public int toneCurveLoc = -1;
}
