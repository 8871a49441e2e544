/*
 * Makes FilterRegistry resolve filter paths through FilterInitLoader, which reads them from
 * FilterStore.
 */
package core.editor.base.feature.startup.init;

public final class FilterInit
{
    public static final FilterInit INSTANCE = new FilterInit();

    public final void init()
    {
        core.FilterRegistry.INSTANCE.setFilterPathProvider(new core.editor.base.feature.startup.init.FilterInitLoader());
    }
}
