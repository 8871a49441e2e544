package glimage.engine.core.filter;

import glimage.engine.core.output.TextureOutput;
import glrender.engine.pipeline.filter.BaseFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the filter-graph library's group: a frame that comes in goes to each initial
 * filter; what a terminal filter hands back goes on to the group's own targets. It has no program
 * of its own.
 */
public class FilterGroup extends BaseFilter {
    public final List<TextureOutput> initialFilters = new ArrayList<>();
    public final List<TextureOutput> filters = new ArrayList<>();
    public final List<TextureOutput> terminalFilters = new ArrayList<>();

    public void registerInitialFilter(TextureOutput filter) {
        initialFilters.add(filter);
    }

    public void registerFilter(TextureOutput filter) {
        filters.add(filter);
    }

    public void registerTerminalFilter(TextureOutput filter) {
        terminalFilters.add(filter);
    }

    @Override
    public void receive(int textureId, TextureOutput source, boolean updateTimestamp) {
        if (terminalFilters.contains(source)) {
            deliver(textureId, updateTimestamp);
        } else {
            for (TextureOutput filter : initialFilters) {
                filter.onTextureReady(textureId, source, updateTimestamp);
            }
        }
    }

    @Override
    public void destroy() {
        for (List<TextureOutput> list : List.of(initialFilters, filters, terminalFilters)) {
            for (TextureOutput filter : list) {
                filter.release();
            }
        }
    }
}
