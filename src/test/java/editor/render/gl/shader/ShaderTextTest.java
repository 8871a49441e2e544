package editor.render.gl.shader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ShaderTextTest {

    private static final Pattern VARYING = Pattern.compile("varying\\s+(?:\\w+\\s+)*?(\\w+)\\s*;");

    private static List<BaseFilter> filters() {
        return Arrays.asList(new BokehBlurFilter(), new BrightnessFilter(), new ColorBorderFilter(), new ColorDriftFilter(),
                new ColorFilter(), new ContrastFilter(), new EraseFilter(), new GaussianBlurFilter(), new GlitchFilter(),
                new HighlightsFilter(), new MaskFilter(), new NoInputFilter(), new OneInputFilter(),
                new PixelationFilter(), new PointSpriteFilter(), new RadialSpinBlurFilter(), new RadialZoomBlurFilter(),
                new SaturationFilter(), new ShadowsFilter(), new ShapeFilter(), new SharpnessFilter());
    }

    @Test
    public void eachFilterComposesItsOwnShaderWithTheVaryingsItsVertexStageWrites() {
        Set<String> labels = new HashSet<>();
        for (BaseFilter filter : filters()) {
            assertTrue(filter.getClassName() + " has a label of its own", labels.add(filter.getLabel()));
            assertStagesMatch(filter);
            assertFalse(filter.getClassName() + " is not usable before it is linked", filter.canUse());
        }
    }

    static void assertStagesMatch(BaseFilter filter) {
        String name = filter.getClassName();
        assertEquals(filter.getClass().getSimpleName(), name);
        String fragment = filter.getFragmentSource();
        assertTrue(name, fragment.contains("gl_FragColor") || fragment.startsWith("#version 300 es") && fragment.contains("out vec4"));
        Matcher m = VARYING.matcher(filter.getFragmentSource());
        while (m.find()) {
            assertTrue(name + " reads " + m.group(1) + " that its vertex stage writes",
                    filter.getVertexSource().contains(m.group(1) + " ="));
        }
    }

    @Test
    public void twoInputFiltersTakeTheSecondTextureStage() {
        EraseFilter erase = new EraseFilter();
        assertEquals(new TextureVertexBase().getVertexSource(), erase.getVertexSource());
        assertTrue(erase.getFragmentSource().contains("texture2D(uTexture1, vTextureCoord1).a"));
        assertTrue(new MaskFilter().getVertexSource().contains("aTextureCoord1"));
        assertFalse(new OneInputFilter().getVertexSource().contains("aTextureCoord1"));
        assertEquals("Lut3D's stages share a GLSL version", new Lut3DFilter().getVertexSource().contains("#version 300 es"),
                new Lut3DFilter().getFragmentSource().contains("#version 300 es"));
    }
}
