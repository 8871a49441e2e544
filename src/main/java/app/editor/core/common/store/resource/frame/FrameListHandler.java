/*
 * Function passed as the second handler to HttpClient.postJsonChecked in FrameManager.loadFrames.
 * It forwards whatever it receives to parseFrameList, which ignores values that are not a
 * JSONObject.
 */
package app.editor.core.common.store.resource.frame;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FrameListHandler extends Lambda implements Function1 {
    public static final FrameListHandler INSTANCE = new FrameListHandler();

    public FrameListHandler() {
        super(1);
    }

    public final void handle(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        FrameManager.onFrameListReceived(FrameManager.INSTANCE, obj);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        handle(obj);
        // Unit is the Kotlin equivalent of a void result for Function1.
        return Unit.INSTANCE;
    }
}
