/*
 * Declares one accessor that returns a ThemeMode binding.
 */
package dl.base;

public interface BindingHolder{
    ThemeMode getBinding();
}
