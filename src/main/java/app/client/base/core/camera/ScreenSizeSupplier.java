package app.client.base.core.camera;

import android.util.Size;

import app.client.base.core.gameplay.ScreenUtils;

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
        return new Size(ScreenUtils.getScreenSize().x, ScreenUtils.getScreenSize().y);
    }
}
