package app.editor.main.edit.data;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.core.media.model.Album;
import app.gallery.core.media.store.MediaStoreHelper;
import app.ui.home.main.common.StringPair;

/** The photo folders of the device as display pages: first = the album name (tab title), second = the folder path. */
public final class PairRepository {
    private PairRepository() {
    }

    public static List<StringPair> loadPairs(Context context) {
        List<StringPair> pairs = new ArrayList<>();
        for (Album album : MediaStoreHelper.getAlbums(context)) {
            String cover = album.getCoverPath();
            if (cover == null) {
                continue;
            }
            StringPair pair = new StringPair();
            pair.setFirst(album.getName());
            pair.setSecond(new File(cover).getParent());
            pairs.add(pair);
        }
        return pairs;
    }
}
