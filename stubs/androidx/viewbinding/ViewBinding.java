// Stands in for androidx.databinding:viewbinding (Google Maven only, not reachable from this build).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
