/*
 * Fills the JSONObject for ChangeFaceApi.scoreAppearance with selectMode and a fortune_detection
 * flag taken from the compression choice.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.json.JSONObject;

public final class FortuneBody extends Lambda implements Function1 {
    public final boolean $compress;
    public final int $selectMode;

    public FortuneBody(int selectMode, boolean compress) {
        super(1);
        this.$selectMode = selectMode;
        this.$compress = compress;
    }

    public final void fillBody(JSONObject it) {
        try {
            it.put("selectMode", this.$selectMode);
            // The flag is inverted: compress true sends fortune_detection false. The uncompressed
            // route asks for the fortune data that parseScores reads into FaceFortune.
            it.put("fortune_detection", !this.$compress);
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
