/*
 * Shows the album list in a RecyclerView for AlbumPickerPanel. When its view is built, it reads
 * the album list and preselected id from its arguments. It then creates an AlbumListAdapter and
 * copies in the selection listener and predicate held in its own fields. Later list updates go
 * straight to that adapter, and each time the fragment is shown again every row is rebound.
 */
package soldenor.idaeo.deassof.idesdo.albumlist;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import soldenor.idaeo.deassof.idesdo.LayoutIds;
import app.gallery.core.album.ViewIds;
import app.gallery.core.media.model.Album;
import app.common.base.ui.ViewFragment;

import java.util.ArrayList;
import java.util.List;

public final class AlbumBucketFragment extends ViewFragment {

    public RecyclerView recyclerView;
    public AlbumListAdapter adapter;

    /**
     * Id highlighted when the view is built; -1 lets the adapter adopt the id of the first row.
     */
    public long selectedAlbumId = -1;


    public Function2<? super Boolean, ? super Integer, Unit> selectionListener;

    public Function1<? super Long, Boolean> selectPredicate;

    /**
     * Does nothing before the fragment is added, or while no adapter exists; in that case the list
     * reaches the view only through the arguments.
     */
    public final void updateAlbums(List<? extends Album> d) {
        Intrinsics.checkNotNullParameter(d, "d");
        if (!isAdded()) {
            return;
        }
        AlbumListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setData(d);
        }
    }

    public final Function1<Long, Boolean> getSelectPredicate() {
        return (Function1<Long, Boolean>) selectPredicate;
    }

    public final void setSelectPredicate(Function1<? super Long, Boolean> p0) {
        selectPredicate = p0;
    }

    public final Function2<Boolean, Integer, Unit> getSelectionListener() {
        return (Function2<Boolean, Integer, Unit>) selectionListener;
    }

    public final void setSelectionListener(Function2<? super Boolean, ? super Integer, Unit> p0) {
        selectionListener = p0;
    }

    /**
     * Rebinding on show makes every row recompute its fade from the current predicate answer and
     * selected id.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onInitView(Bundle bundle) {
        setContentLayout(LayoutIds.album_bucket_list);

        Bundle arguments = getArguments();
        ArrayList arrayList = arguments == null ? null : arguments.getParcelableArrayList("key_album_bucket_bundle");
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        Bundle arguments2 = getArguments();
        Long valueOf = arguments2 == null ? null : Long.valueOf(arguments2.getLong("key_album_bucket_id_SELECT"));
        // Without arguments the first album is preselected
        if (valueOf == null) {
            Album albumItem = (Album) CollectionsKt.getOrNull(arrayList, 0);
            valueOf = Long.valueOf(albumItem == null ? -1L : albumItem.getAlbumId());
        }
        selectedAlbumId = valueOf.longValue();
        // The adapter is created only if the layout holds this recycler view; otherwise every
        // later adapter call is skipped.
        RecyclerView recyclerView = (RecyclerView) findView(ViewIds.rv_album_bucket);
        if (recyclerView != null) {
            this.adapter = new AlbumListAdapter();
            recyclerView.setAdapter(this.adapter);
        }
        this.recyclerView = recyclerView;
        AlbumListAdapter albumListAdapter = this.adapter;
        if (albumListAdapter != null) {
            albumListAdapter.setSelectedAlbumId(selectedAlbumId);
            albumListAdapter.setData(arrayList);
            // Listener and predicate are copied once here, so setting them on the fragment after
            // this point does not reach the adapter.
            albumListAdapter.setSelectionListener(getSelectionListener());
            albumListAdapter.setSelectPredicate(getSelectPredicate());


        }
    }

}
