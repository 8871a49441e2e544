/*
 * Holds two LayerOptions that can be replaced through setters.
 */
package photo.editor.layers.options;

public final class LayerPair {
    /**
     * Each field gets its own instance built with mask 1023, so every group starts defaulted and
     * the two fields share none.
     */
    public LayerOptions first = new LayerOptions(false, null, null, null, null, null, null, null, null, null, 1023, null);
    public LayerOptions second = new LayerOptions(false, null, null, null, null, null, null, null, null, null, 1023, null);

    public final LayerOptions getSecond() {
        return this.second;
    }

    public final void setSecond(LayerOptions second) {
        this.second = second;
    }

    public final void setFirst(LayerOptions first) {
        this.first = first;
    }

    public final LayerOptions getFirst() {
        return this.first;
    }
}
