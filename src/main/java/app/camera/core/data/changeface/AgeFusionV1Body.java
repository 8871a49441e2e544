/*
 * Fills the request JSONObject for ChangeFaceApi.fuseAgeV1, which passes its record id in as
 * checksum and its gender as materialGender. invoke casts its argument to JSONObject, writes the
 * captured fields plus a timestamp in seconds and a fresh nonce, and returns Unit.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AgeFusionV1Body extends Lambda implements Function1 {
    public final FaceRect $faceLocation;
    public final String $materialId;
    public final String $materialGender;
    public final String $activityId;
    public final String $coeff;
    public final int $selectMode;
    public final String $checksum;

    public AgeFusionV1Body(int selectMode, String coeff, String materialGender, String checksum, String materialId, String activityId, FaceRect faceRect) {
        super(1);
        this.$selectMode = selectMode;
        this.$coeff = coeff;
        this.$materialGender = materialGender;
        this.$checksum = checksum;
        this.$materialId = materialId;
        this.$activityId = activityId;
        this.$faceLocation = faceRect;
    }

    public final void fillBody(JSONObject it) {
        try {
            it.put("selectMode", this.$selectMode);
            it.put("coeff", this.$coeff);
            it.put("material_gender", this.$materialGender);
            it.put("checksum", this.$checksum);
            it.put("timestamp", System.currentTimeMillis() / ((long) 1000));
            it.put("nonce", UUID.randomUUID().toString());
            it.put("material_id", this.$materialId);
            it.put("activity_id", this.$activityId);
            JSONArray faceLocations = new JSONArray();
            // The single face goes into a one-element array under face_locations. $faceLocation
            // must be non-null because its toJson is called here.
            faceLocations.put(this.$faceLocation.toJson());
            it.put("face_locations", faceLocations);
        } catch (Throwable e) {
            // Any throwable from the puts or from toJson is rethrown unchanged.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object invoke(Object json) {
        // If the argument is not a JSONObject, the cast throws ClassCastException before any field
        // is written.
        fillBody((JSONObject) json);
        return Unit.INSTANCE;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
