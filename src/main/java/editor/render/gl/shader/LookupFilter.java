package editor.render.gl.shader;

/**
 * Colour lookup through a 512 by 512 table in uTexture1 (an 8 by 8 grid of 64 by 64 tiles, blue
 * picks the tile), mixed with the original by uIntensity.
 */
public final class LookupFilter extends ColorStepFilter {

    public LookupFilter() {
        super("Lookup", "uniform sampler2D uTexture1;\n" +
                "uniform mediump float uIntensity;\n",
                "    float blue = color.b * 63.0;\n" +
                "    vec2 tile1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n" +
                "    vec2 tile2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n" +
                "    vec2 inTile = 0.5 / 512.0 + (63.0 / 512.0) * clamp(color.rg, 0.0, 1.0);\n" +
                "    vec4 color1 = texture2D(uTexture1, tile1 * 0.125 + inTile);\n" +
                "    vec4 color2 = texture2D(uTexture1, tile2 * 0.125 + inTile);\n" +
                "    color.rgb = mix(color.rgb, mix(color1, color2, fract(blue)).rgb, uIntensity);\n");
    }
}
