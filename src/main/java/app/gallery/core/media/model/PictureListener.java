/*
 * Callback for when a picture at a list position is selected or updated.
 */
package app.gallery.core.media.model;

public interface PictureListener {

    public void onItemSelected(int position, Picture picture);

    public void onItemUpdated(int position, Picture picture, boolean isSelected);
}
