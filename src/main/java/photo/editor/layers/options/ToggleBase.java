/*
 * Base for option groups holding one mutable boolean switch set at construction.
 */
package photo.editor.layers.options;

public class ToggleBase {
    public boolean flag;

    public ToggleBase(boolean flag) {
        this.flag = flag;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
