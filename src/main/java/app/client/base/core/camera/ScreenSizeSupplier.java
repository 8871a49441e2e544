package app.client.base.core.camera;

import android.util.Size;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin zero-argument function that builds a new Size from the current screen size on each
 * call.
 */
public final class ScreenSizeSupplier extends Lambda<Size> implements Function0<Size> {
    public static final ScreenSizeSupplier INSTANCE = new ScreenSizeSupplier();

    public ScreenSizeSupplier() {
        super(0);
    }

    @Override
    public final Size invoke() {
        // The screen size is read twice, once per axis.
        return new Size(DisplayUtils2.getScreenSize().x, DisplayUtils2.getScreenSize().y);
    }
}
