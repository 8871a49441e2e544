package app.ui.panel;

import android.view.LayoutInflater;
import android.view.View;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * Content to be displayed in panels.
 * <p>
 * Extend {@link BasePanelContent} to avoid implementing every method.
 */
public interface PanelContent<IOperation> {
    
    /**
     * @return The operation related to this content.
     */
    IOperation getOperation();
    
    /**
     * BasePanelContent stores the value as given, with no checks.
     */
    void setOperation(IOperation operation);
    
    /**
     * Sets whether this object is currently hidden.
     */
    void setHidden(boolean hidden);
    
    /**
     * Creates view that will be used for the content of this panel.
     */
    View createView(LayoutInflater inflater);
    
    /**
     * Called from {@link #createView(LayoutInflater)} after view is created.
     */
    void onBind();
    
    void onDestroyView();
    
    void refresh();
    
    /**
     * BasePanelContent returns null until a controller is set.
     */
    ProviderResult getController();
    
    void setController(ProviderResult controller);
    
    boolean isHidden();
    
    /**
     * Called when back button is pressed.
     *
     * @return True if the event is handled.
     */
    boolean onBackPressed();
    
    /**
     * BasePanelContent's version calls PanelDefaults.release, which does nothing.
     */
    void onPause();
    void onResume();
    
    /**
     * Minimum drag height in pixels for the given content view.
     */
    int getDragMinHeight(View contentView);
}
