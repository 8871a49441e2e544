/*
 * Supplies a vertex and fragment shader pair that draws points given in pixel coordinates as solid
 * opaque cyan dots of size uPointSize. It extends BaseFilter directly and overrides
 * getVertexSource, and FilterManager stores its program under the label PointV0.
 */
package editor.render.gl.shader;

import org.jetbrains.annotations.NotNull;

public class PointRenderer extends BaseFilter {
    @NotNull
    public final String label;
    @NotNull
    public final String className;
    @NotNull
    public final String vertexShader;
    @NotNull
    public final String fragmentSource;

    @NotNull
    @Override
    public String getLabel() {
        return label;
    }

    @NotNull
    @Override
    public String getVertexSource() {
        return vertexShader;
    }

    @NotNull
    @Override
    public String getClassName() {
        return className;
    }

    @NotNull
    @Override
    public String getFragmentSource() {
        return fragmentSource;
    }

    public PointRenderer() {
        String simpleName = PointRenderer.class.getSimpleName();
        this.className = simpleName;
        this.label = "PointV0";
        // Positions map from pixels to clip space as 2*xy/size - 1, so with uWidth 200, x 50 gives
        // -0.5. When uUpDownFlip is positive, y is first replaced by uHeight - y, so y 0 maps to
        // the top edge.
        this.vertexShader = "\n            precision highp float;\n            \n            attribute vec4 aPosition;\n            uniform float uWidth;\n            uniform float uHeight;\n            uniform float uPointSize;\n            uniform int uUpDownFlip;\n\n            void main()\n            {\n                vec2 originXY = aPosition.xy;\n                if (uUpDownFlip > 0) originXY.y = uHeight - originXY.y;\n                vec2 xy = 2.0*originXY/vec2(uWidth, uHeight)-vec2(1.0);\n                gl_Position.xy = xy;\n                gl_Position.zw = vec2(0.0, 1.0);\n                gl_PointSize = uPointSize;\n            }\n        ";
        this.fragmentSource = "\n            precision highp float;\n            \n            void main()\n            {\n                gl_FragColor = vec4(0.0, 1.0, 1.0, 1.0);\n            }\n        ";
    }

}
