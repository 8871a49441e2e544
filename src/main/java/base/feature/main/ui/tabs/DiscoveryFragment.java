package base.feature.main.ui.tabs;

import androidx.fragment.app.Fragment;

/**
 * The home's "discovery" bottom tab. Its content is not in this tree; the page stays empty. The tab
 * shows only when the home turns discovery on.
 */
public class DiscoveryFragment extends Fragment {
}
