/*
 * Fills a request JSON body with the two integers given at construction, under the keys bizType
 * and bizId. The network call hands its body object to invoke, which casts it and delegates to
 * write. setCollected builds one per collect or clear request.
 */
package app.base.core.feature.template.data.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class BizParamsWriter extends Lambda implements Function1 {
    public final int $bizType;
    public final int $bizId;

    public BizParamsWriter(int $bizType, int $bizId) {
        super(1);
        this.$bizType = $bizType;
        this.$bizId = $bizId;
    }

    public final void write(JSONObject it) {
        try {
            it.put("bizType", $bizType);
            it.put("bizId", $bizId);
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
     * Rethrows the checked JSONException from put unchanged and unwrapped, since invoke cannot
     * declare checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
