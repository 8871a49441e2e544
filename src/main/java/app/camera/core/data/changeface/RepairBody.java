/*
 * Fills the JSONObject for ChangeFaceApi.repairImage with a timestamp in seconds, a fresh nonce
 * and the select mode. Only when no file is uploaded does it add the checksum, which repairImage
 * sets to the image path.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.UUID;

import org.json.JSONObject;

public final class RepairBody extends Lambda implements Function1 {
    public final String $checksum;
    public final int $selectMode;
    public final boolean $uploadFile;

    /**
     * The parameter order is (uploadFile, checksum, selectMode), unlike ChangeFaceBody and
     * SelectChecksumBody, which take selectMode first.
     */
    public RepairBody(boolean uploadFile, String checksum, int selectMode) {
        super(1);
        this.$uploadFile = uploadFile;
        this.$checksum = checksum;
        this.$selectMode = selectMode;
    }

    public final void fillBody(JSONObject it) {
        try {
            it.put("timestamp", System.currentTimeMillis() / ((long) 1000));
            it.put("nonce", UUID.randomUUID().toString());
            // When uploadFile is true the checksum key is absent, not empty.
            if (!this.$uploadFile) {
                it.put("checksum", this.$checksum);
            }
            it.put("selectMode", this.$selectMode);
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
