/*
 * Builds a fresh PhotoFrame named "Original" from fixed arguments; FrameManager holds it lazily
 * and lists it alone, first, under the "Original" key of the frame map.
 */
package app.editor.core.common.store.resource.frame;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFrameProvider extends Lambda<PhotoFrame> implements Function0<PhotoFrame> {
    public static final DefaultFrameProvider INSTANCE = new DefaultFrameProvider();

    public DefaultFrameProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final PhotoFrame invoke() {
        return new PhotoFrame(1500000, "Original", 1500000, "Original");
    }
}
