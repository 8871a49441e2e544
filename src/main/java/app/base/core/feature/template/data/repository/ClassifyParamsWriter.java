/*
 * Fills the classify request body with the template id and two fixed counts: 20 for c_num and 200
 * for t_num. fetchClassifyTags pairs it with a ClassifyParser for the same id.
 */
package app.base.core.feature.template.data.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ClassifyParamsWriter extends Lambda implements Function1 {
    public final String $templateId;

    public ClassifyParamsWriter(String $templateId) {
        super(1);
        this.$templateId = $templateId;
    }

    public final void write(JSONObject it) {
        try {
            it.put("templateId", $templateId);
            it.put("c_num", 20);
            it.put("t_num", 200);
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
     * Lets the checked JSONException from put leave invoke unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
