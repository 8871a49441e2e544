package app.client.base.core.camera;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin zero-argument function that returns a new default Paint on each invoke. The shared
 * INSTANCE holds no state.
 */
public final class PaintSupplier extends Lambda<Paint> implements Function0<Paint> {
    public static final PaintSupplier INSTANCE = new PaintSupplier();

    public PaintSupplier() {
        super(0);
    }

    @Override
    public final Paint invoke() {
        return new Paint();
    }
}
