/*
 * Queries pictures from the media store on a background thread, keeps them in the photos list, and
 * shows them on the host view. A tap at a position is routed by the flags of the shared selection
 * helper. With crop enabled, the tapped path goes to the view. A single-choice helper whose
 * immediate-return flag is not set hands the one picture straight back. Any other case opens a
 * preview. Each branch first checks that the file still exists on disk. If it is gone, the branch
 * shows a toast and removes the entry from the media store. isHostFinishing gates both the load
 * result and taps.
 */
package soldenor.idaeo.deassof.idesdo.album;

import android.app.Activity;
import android.content.Context;

import app.framework.core.arch.mvp.Host;
import app.framework.core.arch.mvp.presenter.Presenter;
import app.framework.core.toast.ToastUtils;
import soldenor.idaeo.deassof.idesdo.StringIds;
import app.picker.core.gallery.contract.AlbumListener;
import app.picker.core.gallery.contract.AlbumView;
import app.gallery.core.media.model.Picture;
import app.picker.core.gallery.select.MediaStoreQuery;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;

import bolts.Task;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class AlbumPresenter extends Presenter implements AlbumListener {
    /**
     * Replaced as a whole on each load. onPhotoClick reads it by position through getOrNull, so a
     * position outside the list yields null and the tap is ignored.
     */
    public ArrayList<Picture> photos = new ArrayList<>();

    /**
     * Runs on a bolts background thread from loadPhotos.
     */
    public static final ArrayList queryPhotos(Context context) {
        return MediaStoreQuery.getStickerImages(context);
    }

    /**
     * Runs on the UI thread executor. A null task or null result, or a finishing host, leaves
     * photos and the view untouched; Unit is returned either way.
     */
    public static final Unit onPhotosLoaded(AlbumPresenter albumPresenter, AlbumView albumView, Task task) {
        if (!(task == null || task.getResult() == null)) {
            if (!albumPresenter.isHostFinishing()) {
                // Clearing before addAll makes the list hold exactly the latest query, not the
                // previous one plus duplicates.
                albumPresenter.photos.clear();
                albumPresenter.photos.addAll((Collection) task.getResult());
                albumView.showPhotos(albumPresenter.photos);
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void loadPhotos() {
        AlbumView albumView;
        Host host = getHost();
        // A host that is not an AlbumView, or has no context, gets nothing loaded.
        if (host instanceof AlbumView) {
            albumView = (AlbumView) host;
        } else {
            albumView = null;
        }
        if (albumView != null) {
            Context context = albumView.getHostContext();
            if (context != null) {
                AlbumView view = albumView;
                // The query runs off the main thread, and the continuation is posted to the UI
                // thread because showPhotos updates views.
                Task.callInBackground(() -> queryPhotos(context))
                        .continueWith(task -> onPhotosLoaded(this, view, task), Task.UI_THREAD_EXECUTOR);
            }
        }
    }

    @Override
    public void onPhotoClick(int position) {
        if (isHostFinishing()) {
            return;
        }
        Host host = getHost();
        AlbumView albumView = null;
        Context context;
        if (host == null) {
            context = null;
        } else {
            context = host.getHostContext();
        }
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        // Only an Activity context continues, since the toast and returnSelected both take the
        // activity.
        if (activity == null) {
            return;
        }
        PictureSelectHelper helper = SelectionState.instance.getHelpers();
        // Comparing the boxed flag with TRUE treats a missing helper as false, so with no helper
        // the tap falls to the else branch.
        if (Intrinsics.areEqual(helper == null ? null : Boolean.valueOf(helper.isCropEnabled()), Boolean.TRUE)) {
            Host host2 = getHost();
            if (host2 instanceof AlbumView) {
                albumView = (AlbumView) host2;
            }
            if (albumView == null) {
                return;
            }
            Picture p = CollectionsKt.getOrNull(this.photos, position);
            if (p == null) {
                return;
            }
            // When the file was deleted elsewhere, only the media store entry is removed; photos
            // keeps the stale Picture until the next load.
            if (!new File(p.path).exists()) {
                ToastUtils.showToast(activity, activity.getString(StringIds.photo_has_already_deleted));
                MediaStoreQuery.removeFromMediaStore(activity, p.path);
                return;
            }
            String path = p.path;
            albumView.onPathSelected(path);
        } else {
            PictureSelectHelper helper2 = SelectionState.instance.getHelpers();
            // Here the helper is single-choice and returnImmediately is not TRUE, so the picture
            // is returned directly without a preview.
            if (Intrinsics.areEqual(helper2 == null ? null : Boolean.valueOf(helper2.isSingleChoice()), Boolean.TRUE)) {
                PictureSelectHelper helper3 = SelectionState.instance.getHelpers();
                if (!Intrinsics.areEqual(helper3 == null ? null : Boolean.valueOf(helper3.isReturnImmediately()), Boolean.TRUE)) {
                    Picture p2 = CollectionsKt.getOrNull(this.photos, position);
                    if (p2 == null) {
                        return;
                    }
                    if (!new File(p2.path).exists()) {
                        ToastUtils.showToast(activity, activity.getString(StringIds.photo_has_already_deleted));
                        MediaStoreQuery.removeFromMediaStore(activity, p2.path);
                        return;
                    }
                    // returnSelected takes a list, so the one picture is wrapped.
                    ArrayList<Picture> paths = new ArrayList<>();
                    paths.add(p2);
                    PictureSelectHelper helper4 = SelectionState.instance.getHelpers();
                    if (helper4 == null) {
                        return;
                    }
                    helper4.returnSelected(activity, paths, true);
                    return;
                }
            }
            // Reached when the helper is not single-choice, when returnImmediately is TRUE, or
            // when there is no helper.
            Host host4 = getHost();
            if (host4 instanceof AlbumView) {
                albumView = (AlbumView) host4;
            }
            if (albumView == null) {
                return;
            }
            Picture p3 = CollectionsKt.getOrNull(this.photos, position);
            if (p3 == null) {
                return;
            }
            if (!new File(p3.path).exists()) {
                ToastUtils.showToast(activity, activity.getString(StringIds.photo_has_already_deleted));
                MediaStoreQuery.removeFromMediaStore(activity, p3.path);
                return;
            }
            // The preview receives the whole list plus the tapped index, so it can page from that
            // picture.
            albumView.showPreview(this.photos, position);
        }
    }

    /**
     * A missing host or a context that is not an Activity counts as finishing. Load results and
     * taps are therefore dropped in those cases too.
     */
    public final boolean isHostFinishing() {
        Host host = getHost();
        Activity act = null;
        Context context;
        if (host == null) {
            context = null;
        } else {
            context = host.getHostContext();
        }
        if (context instanceof Activity) {
            act = (Activity) context;
        }
        if (act == null) {
            return true;
        }
        if (act.isFinishing() || act.isDestroyed()) {
            return true;
        }
        return false;
    }
}
