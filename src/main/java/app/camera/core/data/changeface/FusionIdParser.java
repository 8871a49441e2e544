/*
 * Singleton parser for ChangeFaceApi.fuseFaces. It returns the response "id" through
 * parseIdInstance, or an empty string when the response is not a JSONObject.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FusionIdParser extends Lambda<String> implements Function1<Object, String> {
    public static final FusionIdParser INSTANCE = new FusionIdParser();

    public FusionIdParser() {
        super(1);
    }

    @Override
    public final String invoke(Object json) {
        return ChangeFaceApi.INSTANCE.parseIdInstance(json);
    }
}
