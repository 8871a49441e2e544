/*
 * Fills a request JSONObject for ChangeFaceApi.fuseAge. The constructor captures the eight values.
 * invoke casts its argument to JSONObject, writes those values together with a timestamp in
 * seconds and a random nonce, and returns Unit.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.UUID;

import org.json.JSONObject;

public final class AgeFusionBody extends Lambda implements Function1 {
    public final String $checksum;
    public final String $materialId;
    public final String $activityId;
    public final int $selectMode;
    public final String $targetAge;
    public final String $currentAge;
    public final String $material_gender;
    public final String $photo_gender;

    public AgeFusionBody(String checksum, String materialId, String activityId, int selectMode, String targetAge, String currentAge, String material_gender, String photo_gender) {
        super(1);
        this.$checksum = checksum;
        this.$materialId = materialId;
        this.$activityId = activityId;
        this.$selectMode = selectMode;
        this.$targetAge = targetAge;
        this.$currentAge = currentAge;
        this.$material_gender = material_gender;
        this.$photo_gender = photo_gender;
    }

    public final void fillBody(JSONObject it) {
        try {
            it.put("checksum", this.$checksum);
            // Uses long division of milliseconds by 1000, so 12,345 ms becomes 12 seconds.
            it.put("timestamp", System.currentTimeMillis() / ((long) 1000));
            // A new UUID is made on each call, so invoking the same instance twice gives two
            // different nonces.
            it.put("nonce", UUID.randomUUID().toString());
            it.put("material_id", this.$materialId);
            it.put("activity_id", this.$activityId);
            it.put("selectMode", this.$selectMode);
            it.put("targetAge", this.$targetAge);
            it.put("currentAge", this.$currentAge);
            it.put("material_gender", this.$material_gender);
            it.put("photo_gender", this.$photo_gender);
        } catch (Throwable e) {
            // put can throw the checked JSONException, and sneakyThrow rethrows it even though
            // fillBody declares no throws clause.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object invoke(Object json) {
        fillBody((JSONObject) json);
        return Unit.INSTANCE;
    }

    /**
     * The cast to T is erased at runtime, so any Throwable escapes unchanged. The RuntimeException
     * return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
