/*
 * Singleton parser for ChangeFaceApi.changeFaceImage that reduces the response to its "id" string
 * through parseIdInstance. A response that is not an object gives an empty string.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChangeFaceResultParser extends Lambda<String> implements Function1<Object, String> {
    public static final ChangeFaceResultParser INSTANCE = new ChangeFaceResultParser();

    public ChangeFaceResultParser() {
        super(1);
    }

    @Override
    public final String invoke(Object json) {
        return ChangeFaceApi.INSTANCE.parseIdInstance(json);
    }
}
