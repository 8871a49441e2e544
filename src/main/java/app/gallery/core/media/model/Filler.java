/*
 * Callback that fills a given FrameLayout with content, using the supplied Context.
 */
package app.gallery.core.media.model;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public interface Filler {
    void fill(@NonNull Context ctx, @NonNull FrameLayout container);
}
