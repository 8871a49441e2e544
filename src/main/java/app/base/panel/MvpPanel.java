package app.base.panel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A BasePanel that can also be a whole screen's page: created without a parent (createView),
 * with its host screen as the callback (attach), and asked first on back.
 */
public abstract class MvpPanel<T> extends BasePanel<T> {

    /** Inflates the layout as the screen's content, binds it and returns it. */
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(getLayoutId(), null, false);
        onViewCreated();
        onBind();
        return rootView;
    }

    /** The host screen is the page's callback (listener and presenter). */
    @SuppressWarnings("unchecked")
    public void attach(Activity activity) {
        setListener((T) activity);
    }

    /** True: nothing of the page's own took the press, so the screen may go on. */
    public boolean onBackPressed() {
        return true;
    }
}
