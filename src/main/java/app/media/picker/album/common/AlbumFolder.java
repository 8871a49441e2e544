/*
 * Describes one album folder. A Builder collects display settings, the owning Activity, and either
 * ready Picture items or file paths with optional thumbnails; build() then wraps it in an
 * AlbumFolder. The folder keeps the Builder itself rather than copying its fields, so every getter
 * reads the Builder's current values and later edits to the Builder show through. getItems() is
 * the only getter with logic: it turns paths into Picture objects when no explicit items were
 * given.
 */
package app.media.picker.album.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.app.Activity;

import app.gallery.core.media.operation.PreviewOperation;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.model.MediaOperations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AlbumFolder {
    /**
     * Shared with the Builder, not copied, and reachable directly because the field is public.
     */
    public final Builder builder;

    public AlbumFolder(Builder builder) {
        this.builder = builder;
    }

    public final int getCount() {
        return this.builder.getCount();
    }

    public final String getSubtitle() {
        return this.builder.getSubtitle();
    }

    public final boolean isAutoClose() {
        return this.builder.isAutoClose();
    }

    public final Activity getActivity() {
        return this.builder.getActivity();
    }

    public final String getTitle() {
        return this.builder.getTitle();
    }

    public final PreviewOperation getCategory() {
        return this.builder.getCategory();
    }

    public final String getPath() {
        return this.builder.getPath();
    }

    public final boolean isSelected() {
        return this.builder.isSelected();
    }

    public final int getLevel() {
        return this.builder.getLevel();
    }

    public final MediaOperations getPolicy() {
        return this.builder.getPolicy();
    }

    // Uses the explicit items if any, otherwise builds items from the paths and their thumbnails.
    public final List<Picture> getItems() {
        // An empty items list counts the same as null, so setItems with an empty list still falls
        // back to the paths.
        Collection items = this.builder.getItems();
        List<Picture> list = null;
        if (items == null || items.isEmpty()) {
            Iterable<String> paths = this.builder.getPaths();
            if (paths != null) {
                // Pre-sizes the list to the path count, because a List is a Collection; the 10
                // applies only to iterables that are not collections.
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(paths, 10));
                int i = 0;
                for (String path : paths) {
                    int nextIndex = i + 1;
                    // The index can only go negative after wrapping past Integer.MAX_VALUE
                    // entries; in that case an exception is thrown instead of pairing paths with
                    // the wrong thumbnails.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // New Picture objects are built on every call, so repeated calls never
                    // return the same instances.
                    Picture mediaItem = new Picture(this.builder.getActivity());
                    mediaItem.path = path;
                    List<String> thumbnails = this.builder.getThumbnails();
                    // Thumbnails pair with paths by position, and getOrNull tolerates a shorter
                    // list: paths [a, b, c] with thumbnails [ta] give a with ta, b with null and c
                    // with null. A null thumbnails list gives null for every item.
                    mediaItem.setThumbnailPath(thumbnails == null ? null : CollectionsKt.getOrNull(thumbnails, i));
                    arrayList.add(mediaItem);
                    i = nextIndex;
                }
                list = (List) arrayList;
            }
            // Reached when paths is also null, so callers get an empty list rather than null.
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
        } else {
            // Returns the Builder's own list, so the caller sees any later changes made to it.
            list = this.builder.getItems();
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
        }
        return list;
    }

    /**
     * Called by Builder.build(); the marker argument is ignored and construction goes to the
     * one-argument constructor.
     */
    public AlbumFolder(Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
        this(builder);
    }

    /**
     * Mutable settings holder with chained setters. Subtitle, path, category, selected and
     * thumbnails have no setter here and are set through their public fields.
     */
    public static final class Builder {
        public Activity activity;
        public boolean autoClose;
        public PreviewOperation category;
        /**
         * Defaults are count 2, an empty subtitle, level 0 and false flags; every reference stays
         * null until set.
         */
        public int count = 2;
        public int level;
        public List<? extends Picture> items;
        public MediaOperations selectedFlag;
        public boolean selected;
        public String path;
        public List<String> paths;
        public String subtitle = "";
        public String title;
        public List<String> thumbnails;

        /**
         * Each call makes a new AlbumFolder over this same Builder, so all folders built from one
         * Builder share its later edits.
         */
        public final AlbumFolder build() {
            return new AlbumFolder(this, null);
        }


        public final int getCount() {
            return this.count;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public final boolean isAutoClose() {
            return this.autoClose;
        }

        public final Activity getActivity() {
            return this.activity;
        }

        public final PreviewOperation getCategory() {
            return this.category;
        }

        public final String getPath() {
            return this.path;
        }

        public final List<String> getPaths() {
            return this.paths;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final int getLevel() {
            return this.level;
        }

        public final MediaOperations getPolicy() {
            return this.selectedFlag;
        }

        public final List<String> getThumbnails() {
            return this.thumbnails;
        }

        public final List<Picture> getItems() {
            return (List) this.items;
        }


        public final Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
            return this;
        }

        public final Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public final Builder setPaths(List<String> list) {
            // A null list is rejected here with an exception, before getItems could meet it.
            Intrinsics.checkNotNullParameter(list, "d");
            this.paths = list;
            return this;
        }

        public final Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public final Builder setPolicy(MediaOperations selectedType) {
            this.selectedFlag = selectedType;
            return this;
        }

        public final Builder setItems(List<? extends Picture> list) {
            // Uses the same null check as setPaths; pass an empty list to make getItems fall back
            // to the paths.
            Intrinsics.checkNotNullParameter(list, "d");
            this.items = list;
            return this;
        }
    }
}
