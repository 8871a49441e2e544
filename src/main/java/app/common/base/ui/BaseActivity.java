package app.common.base.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen base: shows {@link #getLayoutId()} and carries presenters, which are attached to the
 * screen when bound and detached when it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** A presenter that works for one screen at a time. */
    public interface Presenter {
        void attach(Activity host);

        void detach();
    }

    private final List<Presenter> presenters = new ArrayList<>();

    public abstract int getLayoutId();

    /** The page's views, platform-typed for the Kotlin pages (they read views of their own layout). */
    @Override
    @androidx.annotation.NonNull
    public <T extends android.view.View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public final void bindPresenter(Presenter presenter) {
        presenters.add(presenter);
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        for (Presenter presenter : presenters) {
            presenter.detach();
        }
        presenters.clear();
        super.onDestroy();
    }
}
