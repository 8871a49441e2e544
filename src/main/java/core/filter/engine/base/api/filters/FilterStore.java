package core.filter.engine.base.api.filters;

import java.io.File;

import jalrito.wslo.deassof.Api;

/**
 * Where downloaded filters are kept: one folder per filter id under the app's files folder.
 */
public final class FilterStore {
    public static final FilterStore INSTANCE = new FilterStore();

    private FilterStore() {
    }

    public String getFilterPath(String filterId) {
        return Api.getContext().getFilesDir() + File.separator + "filters" + File.separator + filterId;
    }
}
