/*
 * Panel content with no layout. Its layout id of 0 makes createView return null without calling
 * onBind, refresh and onBind do nothing, and getDragMinHeight returns 0 without reading the view.
 */
package app.ui.panel.empty;

import android.view.View;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.ui.operation.Operation;
import app.ui.panel.BasePanelContent;

public class EmptyPanelContent extends BasePanelContent<Operation> {
    
    public EmptyPanelContent(ProviderResult controller) {
        this.controller = controller;
    }
    
    @Override
    public int getLayoutId() {
        return 0;
    }
    
    @Override
    public void refresh() {
    
    }
    
    @Override
    public void onBind() {
    
    }
    
    @Override
    public int getDragMinHeight(View contentView) {
        return 0;
    }
    
}
