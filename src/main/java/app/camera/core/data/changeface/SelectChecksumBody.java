/*
 * Fills the JSONObject for ChangeFaceApi.changeFaceById with selectMode and, when the image is not
 * uploaded, the checksum, which that caller sets to the local path. For equal inputs its output
 * matches ChangeFaceBody.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.json.JSONObject;

public final class SelectChecksumBody extends Lambda implements Function1 {
    public final String $checksum;
    public final int $selectMode;
    public final boolean $uploadFile;

    public SelectChecksumBody(int selectMode, boolean uploadFile, String checksum) {
        super(1);
        this.$selectMode = selectMode;
        this.$uploadFile = uploadFile;
        this.$checksum = checksum;
    }

    public final void fillBody(JSONObject it) {
        try {
            it.put("selectMode", this.$selectMode);
            // When uploadFile is true the checksum key is left out entirely, so the body holds
            // only selectMode.
            if (!this.$uploadFile) {
                it.put("checksum", this.$checksum);
            }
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
