/*
 * Singleton parser for ChangeFaceApi.changeFaceById. It returns the response "id" through
 * parseIdInstance, or an empty string for a response that is not an object.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdExtractor extends Lambda<String> implements Function1<Object, String> {
    public static final IdExtractor INSTANCE = new IdExtractor();

    public IdExtractor() {
        super(1);
    }

    @Override
    public final String invoke(Object json) {
        return ChangeFaceApi.INSTANCE.parseIdInstance(json);
    }
}
