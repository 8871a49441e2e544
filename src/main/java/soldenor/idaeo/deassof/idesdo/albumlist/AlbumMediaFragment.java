/*
 * Shows a three-column grid of Pictures inside the picker. The adapter is built with this
 * fragment, which implements MultiSelectable, and the item click, check, add-cell and refresh
 * callbacks this fragment receives are forwarded to the PickerPresenter set from outside. While no
 * presenter is set, these callbacks are dropped. An AlbumPresenter made in onCreate acts as the
 * SelectionListener and hears of each resume and each count change. Selected ids reach the adapter
 * in two ways: from the shared SelectionState when new items arrive, or from the caller through
 * selectMedia and updateSelectedIds. Scrolling pauses and resumes Glide loads and tells the
 * AlbumPanelCallback.
 */
package soldenor.idaeo.deassof.idesdo.albumlist;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.common.library.ui.loading.base.BaseLoadingFragment;
import soldenor.idaeo.deassof.idesdo.LayoutIds;
import soldenor.idaeo.deassof.idesdo.StringIds;
import com.media.gallery.core.ViewIds;
import com.tellerel.picker.gallery.adapter.AlbumAdapter;
import com.media.gallery.core.adapter.MultiSelectable;
import soldenor.idaeo.deassof.idesdo.album.AlbumPresenter;
import com.media.gallery.core.contract.AlbumMediaView;
import com.media.gallery.core.contract.SelectionListener;
import app.gallery.core.media.model.Picture;
import com.media.gallery.core.picker.PickerPresenter;
import com.media.gallery.core.util.SelectionHelper;
import gallery.picker.lib.album.select.SelectionState;
import com.bramerel.edit.gallery.ui.AlbumCropActivity;

import java.util.ArrayList;
import java.util.List;

public final class AlbumMediaFragment extends BaseLoadingFragment
    implements AlbumMediaView, MultiSelectable {

  /**
   * Set through setPresenter. Every forwarding method below does nothing while it is null, and
   * isMultiSelect then reports false.
   */
  public PickerPresenter presenter;
  /**
   * Told when the grid comes to rest or starts a fling. It may stay null, in which case neither
   * event goes anywhere.
   */
  public AlbumPanelCallback callback;
  /**
   * Assigned in onCreate to the AlbumPresenter, so it is null before onCreate runs.
   */
  public SelectionListener listener;
  /**
   * Created with the fragment as its host before any view exists. onViewCreated attaches it to the
   * grid.
   */
  public AlbumAdapter adapter = new AlbumAdapter(this);

  @Override
  public void startCrop(String imagePath) {
    // The crop screen is started from the activity, so the result with request code 5000 returns
    // to the activity's onActivityResult rather than this fragment's. Nothing happens while the
    // fragment is detached.
    ComponentActivity activity = this.getActivity();
    if (activity != null) {
      Intent intent = new Intent(activity, AlbumCropActivity.class);
      intent.putExtra("image_path", imagePath);
      activity.startActivityForResult(intent, 5000);
    }
  }

  @Override
  public void onItemsChanged(List<? extends Picture> data) {
    // Selected ids come from the shared SelectionState. Without a helper or id list,
    // CollectionsKt.emptyList() supplies the fallback.
    SelectionHelper helper = SelectionState.instance.getHelper();
    List<Long> selectedIds = helper == null ? null : helper.getSelectedIds();
    this.adapter.setSelectedIds(selectedIds == null ? CollectionsKt.emptyList() : selectedIds);
    this.adapter.setData(data);
  }

  @Override
  public boolean isMultiSelect() {
    PickerPresenter presenter = this.presenter;
    return presenter == null ? false : presenter.isSelectMode();
  }

  /**
   * Replaces the adapter's selected ids, then hands it the one picture to mark. Unlike
   * updateSelectedIds, it does not call notifyDataSetChanged here.
   */
  public final void selectMedia(List<Long> d, Picture picture) {
    this.adapter.setSelectedIds(d);
    this.adapter.selectItem(picture);
  }

  public final void updateSelectedIds(List<Long> d) {
    this.adapter.setSelectedIds(d);
    // Rebinds every cell, since any of them may have gained or lost its check with the new id
    // list.
    this.adapter.notifyDataSetChanged();
  }

  @Override
  public void openPreview(ArrayList<Picture> items, int pos) {
    PickerPresenter presenter = this.presenter;
    if (presenter != null) {
      // The title sent with the preview is always the sticker string resource, whichever pictures
      // the grid holds.
      String title = this.getString(StringIds.sticker);
      presenter.onPreview(items, pos, title);
    }
  }

  @Override
  public void onRefresh() {
    PickerPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onRefresh();
    }
  }

  @Override
  public void onItemClick(Picture picture, int position) {
    PickerPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onPictureClick(picture);
    }
  }

  @Override
  public void onItemCheck(Picture picture, int position) {
    PickerPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onPictureChecked(picture);
    }
  }

  @Override
  public void onAddClick() {
    PickerPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onAddClick();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AlbumPresenter albumPresenter = new AlbumPresenter();
    // The same AlbumPresenter object is registered as a hook on the base fragment and kept as the
    // SelectionListener, so one instance fills both roles.
    this.addHook(albumPresenter);
    this.listener = albumPresenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_album_media, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each return to the front tells the AlbumPresenter that the page is visible again.
    SelectionListener listener = this.listener;
    if (listener != null) {
      listener.onVisible();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    View rootView = this.getView();
    // getView() here is the view returned by onCreateView. If the grid id is not found, the whole
    // grid setup is skipped.
    RecyclerView recyclerView = rootView != null ? (RecyclerView) rootView
        .findViewById(ViewIds.recyclerView) : null;
    if (recyclerView != null) {
      recyclerView.setAdapter(this.adapter);
      // Three columns, so 30 pictures fill 10 rows.
      recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
      RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
      SimpleItemAnimator simpleItemAnimator = itemAnimator instanceof SimpleItemAnimator ?
          (SimpleItemAnimator) itemAnimator : null;
      if (simpleItemAnimator != null) {
        // Turns off the cross-fade RecyclerView plays on changed items, so a cell redrawn for a
        // check change does not flicker.
        simpleItemAnimator.setSupportsChangeAnimations(false);
      }

      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          FragmentActivity activity = AlbumMediaFragment.this.getActivity();
          if (activity != null) {
            // Stops once the fragment is detached or the activity is going away, because
            // Glide.with cannot start on a destroyed activity.
            if (!AlbumMediaFragment.this.isAdded() || activity.isDestroyed() || activity.isFinishing()) {
              return;
            }

            switch (newState) {
              // Image loads resume, and the panel is told through
              // onClosed.
              case RecyclerView.SCROLL_STATE_IDLE:
                Glide.with(activity).resumeRequests();
                AlbumPanelCallback panelCallback = AlbumMediaFragment.this.getCallback();
                if (panelCallback != null) {
                  panelCallback.onClosed();
                }
                break;
              // Dragging, and any unknown state, changes nothing, so loads keep running
              // while the finger is down.
              case RecyclerView.SCROLL_STATE_DRAGGING:
              default:
                return;
              // Image loads pause during a fling.
              case RecyclerView.SCROLL_STATE_SETTLING:
                Glide.with(activity).pauseRequests();
                // Reuses the variable declared in the idle case. Being the last case, this one
                // needs no break.
                panelCallback = AlbumMediaFragment.this.getCallback();
                if (panelCallback != null) {
                  panelCallback.onScrolling();
                }
            }

          }
        }
      });
    }
  }

  @Override
  public Context getHostContext() {
    // Null while the fragment is not attached to a context.
    return this.getContext();
  }

  public final void setPresenter(PickerPresenter presenter) {
    this.presenter = presenter;
  }

  public final AlbumPanelCallback getCallback() {
    return this.callback;
  }

  public final void setCallback(AlbumPanelCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSelectionChanged(ArrayList<Picture> list, int count) {
    SelectionListener listener = this.listener;
    if (listener != null) {
      // Only the count is passed on; the list itself is not forwarded.
      listener.onCountChanged(count);
    }

  }
}
