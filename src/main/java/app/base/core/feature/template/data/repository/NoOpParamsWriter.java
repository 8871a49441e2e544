/*
 * Leaves the request body untouched, for calls such as fetchTagList that send no parameters. The
 * shared instance is passed to the network call.
 */
package app.base.core.feature.template.data.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * 空参数。
 */
public final class NoOpParamsWriter extends Lambda implements Function1 {
    public static final NoOpParamsWriter INSTANCE = new NoOpParamsWriter();

    public NoOpParamsWriter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast still throws ClassCastException for a non-null argument that is not a
        // JSONObject, even though write ignores it.
        write((JSONObject) o);
        return Unit.INSTANCE;
    }

    public final void write(JSONObject it) {
    }
}
