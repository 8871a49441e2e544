package app.camera.core.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A camera-app screen: lays out the system bars (setupSystemUi), shows getLayoutId(), then styles
 * the status bar (configureStatusBar). firstCreate stays true until the screen has been created once.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public boolean firstCreate = true;

    public abstract int getLayoutId();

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
        setContentView(getLayoutId());
        configureStatusBar();
    }
}
