/*
 * Holds the settings for a picker screen and its ads. A Builder collects them through chained
 * setters or direct writes to its public fields, and build() wraps that same Builder in an
 * AdConfig. AdConfig copies nothing: every getter reads the Builder at call time, so a change made
 * to the Builder after build() shows through any AdConfig built from it. Some getters derive a
 * value instead of passing a field through, such as isSingleRow, hasFourColumns and hasNoFormat.
 * Builder fields such as engine, loader, growOld and previewEnabled have no AdConfig getter and
 * are reached through the Builder, which NativeAdController.init receives.
 */
package app.gallery.core.media.model;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.picker.core.engine.impl.DefaultEngine;
import app.picker.core.engine.impl.DefaultLoader;
import media.picker.library.gallery.ui.LoadingAnimation;

public final class AdConfig {
    /**
     * The single source of every value, shared with (not copied from) the Builder that made this
     * config.
     */
    public final AdConfig.Builder builder;

    /**
     * Takes the Builder as is. The constructor is public, so a config can be made without build();
     * a null builder fails only at the first getter call.
     */
    public AdConfig(Builder builder) {
        this.builder = builder;
    }

    /**
     * True for a fresh Builder, since enabled starts true.
     */
    public final boolean isEnabled() {
        return this.builder.isEnabled();
    }

    /**
     * Returns the height as stored even when it is not positive and isSized is false. It is -1 if
     * setSize never ran.
     */
    public final int getHeight() {
        return this.builder.getHeight();
    }

    /**
     * Returns the width as stored; as with getHeight, it is -1 if setSize never ran and may be 0
     * or negative.
     */
    public final int getWidth() {
        return this.builder.getWidth();
    }

    public final int getIndex() {
        return this.builder.getIndex();
    }

    public final int getMaxHeight() {
        return this.builder.getMaxHeight();
    }

    public final boolean isInterstitial() {
        return this.builder.isInterstitial();
    }

    /**
     * Returns the Builder's listener field, which only setListener fills; null until then.
     */
    @Nullable
    public final NativeAdController getAdController() {
        return this.builder.getListener();
    }

    /**
     * Reads shareHelper; getAdType returns the same type from the separate adType field, so the
     * two can differ.
     */
    @Nullable
    public final MediaOperations getShareHelper() {
        return this.builder.getShareHelper();
    }

    @Nullable
    public final ResultListener getFormat() {
        return this.builder.getFormat();
    }

    @Nullable
    public final SelectionController getState() {
        return this.builder.getState();
    }

    @Nullable
    public final String getTitle() {
        return this.builder.getTitle();
    }

    @Nullable
    public final List<String> getKeywords() {
        return this.builder.getKeywords();
    }

    public final boolean isClickable() {
        return this.builder.isClickable();
    }

    public final boolean isAutoRefresh() {
        return this.builder.isAutoRefresh();
    }

    /**
     * Reads the Builder field named columns, which setRetryCount writes. This is separate from
     * columnsCount, which setColumns writes.
     */
    public final int getRetryCount() {
        return this.builder.getRetryCount();
    }

    public final boolean isTestMode() {
        return this.builder.isTestMode();
    }

    @Nullable
    public final String getTestDeviceId() {
        return this.builder.getTestDeviceId();
    }

    @Nullable
    public final Filler getFiller() {
        return this.builder.getFiller();
    }

    @Nullable
    public final MediaOperations getAdType() {
        return this.builder.getAdType();
    }

    public final boolean isSkippable() {
        return this.builder.isSkippable();
    }

    public final boolean isDismissable() {
        return this.builder.isDismissable();
    }

    /**
     * True under the default rows of 1. setRows with any other value, including 0, makes it false.
     */
    public final boolean isSingleRow() {
        return this.builder.getRows() == 1;
    }

    /**
     * Compares columnsCount, not the columns field behind getRetryCount. With the default of 1
     * this is false until setColumns(4).
     */
    public final boolean hasFourColumns() {
        return this.builder.getColumns() == 4;
    }

    public final boolean isVisible() {
        return this.builder.isVisible();
    }

    public final boolean isSized() {
        return this.builder.isSized();
    }

    /**
     * True for a fresh Builder, since format starts null; setFormat(null) makes it true again.
     */
    public final boolean hasNoFormat() {
        return this.builder.getFormat() == null;
    }

    public final boolean isFinished() {
        return this.builder.isFinished();
    }

    public final int getMaxWidth() {
        return this.builder.getMaxWidth();
    }

    public final int getRows() {
        return this.builder.getRows();
    }

    /**
     * Read straight from the field; null unless setShareHandler was called.
     */
    @Nullable
    public final ShareHandler getShareHandler() {
        return this.builder.shareHandler;
    }

    /**
     * The Builder has no setter for preselectedCount, so it stays 0 unless the public field is
     * assigned.
     */
    public final int getPreselectedCount() {
        return this.builder.preselectedCount;
    }

    /** The crop the entries ask for with setSize(crop, width, height): the picked photo is cropped to width:height. */
    public final boolean isCropEnabled() {
        // Same value as isSized: true only when setSize got true with both sizes above 0. For
        // example, setSize(true, 300, 0) leaves it false.
        return this.builder.isSized();
    }

    public final boolean isReturnList() {
        return this.builder.returnList;
    }

    public final boolean isMultiSelect() {
        return this.builder.multiSelect;
    }

    public final boolean isSelectable() {
        return this.builder.selectable;
    }

    public final boolean isVideoAllowed() {
        return this.builder.videoAllowed;
    }

    public final boolean isShowAlbum() {
        return this.builder.showAlbum;
    }

    public final int getMaxSelection() {
        return this.builder.maxSelection;
    }

    /** The animation shown while an album loads; none unless one was set. */
    @Nullable
    public final LoadingAnimation getLoadingAnimation() {
        return this.builder.loadingAnimation;
    }

    public final boolean isShowCamera() {
        return this.builder.showCamera;
    }

    public final boolean hasNext() {
        return this.builder.hasNext;
    }

    /** The page the picker was opened from (kept as the title). */
    @Nullable
    public final String getFromSource() {
        // Returns the same string as getTitle, since setFromSource writes title. With neither set
        // this is the empty string, not null.
        return this.builder.getTitle();
    }

    /**
     * Mutable, with public fields and setters that return this for chaining. build() does not lock
     * it, so later edits keep feeding any AdConfig made from it.
     */
    public static final class Builder {
        public NativeAdController listener;
        public SelectionController state;
        /**
         * Starts as the empty string, so getTitle stays non-null until setTitle or setFromSource
         * passes null.
         */
        public String title = "";
        public List<String> keywords;
        public Filler filler;
        public boolean clickable;
        public boolean autoRefresh;
        public boolean enabled = true;
        /**
         * Width, height and both maxima start at -1, which is not positive, so isSized stays false
         * until setSize gets sizes above 0.
         */
        public int width = -1;
        public int height = -1;
        public int maxHeight = -1;
        public int maxWidth = -1;
        public boolean interstitial;
        public MediaOperations shareHelper;
        public ResultListener format;
        public MediaOperations adType;
        /**
         * Holds the retry count (setRetryCount and getRetryCount), not the column count.
         */
        public int columns;
        /**
         * Default 1, so isSingleRow is true for a fresh Builder.
         */
        public int rows = 1;
        public boolean visible;
        public boolean sized;
        /**
         * The column count behind getColumns and hasFourColumns; default 1.
         */
        public int columnsCount = 1;
        public boolean finished;
        public int index;
        public boolean testMode;
        public String testDeviceId;
        public boolean skippable;
        public boolean dismissable;
        public ShareHandler shareHandler;
        public int preselectedCount;
        /**
         * returnList, selectable and showAlbum start false, multiSelect and videoAllowed start
         * true, and maxSelection starts at -1. The Builder has no setters for these, so they
         * change only when the public fields are assigned.
         */
        public boolean returnList;
        public boolean multiSelect = true;
        public boolean selectable;
        public boolean videoAllowed = true;
        public boolean showAlbum;
        public int maxSelection = -1;
        public boolean showCamera;
        public LoadingAnimation loadingAnimation;
        public boolean hasNext;
        /**
         * engine, loader and growOld have setters but no AdConfig getters; code that needs them
         * reads the Builder.
         */
        public DefaultEngine engine;
        public DefaultLoader loader;
        public boolean growOld;

        @NonNull
        public final AdConfig.Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setEngine(@Nullable DefaultEngine engine) {
            this.engine = engine;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setLoader(@Nullable DefaultLoader loader) {
            this.loader = loader;
            return this;
        }

        /**
         * Goes through setTitle, so setFromSource and setTitle overwrite the same field and the
         * later call wins.
         */
        @NonNull
        public final AdConfig.Builder setFromSource(@Nullable String fromSource) {
            return setTitle(fromSource);
        }

        @NonNull
        public final AdConfig.Builder setShareHandler(@Nullable ShareHandler shareHandler) {
            this.shareHandler = shareHandler;
            return this;
        }

        /** Whether the picker is opened from the grow-old camera (kept in growOld). */
        @NonNull
        public final AdConfig.Builder setGrowOld(boolean growOld) {
            this.growOld = growOld;
            return this;
        }

        public final boolean isVisible() {
            return this.visible;
        }

        @Nullable
        public final MediaOperations getAdType() {
            return this.adType;
        }

        public final int getRows() {
            return this.rows;
        }

        public final int getIndex() {
            return this.index;
        }

        @Nullable
        public final MediaOperations getShareHelper() {
            return this.shareHelper;
        }

        @Nullable
        public final SelectionController getState() {
            return this.state;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @Nullable
        public final List<String> getKeywords() {
            return this.keywords;
        }

        public final boolean isClickable() {
            return this.clickable;
        }

        public final boolean isAutoRefresh() {
            return this.autoRefresh;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        public final int getMaxHeight() {
            return this.maxHeight;
        }

        public final int getMaxWidth() {
            return this.maxWidth;
        }

        /**
         * Returns columnsCount; the field named columns holds the retry count instead.
         */
        public final int getColumns() {
            return this.columnsCount;
        }

        /**
         * Returns columns, the field setRetryCount fills; default 0.
         */
        public final int getRetryCount() {
            return this.columns;
        }

        @Nullable
        public final String getTestDeviceId() {
            return this.testDeviceId;
        }

        public final boolean isSized() {
            return this.sized;
        }

        public final boolean isFinished() {
            return this.finished;
        }

        public final boolean isTestMode() {
            return this.testMode;
        }

        public final boolean isInterstitial() {
            return this.interstitial;
        }

        @Nullable
        public final Filler getFiller() {
            return this.filler;
        }

        @Nullable
        public final NativeAdController getListener() {
            return this.listener;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        @Nullable
        public final ResultListener getFormat() {
            return this.format;
        }

        public final boolean isSkippable() {
            return this.skippable;
        }

        public final boolean isDismissable() {
            return this.dismissable;
        }

        @NonNull
        public final AdConfig.Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setInterstitial(boolean interstitial) {
            this.interstitial = interstitial;
            return this;
        }

        /**
         * Wraps this Builder without copying it. Two build() calls give two configs that share and
         * reflect the same Builder.
         */
        @NonNull
        public final AdConfig build() {
            return new AdConfig(this);
        }

        @NonNull
        public final AdConfig.Builder setState(@NonNull SelectionController state) {
            this.state = state;
            return this;
        }

        /**
         * Sets both values in one call. The device id is stored even when testMode is false.
         */
        @NonNull
        public final AdConfig.Builder setTestMode(boolean testMode, @Nullable String testDeviceId) {
            this.testMode = testMode;
            this.testDeviceId = testDeviceId;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setDismissable(boolean dismissable) {
            this.dismissable = dismissable;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setFormat(@Nullable ResultListener format) {
            this.format = format;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setShareHelper(@Nullable MediaOperations shareHelper) {
            this.shareHelper = shareHelper;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setSkippable(boolean skippable) {
            this.skippable = skippable;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setRetryCount(int retryCount) {
            // Stored in columns and read back by getRetryCount; setColumns does not touch it.
            this.columns = retryCount;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setFiller(@NonNull Filler adProxy) {
            this.filler = adProxy;
            return this;
        }

        /**
         * Stores the controller that AdConfig.getAdController returns; until this is called, that
         * getter gives null.
         */
        @NonNull
        public final AdConfig.Builder setListener(@NonNull NativeAdController adProxy) {
            this.listener = adProxy;
            return this;
        }

        /**
         * sized is true only when the flag is set and both sizes are above 0, while width and
         * height are stored as given. For example, setSize(true, 0, 300) leaves sized false but
         * width 0 and height 300, and getWidth and getHeight return those.
         */
        @NonNull
        public final AdConfig.Builder setSize(boolean sized, int width, int height) {
            this.sized = sized && width > 0 && height > 0;
            this.width = width;
            this.height = height;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setAdType(@NonNull MediaOperations o) {
            this.adType = o;
            return this;
        }

        /**
         * Writes columnsCount, which getColumns and hasFourColumns read; it does not change the
         * retry count.
         */
        @NonNull
        public final AdConfig.Builder setColumns(int columns) {
            this.columnsCount = columns;
            return this;
        }

        @NonNull
        public final AdConfig.Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Any value but 1 makes AdConfig.isSingleRow false.
         */
        @NonNull
        public final AdConfig.Builder setRows(int rows) {
            this.rows = rows;
            return this;
        }

        /** Whether a picked photo may be previewed before it is returned (baby prediction's pickers). */
        public boolean previewEnabled;

        /**
         * Like engine and loader, previewEnabled has no AdConfig getter and is read from the
         * Builder.
         */
        @NonNull
        public final AdConfig.Builder setPreviewEnabled(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }
    }
}
