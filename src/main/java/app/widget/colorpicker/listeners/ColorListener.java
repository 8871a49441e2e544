package app.widget.colorpicker.listeners;

import androidx.annotation.ColorInt;

/**
 * Listener for color selected events.
 */
public interface ColorListener extends PickerListener {
    /**
     * Callback for when a color is selected.
     *
     * @param color       The selected color.
     * @param fromUser    Whether the change came from the user.
     */
    void onColorSelected(@ColorInt int color, boolean fromUser);
}
