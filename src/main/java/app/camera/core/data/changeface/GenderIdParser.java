/*
 * Singleton used by ChangeFaceApi.estimateGender to reduce the response to its "id" string through
 * parseIdInstance. A response that is not an object gives "".
 */
package app.camera.core.data.changeface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GenderIdParser extends Lambda<String> implements Function1<Object, String> {
    public static final GenderIdParser INSTANCE = new GenderIdParser();

    public GenderIdParser() {
        super(1);
    }

    @Override
    public final String invoke(Object json) {
        return ChangeFaceApi.INSTANCE.parseIdInstance(json);
    }
}
