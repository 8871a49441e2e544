package app.imaging.filters.presets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import app.filter.effect.preset.color.ColorAdjustChain;
import app.filter.effect.preset.color.ColorGradeFilter;
import app.filter.effect.preset.overlay.TextureOverlayChain;
import app.filter.tone.ToneMapPipeline;
import app.scene.scaled.ScaledSpriteGroup;
import app.imaging.filters.blur.BlurFilter;
import app.imaging.filters.presets.split.SplitChain;
import glimage.engine.core.filter.BasicFilter;
import glimage.engine.core.filter.blur.FastBlurFilter;
import glimage.engine.core.output.TextureOutput;
import photoeditor.effects.filter.chain.AdManager;
import photoeditor.effects.filter.FilterKeys;
import photoeditor.effects.filter.chain.ColorAdjustFilter;
import photoeditor.effects.filter.chain.FilterChain;
import photoeditor.effects.filter.chain.LevelsChain;
import photoeditor.effects.filter.chain.LookupColorFilter;
import photoeditor.effects.filter.chain.LutFilter;
import photoeditor.effects.filter.chain.LutFilterAlt;
import photoeditor.effects.filter.chain.LutFilterPlain;
import photoeditor.effects.filter.chain.TextureBlendFilter;
import photoeditor.effects.filters.composite.chain.BitmapInputFilter;
import photoeditor.effects.filters.smoothing.SmoothingGroupFilter;
import photoeditor.effects.support.graphics.FeatureFlags;
import photoeditor.storage.PathResolver;
import soldenor.soldenor.wsjsd.wsjsd.lfwoliwl.SourcePipeline;
import soldenor.soldenor.wsjsd.wsjsd.sid.ThresholdGroup;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterGraphChainsTest {

    /** What reaches the end of a chain: the texture ids, in order. */
    static final class Sink extends TextureOutput {
        final List<Integer> frames = new ArrayList<>();
        final List<TextureOutput> sources = new ArrayList<>();

        @Override
        public void onTextureReady(int textureId, TextureOutput source, boolean updateTimestamp) {
            frames.add(textureId);
            sources.add(source);
        }

        @Override
        public void release() {
            frames.clear();
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final TextureOutput camera = new Sink();

    @After
    public void restoreFlag() {
        FeatureFlags.useFancyFilter = true;
    }

    private static Sink run(TextureOutput chain, TextureOutput from, int texture) {
        Sink sink = new Sink();
        chain.addTarget(sink);
        chain.onTextureReady(texture, from, true);
        return sink;
    }

    @Test
    public void eachChainHandsOnOneFrameOnceBothBranchesMeetAtItsBlend() {
        for (TextureOutput chain : new TextureOutput[] {new SplitChain(context), new SourcePipeline(context),
                new ThresholdGroup(context), new app.imaging.filters.presets.stage.StageChain(context),
                new LevelsChain(context, "lutTable", 60), new AdManager(context, "lutTable", 60),
                new TextureBlendFilter(context, "lutTable", 50), new BitmapInputFilter(context, "lutTable"),
                new ToneMapPipeline(context), new photoeditor.effects.filters.composite.chain.FilterChain(context),
                new ScaledSpriteGroup(context), new TextureOverlayChain(context), new ColorGradeFilter(context, "lutTable"),
                new ColorAdjustChain(context, "lutTable")}) {
            Sink sink = run(chain, camera, 7);
            assertEquals(chain.getClass().getSimpleName(), List.of(7), sink.frames);
            assertEquals(chain, sink.sources.get(0));
            sink.frames.clear();
            chain.onTextureReady(9, camera, true);
            assertEquals("the next frame goes through again", List.of(9), sink.frames);
        }
    }

    @Test
    public void filterChainTypePicksItsLookupTerminal() {
        assertEquals(LutFilter.class, new FilterChain(context, "lutTable", 60, FilterKeys.typeBasic, true, 3).terminalFilters.get(0).getClass());
        assertEquals(LutFilterPlain.class, new FilterChain(context, "lutTable", 60, FilterKeys.typeAdvanced, true, 3).terminalFilters.get(0).getClass());
        assertEquals(LutFilterAlt.class, new FilterChain(context, "lutTable", 60, 0, true, 3).terminalFilters.get(0).getClass());
    }

    @Test
    public void asyncFilterChainKeepsItsSaturation() {
        FilterChain chain = new FilterChain(context, "lutTable", 60, FilterKeys.typeBasic, true, 3);
        chain.setParameter(FilterKeys.saturationKey, 5f);
        assertEquals(0.5f, chain.intensity, 0f);
    }

    @Test
    public void compositeChainSmoothsEdgePreservingOnlyWhenTheFancyFilterIsOn() {
        FeatureFlags.useFancyFilter = true;
        photoeditor.effects.filters.composite.chain.FilterChain fancy = new photoeditor.effects.filters.composite.chain.FilterChain(context);
        SmoothingGroupFilter smoothing = (SmoothingGroupFilter) fancy.filters.get(2);
        assertEquals(3f, smoothing.blurPass.value, 0f);
        assertEquals(2, smoothing.initialFilters.size());
        assertTrue(run(smoothing, camera, 5).frames.equals(List.of(5)));
        FeatureFlags.useFancyFilter = false;
        photoeditor.effects.filters.composite.chain.FilterChain plain = new photoeditor.effects.filters.composite.chain.FilterChain(context);
        assertTrue(plain.filters.get(2) instanceof glrender.engine.pipeline.filter.blur.GaussianBlurFilter);
    }

    @Test
    public void overlayChainMasksItsTextureAgainstTheInputOnlyWithoutTheFancyFilter() {
        FeatureFlags.useFancyFilter = true;
        TextureOverlayChain fancy = new TextureOverlayChain(context);
        assertNotNull(fancy.startNode);
        assertEquals(2, fancy.initialFilters.size());
        FeatureFlags.useFancyFilter = false;
        TextureOverlayChain plain = new TextureOverlayChain(context);
        assertNull(plain.startNode);
        assertEquals(3, plain.initialFilters.size());
        assertEquals(List.of(4), run(plain, camera, 4).frames);
    }

    @Test
    public void thresholdGroupBlursFinelyOnlyWhenTheFancyFilterIsOn() {
        FeatureFlags.useFancyFilter = true;
        BasicFilter fancy = new ThresholdGroup(context).headEffect;
        assertTrue(fancy instanceof BlurFilter);
        FeatureFlags.useFancyFilter = false;
        assertTrue(new ThresholdGroup(context).headEffect instanceof FastBlurFilter);
        float widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        assertEquals(2.0f / widthPixels, ((BlurFilter) fancy).stepX, 1e-6f);
    }

    @Test
    public void lookupTableIsReadDeflatedFromTheAppFilesOnceAndSharedByPath() throws Exception {
        Bitmap table = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        table.eraseColor(Color.RED);
        try (OutputStream out = new DeflaterOutputStream(new FileOutputStream(PathResolver.getInstance().resolve("lutTable")))) {
            table.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LookupColorFilter first = new LookupColorFilter(context, "lutTable");
        assertNotNull(first.bitmap);
        assertEquals(4, first.bitmap.getWidth());
        assertTrue(first.bitmap == new LookupColorFilter(context, "lutTable").bitmap);
        assertNull(new LookupColorFilter(context, "noSuchTable").bitmap);
    }

    @Test
    public void colourNodesTurnSliderValuesIntoShaderValues() {
        LookupColorFilter lookup = new LookupColorFilter(context, "noSuchTable");
        lookup.setParameter("brightness", 5f);
        lookup.setParameter("saturation", 10f);
        lookup.setParameter("contrast", 10f);
        assertEquals(0f, lookup.brightness, 1e-6f);
        assertEquals(1f, lookup.saturation, 1e-6f);
        assertEquals(2f, lookup.contrast, 1e-6f);
        ColorAdjustFilter adjust = new ColorAdjustFilter();
        adjust.setParameter("brightness", 10f);
        adjust.setParameter("levels", 0f);
        assertEquals(0.3f, adjust.brightness, 1e-6f);
        assertEquals(1f, adjust.contrast, 1e-6f);
        ScaledSpriteGroup group = new ScaledSpriteGroup(context);
        group.applyParam("contrast", 10f);
        assertEquals(2f, group.body.contrast, 1e-6f);
    }
}
