/*
 * Returns the response object unchanged, so setCollected hands back whatever the network call
 * produced. One shared instance serves every caller.
 */
package app.base.core.feature.template.data.repository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** 直接返回接口响应。 */
public final class IdentityMapper extends Lambda<Object> implements Function1<Object, Object> {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    public IdentityMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
