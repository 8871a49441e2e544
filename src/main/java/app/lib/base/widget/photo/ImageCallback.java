/*
 * Single-method callback that receives an ImageView for the implementer to act on.
 */
package app.lib.base.widget.photo;

import android.widget.ImageView;

public interface ImageCallback {

    void onImage(ImageView image);

}
