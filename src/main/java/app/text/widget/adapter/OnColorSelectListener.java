/*
 * Callback that receives the color integer of a tapped color item.
 */
package app.text.widget.adapter;

import androidx.annotation.ColorInt;

public interface OnColorSelectListener {
    public void onColorSelected(@ColorInt int color);
}
