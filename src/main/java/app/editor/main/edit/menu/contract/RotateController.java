package app.editor.main.edit.menu.contract;

import app.ui.operation.DismissListener;
import app.widget.wheel.angle.callback.AngleListener;

/**
 * What the editor's rotate panel (RotatePanel) drives: the wheel's drag (dismiss at its start,
 * setValue per step, commit at its end), the quarter turn, reset, and close/apply. The angle it
 * reaches is reported back to the listener given in setParams.
 */
public interface RotateController extends DismissListener {
    /** The wheel is touched: a straightening drag starts. */
    void dismiss();

    /** The wheel moved by value degrees. */
    void setValue(float value);

    /** The wheel was let go. */
    void commit();

    /** Back to the photo as it was: no turn, no straightening. */
    void reset();

    /** A quarter turn clockwise. */
    void rotateRight();

    /** The listener that shows the angle. */
    void setParams(AngleListener listener);
}
