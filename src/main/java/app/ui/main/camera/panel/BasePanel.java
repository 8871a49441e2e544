package app.ui.main.camera.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Represents a base group of controlling panel.
 */
public abstract class BasePanel extends FrameLayout implements PanelHost {

    /**
     * Only stored in this class and never read here.
     */
    public boolean noSetting;

    public BasePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoSetting(boolean noSetting) {
        this.noSetting = noSetting;
    }

    /**
     * Turns the bar's icons to the given angle; bars with icons override it.
     */
    public void setTheme(int theme) {
    }

    @Override
    public void setCurrentIndex(int currentItem) {
        // Forwards to PanelHelper.notifyPanel, whose body is empty.
        PanelHelper.notifyPanel(this, currentItem);
    }
}
