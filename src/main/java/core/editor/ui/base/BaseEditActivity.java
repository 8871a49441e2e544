package core.editor.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the editor screens. onCreate sets the status bar, drops saved fragment state unless
 * restoreFragments is set, and shows getLayoutId() when it is not 0 (0: the screen sets its own view).
 */
public abstract class BaseEditActivity extends AppCompatActivity {
    public boolean restoreFragments = true;

    public abstract int getLayoutId();

    public void setupStatusBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!restoreFragments && savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setupStatusBar();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }
}
