/*
 * Holds the state shared by panel contents: the lazily inflated view, the hidden flag, the
 * ProviderResult controller, the operation, the PanelSlide, and the position and offset.
 * Subclasses mainly supply getLayoutId, onBind and refresh. createView inflates the layout only
 * the first time, but it calls onBind on every call, so onBind must cope with binding the same
 * view again. Back presses and pauses are passed to PanelDefaults.
 */
package app.ui.panel;

import android.view.LayoutInflater;
import android.view.View;
import app.resources.R;
import app.sliding.panel.layout.slide.PanelSlide;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * Base class for panel contents.
 */
public abstract class BasePanelContent<IOperation> implements PanelContent<IOperation> {
    
    public View contentView;
    public boolean hidden;
    public ProviderResult controller;
    public IOperation operation;
    public PanelSlide panelSlide;
    
    /**
     * Starts at -1 until setPosition is called; offset starts at 0.
     */
    public int position = -1;
    public int offset = 0;
    
    @Override
    public ProviderResult getController() {
        return controller;
    }
    
    @Override
    public void setController(ProviderResult controller) {
        this.controller = controller;
    }
    
    public void setPanelSlide(PanelSlide panelSlide) {
        this.panelSlide = panelSlide;
    }
    
    public IOperation getOperation() {
        return operation;
    }
    
    @Override
    public void setOperation(IOperation operation) {
        this.operation = operation;
    }
    
    public int getPosition() {
        return position;
    }
    
    public int getOffset2() {
        return offset;
    }
    
    public void setPosition(int position) {
        this.position = position;
    }
    
    public void setOffset2(int offset) {
        this.offset = offset;
    }
    
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
    
    public boolean isHidden() {
        return hidden;
    }
    
    // Inflates the layout once and reuses it afterwards.
    public View createView(LayoutInflater inflater) {
        if (contentView == null) {
            // A layout id of 0 means nothing is inflated, onBind is skipped and null is returned,
            // so callers must handle a null view.
            if (getLayoutId() == 0) return null;
            // Inflating without a parent means the layout params of the root XML element are not
            // applied until the view is added to a container.
            contentView = inflater.inflate(getLayoutId(), null);
        }
        // Runs on every call, not only after the first inflation.
        onBind();
        return contentView;
    }
    
    @Override
    public int getDragMinHeight(View contentView) {
        // The integer resource is a percent of the view's current height: 30 and 500 px give 150
        // px. Multiplying before dividing keeps precision, and a view that is not laid out yet has
        // height 0, so the result is 0.
        return (contentView.getContext().getResources().getInteger(R.integer.drag_min_height_percent) * contentView.getHeight()) / 100;
    }
    
    public void onDestroyView() {
    
    }
    
    public abstract int getLayoutId();
    
    public boolean onBackPressed() {
        return PanelDefaults.handleBackPressed(this);
    }
    
    @Override
    public void onPause() {
        PanelDefaults.release(this);
    }
    
    @Override
    public void onResume() {
    
    }
    
}
