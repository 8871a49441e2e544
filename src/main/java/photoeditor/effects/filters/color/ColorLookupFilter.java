package photoeditor.effects.filters.color;

import android.content.Context;
import android.opengl.GLES20;

import photoeditor.effects.filter.chain.LookupColorFilter;
import photoeditor.effects.support.graphics.ShaderSources;

/**
 * The lookup table of the colour parameters, its looked-up colour shifted by an offset (u_Offset)
 * before the parameters.
 */
public class ColorLookupFilter extends LookupColorFilter {
    public float offset;
    public int offsetLocation;

    public ColorLookupFilter(Context context, String path) {
        super(context, path);
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public void onInit() {
        super.onInit();
        offsetLocation = GLES20.glGetUniformLocation(program, "u_Offset");
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        GLES20.glUniform1f(offsetLocation, offset);
    }

    @Override
    public String getFragmentShader() {
        return ShaderSources.body(ShaderSources.ADJUST + ShaderSources.LOOKUP + "uniform float u_Offset;\n",
                "vec4(adjust(lookup(color.rgb).rgb + vec3(u_Offset)), color.a)");
    }
}
