package app.widget.colorpicker.listeners;

/**
 * Common base of the picker listeners.
 */
public interface PickerListener {
}
