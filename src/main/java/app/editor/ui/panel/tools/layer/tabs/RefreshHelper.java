/*
 * Static refresh hook for tab item listeners, called from TabFragment's onRefresh; the body does
 * nothing.
 */
package app.editor.ui.panel.tools.layer.tabs;

public final class RefreshHelper
{
    public static void refresh(final TabItemListener listener)
    {
        // No-op.
    }
}
