/*
 * Builds, links and tracks the shared set of shader filters and blend shaders, recording each
 * usable program id by its filter label. init fills the filter list once, links every filter, and
 * fills programIds from those whose canUse is true; later calls do nothing until destroy has run.
 * destroy destroys every filter, empties the list and the table, and sets needToInit so the next
 * init rebuilds everything. The debug flag only gates logging under tag.
 */
package editor.render.gl.shader;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public final class FilterManager {
    @NotNull
    public String name;
    /**
     * Log tag for the debug messages, also repeated at the start of each message text.
     */
    @NotNull
    public String tag = "jdoe";
    /**
     * Off by default; when set, init and destroy log their state and init logs each filter's
     * canUse result.
     */
    public boolean debug;
    /**
     * True until init builds the filters, and set true again by destroy; this is what turns
     * repeated init calls into no-ops.
     */
    public boolean needToInit;
    @NotNull
    public final Hashtable<String, Integer> programIds;
    @NotNull
    public final ArrayList<BaseFilter> filters;

    public FilterManager() {
        String simpleName = FilterManager.class.getSimpleName();
        this.name = simpleName;
        this.needToInit = true;
        this.programIds = new Hashtable<>();
        this.filters = new ArrayList<>();
    }

    /**
     * Each filter's destroy runs before the list is cleared, so no filter is dropped without its
     * destroy call; needToInit is reset so a later init builds and links new instances.
     */
    public final void destroy() {
        if (this.debug) {
            Log.w(this.tag, this.tag + ' ' + this.name + " destroy needToInit = " + this.needToInit);
        }

        Iterator<BaseFilter> iterator = this.filters.iterator();

        while (iterator.hasNext()) {
            BaseFilter filter = iterator.next();
            filter.destroy();
        }

        this.filters.clear();
        this.programIds.clear();
        this.needToInit = true;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final boolean isDebug() {
        return this.debug;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    @NotNull
    public final Hashtable<String, Integer> getProgramIds() {
        // Returns the live table itself, so callers see the entries added by init and the clear
        // done by destroy.
        return this.programIds;
    }

    public final synchronized void init() {
        if (this.debug) {
            Log.w(this.tag, this.tag + ' ' + this.name + " init needToInit = " + this.needToInit);
        }

        // The flag is cleared before the filters are built, and the method is synchronized, so two
        // threads calling init on one manager cannot both build the list.
        if (this.needToInit) {
            this.needToInit = false;
            // Registration order is also the order of linking and logging. Labels become table
            // keys, so a later filter with the same label would overwrite an earlier entry.
            this.filters.add(new BokehBlurFilter());
            this.filters.add(new BrightnessFilter());
            this.filters.add(new ChromaKeyFilter());
            this.filters.add(new ColorFilter());
            this.filters.add(new ColorBalanceFilter());
            this.filters.add(new ColorBorderFilter());
            this.filters.add(new ColorDriftFilter());
            this.filters.add(new ColorInvertFilter());
            this.filters.add(new ContrastFilter());
            this.filters.add(new EraseFilter());
            this.filters.add(new ExposureFilter());
            this.filters.add(new GaussianBlurFilter());
            this.filters.add(new GlitchFilter());
            this.filters.add(new GrayscaleFilter());
            this.filters.add(new GroundTileProgram());
            this.filters.add(new HazeFilter());
            this.filters.add(new HighlightsFilter());
            this.filters.add(new HueFilter());
            this.filters.add(new LevelsFilter());
            this.filters.add(new LookupFilter());
            this.filters.add(new Lut3DFilter());
            this.filters.add(new MaskFilter());
            this.filters.add(new MonochromeFilter());
            this.filters.add(new NoiseFilter());
            // The plain OneInputFilter is registered as well, under whatever label its own
            // getLabel returns.
            this.filters.add(new OneInputFilter());
            this.filters.add(new PixelationFilter());
            this.filters.add(new PointRenderer());
            this.filters.add(new PosterizeFilter());
            this.filters.add(new RadialSpinBlurFilter());
            this.filters.add(new RadialZoomBlurFilter());
            this.filters.add(new SaturationFilter());
            this.filters.add(new ShadowsFilter());
            this.filters.add(new ShapeFilter());
            this.filters.add(new SharpnessFilter());
            this.filters.add(new VignetteFilter());
            this.filters.add(new wallpaper.engine.renderer.filter.blend.AddBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.ColorBurnBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.ColorDodgeBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.DarkenBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.DarkerColorBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.DifferenceBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.DivideBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.ExclusionBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.HardLightBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.HardMixBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.LightenBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.LighterColorBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.LinearBurnBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.LinearDodgeBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.LinearLightBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.MultiplyBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.NormalBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.OverlayBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.PinLightBlendShader());
            this.filters.add(new wallpaper.engine.renderer.filter.blend.SaturationBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.ScreenBlendShader());
            this.filters.add(new photoeditor.render.gl.filter.blend.SoftLightBlendShader());
            this.filters.add(new wallpaper.engine.renderer.filter.blend.SubtractBlendShader());
            Iterator<BaseFilter> iterator = this.filters.iterator();

            while (iterator.hasNext()) {
                BaseFilter filter = iterator.next();
                // link runs for every filter, and canUse is read only after it. A filter whose
                // canUse is false stays in the list and is still destroyed later, but it gets no
                // programIds entry.
                filter.link();
                if (filter.canUse()) {
                    this.getProgramIds().put(filter.getLabel(), filter.getProgramId());
                }

                if (this.isDebug()) {
                    Log.d(this.getTag(), this.getTag() + ' ' + this.getName() + ' ' + filter.getLabel() + " can use = " + filter.canUse());
                }
            }

        }
    }
}
