package app.photo.main.ui.model;

/**
 * One adjust slider setting (AdjustSeekHelper maps its min..max onto the seek bar): range, neutral
 * value, current value and which parameter (index) it sets.
 */
public class AdjustItem {
    public float min;
    public float max;
    public float defaultValue;
    public float value;
    public int index;

    public float getMin() {
        return min;
    }

    public void setMinValue(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMaxValue(float max) {
        this.max = max;
    }

    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
