/*
 * Writes classifyId, num and startFrom into the body of the per-category template request sent by
 * fetchTemplateList.
 */
package app.base.core.feature.template.data.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class TemplateListParamsWriter extends Lambda implements Function1 {
    public final long $classifyId;
    public final int $num;
    public final long $startFrom;

    /**
     * Takes num before startFrom, while fetchTemplateList lists startFrom first and reorders them
     * when it builds this writer.
     */
    public TemplateListParamsWriter(long $classifyId, int $num, long $startFrom) {
        super(1);
        this.$classifyId = $classifyId;
        this.$num = $num;
        this.$startFrom = $startFrom;
    }

    public final void write(JSONObject it) {
        try {
            it.put("classifyId", $classifyId);
            it.put("num", $num);
            it.put("startFrom", $startFrom);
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
