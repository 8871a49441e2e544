package widgets.menu.core.listener;

/**
 * Menu item click listener.
 */
abstract public class MenuItemClickListener {
    /**
     * This is the only abstract method; subclasses receive the chosen action id.
     */
    public abstract void onItemSelected(int actionId);
}
