package app.ui.main.widget.camera;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.util.Size;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;

public final class PreviewSizeSupplier extends Lambda<Size> implements Function0<Size> {
    public static final PreviewSizeSupplier INSTANCE = new PreviewSizeSupplier();

    public PreviewSizeSupplier() {
        super(0);
    }

    @Override
    public final Size invoke() {
        return new Size(DisplayUtils2.getSize().x, DisplayUtils2.getSize().y);
    }
}
