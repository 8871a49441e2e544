// Stands in for the renamed media-selector library's permission interceptor: the app checks and asks for
// the picker's permissions itself.
package app.gallery.selector.core.listener;

import androidx.fragment.app.Fragment;

public interface PermissionCheck {
    boolean check(Fragment fragment, String[] permissions);

    void request(Fragment fragment, String[] permissions, PermissionListener listener);
}
