/*
 * Draws each vertex as a square point sprite that shows the whole of uTexture0. The vertex shader
 * maps pixel positions into clip space and sets the point size, and the fragment shader samples
 * the texture across the sprite through gl_PointCoord. It extends BaseFilter directly and reads
 * uWidth, uHeight and uSize, which must be set before drawing.
 */
package editor.render.gl.shader;

public class PointSpriteFilter extends BaseFilter {

    final public String className = PointSpriteFilter.class.getSimpleName();
    final public String label = "PointSpriteV0";
    /**
     * aPosition is in pixels: with uWidth 1000 and uHeight 500, the point (250, 125) lands at clip
     * (-0.5, -0.5). A uUpDownFlip above 0 mirrors y first, turning 125 into 375 and clip y into
     * 0.5. z is 0 and w is 1, so the perspective divide leaves xy unchanged.
     */
    final public String vertexShader =
            "\n" +
            "            precision highp float;\n" +
            "            \n" +
            "            attribute vec4 aPosition;\n" +
            "            uniform float uWidth;\n" +
            "            uniform float uHeight;\n" +
            "            uniform float uSize;\n" +
            "            uniform int uUpDownFlip;\n" +
            "\n" +
            "            void main()\n" +
            "            {\n" +
            "                vec2 originXY = aPosition.xy;\n" +
            "                if (uUpDownFlip > 0) originXY.y = uHeight - originXY.y;\n" +
            "                vec2 xy = 2.0*originXY/vec2(uWidth, uHeight)-vec2(1.0);\n" +
            "                gl_Position.xy = xy;\n" +
            "                gl_Position.zw = vec2(0.0, 1.0);\n" +
            "                gl_PointSize = uSize;\n" +
            "            }\n" +
        "        ";
    final public String fragmentShader =
            "\n" +
            "            precision highp float;\n" +
            "            uniform sampler2D uTexture0;\n" +
            "            \n" +
            "            void main()\n" +
            "            {\n" +
            "                vec4 color = texture2D(uTexture0, gl_PointCoord);\n" +
            "                vec4 color1 = vec4(0.0, 0.0, 1.0, 1.0);\n" +
            "                gl_FragColor = mix(color, color1, 0.0);\n" +
            "            }\n" +
            "        ";

    public PointSpriteFilter() {
        super();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getVertexSource() {
        return vertexShader;
    }

    @Override
    public String getClassName() {
        return className;
    }

    @Override
    public String getFragmentSource() {
        return fragmentShader;
    }
}
