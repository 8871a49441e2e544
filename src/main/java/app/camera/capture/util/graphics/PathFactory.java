/*
 * A Kotlin zero-argument function object whose invoke builds a new, empty Path on every call;
 * INSTANCE is a shared instance.
 */
package app.camera.capture.util.graphics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.graphics.Path;

public final class PathFactory extends Lambda<Path> implements Function0<Path> {
    public static final PathFactory INSTANCE = new PathFactory();

    public PathFactory() {
        super(0);
    }

    @Override
    public final Path invoke() {
        return new Path();
    }
}
