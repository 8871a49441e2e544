/*
 * Drives a drop-down album chooser in which a title TextView toggles an AlbumBucketFragment. The
 * constructor adds the fragment hidden into containerId, and showPanel and hidePanel later reveal
 * or hide it with slide animations. setAlbums fills the shared albumList and forwards it to the
 * fragment, and showPanel passes the list and the selected album id as arguments. A tap inside the
 * fragment returns through the selection lambda to selectBucket, which closes the panel and
 * retitles the header. An optional PanelListener decides which album ids can be picked and hears
 * about opening, closing and index changes.
 */
package app.gallery.core.album.albumpicker;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import app.gallery.core.album.AnimIds;
import app.gallery.core.album.DrawableIds;
import soldenor.idaeo.deassof.idesdo.StringIds;
import soldenor.idaeo.deassof.idesdo.albumlist.AlbumBucketFragment;
import app.gallery.core.media.model.Album;
import app.feature.ads.nativead.common.AdLoadState;
import gallery.picker.lib.album.select.AlbumHelper;
import app.common.core.util.locale.LocaleHelper;
import app.camera.core.util.ToastUtils;
import app.common.core.view.gameplay.ClickHelper;

import java.util.ArrayList;
import java.util.List;

public final class AlbumPickerPanel {

    public final int containerId;
    public final Context context;
    public final FragmentManager fragmentManager;
    /**
     * True from showPanel until hidePanel; a title click reads it to choose between openPanel and
     * closePanel.
     */
    public boolean panelOpen;
    /**
     * Set by setAlbums; while it is false and the list is empty, a title click only shows a
     * loading toast.
     */
    public boolean albumsLoaded;
    public AdLoadState displayState;
    public final ArrayList<Album> albumList;
    public final AlbumBucketFragment bucketFragment;
    /**
     * Becomes the same view as titleView in setTitleView; it receives the arrow drawable and the
     * name set by selectBucket.
     */
    public TextView arrowView;
    /**
     * Index into albumList, starting at 0; an index past the end makes the title fall back to the
     * recent string and showPanel send id -1.
     */
    public int selectedBucketIndex;
    public TextView titleView;
    public PanelListener panelListener;


    public AlbumPickerPanel(int containerId, Context mContext, FragmentManager fm) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.containerId = containerId;
        this.context = mContext;
        this.fragmentManager = fm;
        // Starts Idle; a title click while the state is anything else resets it to Idle and hides
        // the panel instead of toggling it.
        this.displayState = AdLoadState.Idle.INSTANCE;
        this.albumList = new ArrayList<>();
        this.bucketFragment = new AlbumBucketFragment();

        // The fragment reports a changed flag and the tapped position. The panel always reselects
        // and closes, but the listener hears only about a real change.
        bucketFragment.setSelectionListener((album, index) -> {
            selectBucket(index);
            if (album) {
                PanelListener listener = getPanelListener();
                if (listener != null) {
                    listener.onAlbumIndexChanged(index);
                    return Unit.INSTANCE;
                }
            }
            return Unit.INSTANCE;
        });
        // With no listener, or a listener that returns true, every album id counts as selectable.
        bucketFragment.setSelectPredicate(id -> {
            PanelListener listener = getPanelListener();
            Boolean selectable = listener == null ? null : Boolean.valueOf(listener.isSelectable(id));
            return !Intrinsics.areEqual(selectable, Boolean.FALSE);
        });
        // The fragment is attached and then hidden at once, so it already sits in the container
        // and showPanel only reveals it. The listeners above are set first because the fragment
        // copies them into its adapter when its view is built.
        fm.beginTransaction().add(containerId, bucketFragment).commitAllowingStateLoss();
        fm.beginTransaction().hide(bucketFragment).commitAllowingStateLoss();
    }

    /**
     * setCompoundDrawables needs bounds, so the drawable is sized to its minimum size and placed
     * at the end of the text; a missing drawable clears the end slot, and a null view is skipped.
     */
    public final void setDrawableEnd(TextView textView, int drawableRes) {
        Drawable drawable = context.getDrawable(drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        if (textView != null) {
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Tests only the language code prefix, so every Chinese variant takes the AlbumHelper names.
     */
    public final boolean isChineseLocale() {
        String language = LocaleHelper.getLocale().getLanguage();
        return language.startsWith("zh");
    }


    /**
     * Records the index and closes the panel before the name lookup, so an index outside albumList
     * still closes it but leaves the title text unchanged. In a Chinese locale AlbumHelper may map
     * the raw bucket name to a display name, and a null result falls back to the raw name.
     */
    public final void selectBucket(int index) {
        selectedBucketIndex = index;
        closePanel();
        Album album = CollectionsKt.getOrNull(albumList, index);
        if (album == null) {
            return;
        }
        String bucketName;
        if (isChineseLocale()) {
            AlbumHelper albumHelper = AlbumHelper.INSTANCE;
            String bucketName2 = album.getName();
            Intrinsics.checkNotNullExpressionValue(bucketName2, "album.bucketName");
            String albumDisplayName = albumHelper.getAlbumName(bucketName2);
            bucketName = albumDisplayName == null ? album.getName() : albumDisplayName;
        } else {
            bucketName = album.getName();
        }

        if (arrowView != null) {
            arrowView.setText(bucketName);
        }

    }

    public final AdLoadState getDisplayState() {
        return this.displayState;
    }

    public final void setDisplayState(AdLoadState screen) {
        Intrinsics.checkNotNullParameter(screen, "<set-?>");
        this.displayState = screen;
    }

    public final boolean isPanelOpen() {
        return this.panelOpen;
    }

    public final PanelListener getPanelListener() {
        return this.panelListener;
    }

    public final void setPanelListener(PanelListener listener) {
        this.panelListener = listener;
    }

    /**
     * The fragment receives the whole list and the id of the album at selectedBucketIndex, or -1
     * when that index is out of range; with no albums nothing is shown.
     */
    public final void showPanel() {
        this.panelOpen = true;
        if (albumList.size() == 0) return;
        Album album = CollectionsKt.getOrNull(albumList, selectedBucketIndex);
        bucketFragment.setArguments(BundleKt.bundleOf(
                new Pair<>("key_album_bucket_bundle", albumList),
                new Pair<>("key_album_bucket_id_SELECT", album == null ? -1L : album.getAlbumId())
        ));
        fragmentManager.beginTransaction()
                .setCustomAnimations(AnimIds.slide_top_in, AnimIds.slide_top_out)
                .show(bucketFragment)
                .commitAllowingStateLoss();
    }

    public final void hidePanel() {
        this.panelOpen = false;
        fragmentManager.beginTransaction()
                .setCustomAnimations(AnimIds.slide_top_in, AnimIds.slide_top_out)
                .hide(bucketFragment)
                .commitAllowingStateLoss();
    }

    /**
     * The title doubles as the arrow view, and a click is handled in this order. With no albums
     * loaded yet it only shows the loading toast, and next any click ClickHelper rejects is
     * dropped. An Idle state then toggles the panel. Any other state is reset to Idle and the
     * panel is hidden without an arrow change or a close callback, and the listener is asked to
     * restore selectedBucketIndex.
     */
    public final void setTitleView(TextView textView) {
        titleView = textView;
        if (titleView == null) {
            return;
        }
        arrowView = titleView;

        titleView.setOnClickListener(v -> {

            if (!albumsLoaded && albumList.isEmpty()) {
                ToastUtils.showToast(v.getContext(), v.getContext().getString(StringIds.album_loading));
                return;
            }
            if (!ClickHelper.isClickAllowed(1000L)) {
                return;
            }
            if (Intrinsics.areEqual(getDisplayState(), AdLoadState.Idle.INSTANCE)) {
                if (isPanelOpen()) {
                    closePanel();
                } else {
                    openPanel();
                }
            } else {
                setDisplayState(AdLoadState.Idle.INSTANCE);
                hidePanel();
                PanelListener listener = getPanelListener();
                if (listener != null) {
                    listener.restoreSelectedIndex(selectedBucketIndex);
                }
            }
        });
    }

    /**
     * Replaces the contents in place, because showPanel and updateAlbums hand out this same list
     * object. Title example: with selectedBucketIndex 2 and only two albums, getOrNull returns
     * null and the title becomes the album_recent string. Otherwise it is the item name,
     * translated by AlbumHelper in a Chinese locale.
     */
    public final void setAlbums(List<? extends Album> albumItemList) {
        Intrinsics.checkNotNullParameter(albumItemList, "albumItemList");
        albumsLoaded = true;
        albumList.clear();
        albumList.addAll(albumItemList);
        Album item = CollectionsKt.getOrNull(albumList, selectedBucketIndex);
        String title;
        if (isChineseLocale()) {
            if (item != null) {
                AlbumHelper albumHelper = AlbumHelper.INSTANCE;
                String bucketName = item.getName();
                Intrinsics.checkNotNullExpressionValue(bucketName, "item.bucketName");
                String albumDisplayName = albumHelper.getAlbumName(bucketName);
                if (albumDisplayName == null) {
                    albumDisplayName = item.getName();
                }
                title = albumDisplayName;
            } else title = context.getString(StringIds.album_recent);
        } else {
            title = item == null ? null : item.getName();
            if (title == null) {
                title = context.getString(StringIds.album_recent);
                Intrinsics.checkNotNullExpressionValue(title, "mContext.getString(R.string.album_recent)");
            }
        }

        if (titleView != null) {
            titleView.setText(title);
        }

        // The fragment ignores this call until it has been added.
        bucketFragment.updateAlbums(albumList);
    }

    /**
     * Shows the fragment, notifies the listener, then turns the arrow up; closePanel mirrors this,
     * turning the arrow down before onPanelClose.
     */
    public final void openPanel() {
        showPanel();
        PanelListener listener = getPanelListener();
        if (listener != null) {
            listener.onPanelOpen();
        }
        setDrawableEnd(arrowView, DrawableIds.ic_album_arrow_up);
    }

    public final void closePanel() {
        hidePanel();
        setDrawableEnd(arrowView, DrawableIds.ic_album_arrow_down);
        PanelListener listener = getPanelListener();
        if (listener != null) {
            listener.onPanelClose();
        }
    }
    /**
     * Host hooks. isSelectable receives album ids from the fragment's predicate,
     * onAlbumIndexChanged fires only when a tap picks a different album, and restoreSelectedIndex
     * fires when the title is clicked outside the Idle state.
     */
    public interface PanelListener {

        boolean isSelectable(long id);

        void onPanelOpen();

        void onPanelClose();

        void onAlbumIndexChanged(int index);

        void restoreSelectedIndex(int index);

    }


}
