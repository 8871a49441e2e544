// Stands in for the photo-edit GL render engine (which layer a render job is for).
package photoedit.render.engine.job;

public enum LayerType {
    Common, Background, Watermark
}
