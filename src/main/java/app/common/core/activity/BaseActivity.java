package app.common.core.activity;

import app.core.common.ui.BaseMvpActivity;

/** The music album's screens: a layout by getLayoutResId() and attached presenters (BaseMvpActivity). */
public abstract class BaseActivity extends BaseMvpActivity {

    public abstract int getLayoutResId();

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }
}
