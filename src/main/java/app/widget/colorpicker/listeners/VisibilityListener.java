package app.widget.colorpicker.listeners;

import app.widget.colorpicker.ColorPanel;

/**
 * Picker listener told when a ColorPanel is shown or hidden.
 */
public interface VisibilityListener extends PickerListener {
    void onVisibilityChanged(ColorPanel panel, boolean isVisible);
}
