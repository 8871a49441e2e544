/*
 * Fills the JSONObject for ChangeFaceApi.fuseFaces with the checksum, third_mid, third_aid,
 * selectMode, a timestamp in seconds and a fresh nonce. invoke casts its argument to JSONObject,
 * writes these fields and returns Unit.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.UUID;

import org.json.JSONObject;

public final class ThirdIdsBody extends Lambda implements Function1 {
    public final String $checksum;
    public final int $selectMode;
    public final String $thirdAid;
    public final String $thirdMid;

    /**
     * thirdMid comes before thirdAid, the same order fuseFaces declares. Both are Strings, so a
     * swapped call would compile and send each id under the other key.
     */
    public ThirdIdsBody(String checksum, String thirdMid, String thirdAid, int selectMode) {
        super(1);
        this.$checksum = checksum;
        this.$thirdMid = thirdMid;
        this.$thirdAid = thirdAid;
        this.$selectMode = selectMode;
    }

    public final void fillBody(JSONObject it) {
        try {
            it.put("checksum", this.$checksum);
            // Integer division drops the remainder, so 5,999 ms gives 5.
            it.put("timestamp", System.currentTimeMillis() / ((long) 1000));
            it.put("nonce", UUID.randomUUID().toString());
            it.put("third_mid", this.$thirdMid);
            it.put("third_aid", this.$thirdAid);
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
