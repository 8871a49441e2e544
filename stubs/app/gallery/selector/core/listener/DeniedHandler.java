// Stands in for the renamed media-selector library's permission-denied listener (what
// AdRequest.setResultCallback takes): the fragment, the refused permissions, the request code and the
// callback that tells the library how to go on.
package app.gallery.selector.core.listener;

import androidx.fragment.app.Fragment;

public interface DeniedHandler {
    void onDenied(Fragment fragment, String[] permissions, int requestCode, MediaCallback callback);
}
