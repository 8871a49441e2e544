package app.core.common.ui;

import android.os.Bundle;

import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.base.BaseLoadingActivity;

/** A screen with a layout and the presenters it attaches (detached and released when it finishes). */
public abstract class BaseMvpActivity extends BaseLoadingActivity {

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public final void attachPresenter(ActivityHook presenter) {
        addHook(presenter);
    }
}
