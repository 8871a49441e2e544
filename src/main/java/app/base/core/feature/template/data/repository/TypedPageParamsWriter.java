/*
 * Writes num and startFrom into the body of the per-tag page request from fetchTypedTemplatePage,
 * plus the tag type when there is one.
 */
package app.base.core.feature.template.data.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class TypedPageParamsWriter extends Lambda implements Function1 {
    public final int $num;
    public final long $startFrom;
    public final int $type;

    public TypedPageParamsWriter(int $num, long $startFrom, int $type) {
        super(1);
        this.$num = $num;
        this.$startFrom = $startFrom;
        this.$type = $type;
    }

    public final void write(JSONObject it) {
        try {
            it.put("num", $num);
            it.put("startFrom", $startFrom);
            int type = $type;
            // -1 matches TemplateRepository's all-tags value, whose request goes to the latest
            // endpoint. Type 5 writes num, startFrom and type, while type -1 writes only num and
            // startFrom.
            if (type != -1) {
                it.put("type", type);
            }
        }
        catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public Object invoke(Object o) {
        write((JSONObject) o);
        return Unit.INSTANCE;
    }

    /**
     * Lets the checked JSONException from put escape invoke unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
