package media.picker.library.gallery.helper;

import android.app.Activity;

import java.util.ArrayList;

import app.gallery.core.media.model.MediaOperations;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.operation.PreviewOperation;

/**
 * What the media preview (AlbumPreviewActivity) opens on: the pictures, the one shown first, the
 * page it was opened from, its mode (downloadAction: 2 shows the selection check, 3 dates as
 * titles) and the menu operations offered.
 */
public final class PreviewParams {
    private final Builder builder;

    private PreviewParams(Builder builder) {
        this.builder = builder;
    }

    public Activity getActivity() {
        return builder.activity;
    }

    public ArrayList<Picture> getItems() {
        return builder.items;
    }

    public String getSourceFrom() {
        return builder.source;
    }

    public int getDefaultIndex() {
        return builder.selected;
    }

    public int getDownloadAction() {
        return builder.mode;
    }

    public MediaOperations getMenuOperation() {
        return builder.policy;
    }

    /** The picker's previews close by themselves after a pick; they show the selection check. */
    public boolean isSelected() {
        return builder.autoClose;
    }

    public String getTitle() {
        return "";
    }

    public boolean isShowTitle() {
        return false;
    }

    /** The download handling of remote media; the picker's previews have none. */
    public PreviewOperation getCategory() {
        return null;
    }

    public String getPath() {
        return null;
    }

    public static final class Builder {
        Activity activity;
        ArrayList<Picture> items = new ArrayList<>();
        int selected;
        boolean autoClose;
        String source;
        int mode = 2;
        MediaOperations policy;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setItems(ArrayList<Picture> items) {
            this.items = items;
            return this;
        }

        public Builder setSelected(int selected) {
            this.selected = selected;
            return this;
        }

        public Builder setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPolicy(MediaOperations policy) {
            this.policy = policy;
            return this;
        }

        public PreviewParams build() {
            return new PreviewParams(this);
        }
    }
}
