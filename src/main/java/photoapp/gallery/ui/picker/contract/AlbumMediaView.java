package photoapp.gallery.ui.picker.contract;

import androidx.fragment.app.FragmentActivity;

import com.common.library.ui.loading.Host;

import java.util.ArrayList;
import java.util.List;

import app.gallery.core.media.model.Picture;

/**
 * The album photo grid as its presenter (AlbumMediaPresenter) drives it.
 */
public interface AlbumMediaView extends Host {
    FragmentActivity getActivity();

    /** The grid's items changed (pictures, date headers, guide and ad cells). */
    void onItemsChanged(List<? extends Object> dataList);

    /** Replaces the grid's items without the empty-state handling. */
    void setData(List<Object> data);

    /** The album is being reloaded: the loading animation is scheduled. */
    void scheduleLoadingAnimation();

    /** Shows the picture at position of the list in the preview. */
    void onPicturesChosen(ArrayList<Picture> files, int position);

    /** Selects a picture found for the session (e.g. one just taken). */
    void onTakePhotoSelected(Picture picture, int position);

    /** Opens the crop step for the picture at path. */
    void openCrop(String path);
}
