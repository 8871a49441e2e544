/*
 * Answers each filter path lookup by passing the filter id straight to FilterStore.
 */
package core.editor.base.feature.startup.init;

public final class FilterInitLoader implements core.FilterPathProvider
{
    @Override
    public String getFilterPath(String filterId)
    {
        return core.filter.engine.base.api.filters.FilterStore.INSTANCE.getFilterPath(filterId);
    }
}
