/*
 * Function passed as the first handler to HttpClient.postJsonChecked in FrameManager.loadFrames.
 * It only checks that its argument is non-null and returns Unit, so list handling stays with
 * FrameListHandler.
 */
package app.editor.core.common.store.resource.frame;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class JsonSuccessHandler extends Lambda implements Function1 {
    public static final JsonSuccessHandler INSTANCE = new JsonSuccessHandler();

    public JsonSuccessHandler() {
        super(1);
    }

    // The response is not used
    public final void handle(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "it");
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A non-JSONObject argument fails this cast with a ClassCastException.
        handle((JSONObject) obj);
        return Unit.INSTANCE;
    }
}
