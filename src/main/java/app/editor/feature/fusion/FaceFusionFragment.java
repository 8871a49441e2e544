package app.editor.feature.fusion;

import androidx.fragment.app.Fragment;

/**
 * The face fusion page (FusionBuilder gives it the photo and fusion type as arguments).
 */
public class FaceFusionFragment extends Fragment {
    /** Set once the main screen is gone. */
    public static boolean mainDestroyed;
}
