/*
 * Supplies one shared AdInstance implementation, reached only through INSTANCE because the
 * constructor is private.
 */
package core.editor.base.feature.startup.init;

import app.client.core.ads.manager.AdInstance;

/**
 * AdInstance 接口实现
 */
public final class AdInstanceImpl implements AdInstance {
    public static final AdInstanceImpl INSTANCE = new AdInstanceImpl();

    private AdInstanceImpl() {
    }

}
