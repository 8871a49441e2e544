// Stands in for the photo-edit GL render engine (the mask type a layer's mask uses).
package photoedit.render.engine.effect.params;

public class DownloadConfig {
}
