// Stands in for the GPU filter library's registry: it makes a filter effect for a filter.
package app.filter.gpu.image.core.filter;

import android.content.Context;

import app.filter.gpu.image.core.filter.effect.FilterEffect;
import app.media.image.effect.render.filter.FilterInfo;

public class FilterManager {
    public static final FilterManager manager = new FilterManager();

    public FilterEffect createTaskFor(Context context, FilterInfo filter) { return new FilterEffect(); }
}
