package app.editor.core.common.res;

import jalrito.wslo.deassof.Api;

/** Reads string resources through the app's context. */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String getStringById(int resId) {
        return Api.getContext().getString(resId);
    }
}
