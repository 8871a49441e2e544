/*
 * Single-method listener with no arguments, used to signal that an action happened.
 */
package app.lib.base.widget.photo;

public interface OnActionListener {

    void onAction();

}
