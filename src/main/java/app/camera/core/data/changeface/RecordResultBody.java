/*
 * Fills the JSON that ChangeFaceApi.getRecordResult posts with only selectMode and the record id.
 * Unlike the upload bodies, it adds no timestamp or nonce.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.json.JSONObject;

public final class RecordResultBody extends Lambda implements Function1 {
    public final String $id;
    public final int $selectMode;

    public RecordResultBody(int selectMode, String id) {
        super(1);
        this.$selectMode = selectMode;
        this.$id = id;
    }

    public final void fillBody(JSONObject it) {
        try {
            it.put("selectMode", this.$selectMode);
            // A null id removes the key under Android's JSONObject.put, so the body then carries
            // selectMode alone.
            it.put("id", this.$id);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object invoke(Object json) {
        fillBody((JSONObject) json);
        return Unit.INSTANCE;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
