/*
 * Fills the JSONObject for ChangeFaceApi.mergeFaces, which passes its id as the checksum and its
 * face JSON array as faceMergeInfos. Each invoke also writes the current time in seconds and a new
 * random nonce.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MergeFusionBody extends Lambda implements Function1 {
    public final String $checksum;
    public final JSONArray $faceMergeInfos;
    public final String $mid;
    public final int $selectMode;
    public final String $thirdAid;
    public final String $thirdMid;

    /**
     * All the ids are positional Strings. Swapping thirdAid and thirdMid at a call site would
     * still compile but send each value under the other's key.
     */
    public MergeFusionBody(int selectMode, String mid, String thirdAid, String thirdMid, String checksum, JSONArray faceMergeInfos) {
        super(1);
        this.$selectMode = selectMode;
        this.$mid = mid;
        this.$thirdAid = thirdAid;
        this.$thirdMid = thirdMid;
        this.$checksum = checksum;
        this.$faceMergeInfos = faceMergeInfos;
    }

    public final void fillBody(JSONObject it) {
        try {
            it.put("selectMode", this.$selectMode);
            it.put("mid", this.$mid);
            it.put("third_aid", this.$thirdAid);
            it.put("third_mid", this.$thirdMid);
            it.put("checksum", this.$checksum);
            // The timestamp and nonce are computed when the body is filled, not when it is
            // constructed, so a reused instance still gets a fresh pair.
            it.put("timestamp", System.currentTimeMillis() / ((long) 1000));
            it.put("nonce", UUID.randomUUID().toString());
            it.put("face_merge_infos", this.$faceMergeInfos);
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
