package soldenor.solsaro.wsjsd;

import java.util.List;

public class ProviderResult {
    
    public int cachedHeight;
    public int extraInt;
    public int itemHeight;
    public int itemCount;
    public boolean loaded = false;
    public boolean failed = false;
    public int id;
    public List<ProviderResult> children;
    /** Title shown by the panel this result opens (a plain text; null shows none). */
    public String title;
    /** Menu entry text, icon and selected icon (resource ids; 0 = none). */
    public int titleRes;
    public int iconRes;
    public int selectedIconRes;
    /** The store function the entry opens (23105 sticker, 23106 status text; 0 = none), for the store's analytics. */
    public int functionId;
    /** The thumbnail list's badge switch, written on each bind; a locked entry ignores taps and shows faded. */
    public boolean showBadge;
    public boolean locked;
    
    /**
     * Only providers registered at this moment are consulted.
     */
    public ProviderResult(int id) {
        this.id = id;
        
        // Children come from the first provider that returns a list for this id.
        var listeners = ControllerProviders.getListeners();
        // Children stay null when no provider answers. When several answer, HashSet order decides
        // which list is kept.
        if (listeners != null) {
            for (ControllerProvider controllerProvider : listeners) {
                children = controllerProvider.getControllers(id);
                if (children != null) {
                    break;
                }
            }
        }
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}
