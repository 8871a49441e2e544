/*
 * Declares one yes-or-no check that each implementer answers about itself.
 */
package app.ui.common.camera.view.widget.touch;

public interface Eligible {

    boolean isEligible();
}
