/*
 * Supplies the request body for the unread-count call in fetchCutoutUnreadNum. invoke casts its
 * argument to JSONObject, and write adds nothing to it.
 */
package app.base.core.feature.template.data.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class UnreadNumParamsWriter extends Lambda implements Function1 {
    public static final UnreadNumParamsWriter INSTANCE = new UnreadNumParamsWriter();

    public UnreadNumParamsWriter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        write((JSONObject) o);
        return Unit.INSTANCE;
    }

    /**
     * Adds nothing, so the body stays exactly as the network call built it.
     */
    public final void write(JSONObject it) {
    }
}
