/*
 * Fills the JSONObject for ChangeFaceApi.changeBaby with the select mode, checksum, the caller's
 * face array, coeff and age. Each invoke also adds a timestamp in seconds and a fresh nonce.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BabyBody extends Lambda implements Function1 {
    public final String $age;
    public final String $checksum;
    public final JSONArray $faceLocations;
    public final String $coeff;
    public final int $selectMode;

    public BabyBody(int selectMode, String checksum, JSONArray faceLocations, String coeff, String age) {
        super(1);
        this.$selectMode = selectMode;
        this.$checksum = checksum;
        this.$faceLocations = faceLocations;
        this.$coeff = coeff;
        this.$age = age;
    }

    public final void fillBody(JSONObject it) {
        try {
            it.put("selectMode", this.$selectMode);
            it.put("checksum", this.$checksum);
            it.put("timestamp", System.currentTimeMillis() / ((long) 1000));
            it.put("nonce", UUID.randomUUID().toString());
            // Android's JSONObject.put removes the key when the value is null, so a null face
            // array, coeff, age or checksum is left out of the body.
            it.put("face_locations", this.$faceLocations);
            it.put("coeff", this.$coeff);
            it.put("age", this.$age);
        } catch (Throwable e) {
            // Any failure from put is rethrown unchecked, so callers see the JSONException itself.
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
