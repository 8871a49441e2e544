package app.camera.core.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A camera-app screen: lays out the system bars (setupSystemUi), shows getLayoutId() (if any), then styles
 * the status bar (configureStatusBar). firstCreate stays true until the screen has been created once.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public boolean firstCreate = true;
    /** Whether the screen has handed back its result; screens clear it when they start. */
    public boolean resultHandled;

    /** The layout to show; 0 when the screen sets its own content view. */
    public int getLayoutId() {
        return 0;
    }

    public int getThemeMode() {
        return 0;
    }

    public void setupSystemUi() {
    }

    public void configureStatusBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSystemUi();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        configureStatusBar();
    }
}
