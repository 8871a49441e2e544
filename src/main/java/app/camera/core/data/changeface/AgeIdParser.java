package app.camera.core.data.changeface;

import adffjo.lsaof.idesdo.Function1;
import adffjo.lsaof.sssiswod.Lambda;

/**
 * Reduces an age response to its "id" field.
 */
public final class AgeIdParser extends Lambda<String> implements Function1<Object, String> {
    public static final AgeIdParser INSTANCE = new AgeIdParser();

    public AgeIdParser() {
        super(1);
    }

    @Override
    public final String invoke(Object json) {
        return ChangeFaceApi.INSTANCE.parseIdInstance(json);
    }
}
