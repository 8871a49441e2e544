/*
 * Singleton parser that ChangeFaceApi.fuseAge passes to NetworkApi.upload. It returns the response
 * "id" through parseIdInstance, which is empty when the id is missing or the response is not an
 * object.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdInstanceParser extends Lambda<String> implements Function1<Object, String> {
    public static final IdInstanceParser INSTANCE = new IdInstanceParser();

    public IdInstanceParser() {
        super(1);
    }

    @Override
    public final String invoke(Object json) {
        return ChangeFaceApi.INSTANCE.parseIdInstance(json);
    }
}
