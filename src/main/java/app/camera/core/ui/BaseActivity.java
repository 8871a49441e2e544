package app.camera.core.ui;

import android.os.Bundle;

import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.base.BaseLoadingActivity;

/** A loading-overlay activity that shows getLayoutId() and carries its presenters as hooks. */
public abstract class BaseActivity extends BaseLoadingActivity {

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /** Attaches the presenter to this screen; it is detached and released when the screen finishes. */
    public final void bindPresenter(ActivityHook presenter) {
        addHook(presenter);
    }
}
