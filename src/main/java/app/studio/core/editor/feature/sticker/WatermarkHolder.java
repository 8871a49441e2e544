/*
 * Abstract base for provider callbacks that keeps a watermark dialog reference for subclasses.
 */
package app.studio.core.editor.feature.sticker;

import app.widget.provider.ProviderCallback;
import app.main.core.ui.edit.watermark.list.WatermarkDialog;

public abstract class WatermarkHolder implements ProviderCallback {
    public WatermarkDialog watermarkDialog;
}
