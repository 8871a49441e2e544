/*
 * Writes the page size and start offset, under num and startFrom, into the body of the
 * paged-template request made by fetchTemplatePage.
 */
package app.base.core.feature.template.data.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class PageParamsWriter extends Lambda implements Function1 {
    public final int $num;
    public final long $startFrom;

    /**
     * Takes num before startFrom, the reverse of fetchTemplatePage's parameter order; the caller
     * swaps them when constructing.
     */
    public PageParamsWriter(int $num, long $startFrom) {
        super(1);
        this.$num = $num;
        this.$startFrom = $startFrom;
    }

    public final void write(JSONObject it) {
        try {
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
