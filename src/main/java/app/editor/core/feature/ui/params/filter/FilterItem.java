package app.editor.core.feature.ui.params.filter;

/** An entry that an editor settings panel applies (its id names it; a watermark is one). */
public class FilterItem {
    public final String id;

    public FilterItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
