package welmelia.idesdo;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab host pages: a fragment with the loading hook that the page's floating button calls.
 */
public abstract class TabBaseFragment extends Fragment {

    /** Hook for subclasses: show the page's loading state. The base shows nothing. */
    public void showLoading() {
    }
}
