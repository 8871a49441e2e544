package app.ui.panel;

/**
 * Base panel content that carries a public, settable string tag.
 */
public abstract class TaggedPanelContent<IOperation> extends BasePanelContent<IOperation> {
    
    public String tag;
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
}
