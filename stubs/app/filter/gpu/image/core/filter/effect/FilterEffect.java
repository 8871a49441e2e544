// Stands in for the GPU filter library's filter effect (a renderer): keeps its intensity.
package app.filter.gpu.image.core.filter.effect;

public class FilterEffect {
    public float intensity = 1f;

    public void setIntensity(float intensity) { this.intensity = intensity; }

    public void release() {}
}
