/*
 * Shows a full-screen, swipeable preview of pictures that it receives through the shared
 * SelectionState and intent extras. The downloadAction mode (0 to 3) decides which controls
 * appear. onCreate copies the pictures into items, clears the shared list, binds the views and
 * registers this activity as the click and page listener. onPageSelected keeps currentIndex in
 * step with the pager, and the title, indicator and check badge follow it. Selection goes through
 * the shared PictureSelectHelper, capped at maxSelect, while download, share, delete, rename,
 * detail and edit are handed to the parcelled PreviewOperation and MediaOperations. Results come
 * back through handler messages, Glide callbacks, a background Task and onActivityResult.
 */
package app.gallery.core.media.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import app.gallery.core.media.DrawableIds;
import soldenor.idaeo.deassof.idesdo.LayoutIds;
import soldenor.idaeo.deassof.idesdo.StringIds;
import app.gallery.core.media.ViewIds;
import soldenor.idaeo.deassof.idesdo.albumlist.MediaFragment;
import soldenor.idaeo.deassof.idesdo.albumpicker.PreviewPopup;
import soldenor.idaeo.deassof.idesdo.albumpicker.PreviewActions;
import com.tellerel.picker.gallery.adapter.MediaPagerAdapter;
import com.media.gallery.core.picker.OnItemClickListener;
import app.gallery.core.media.operation.PreviewOperation;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.model.MediaOperations;
import app.gallery.core.media.store.MediaStoreHelper;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;
import app.core.common.toast.ToastHelper;
import com.common.lib.util.stats.Tracker;
import photo.editor.app.common.util.DisplayUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags;
import app.common.base.ui.gameplay.ClickGuard;
import app.common.core.util.locale.LocaleHelper;
import app.main.core.feature.as.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class MediaPreviewActivity extends AppCompatActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, OnItemClickListener {
    /**
     * Pictures shown by the pager, copied from SelectionState in onCreate. currentIndex indexes
     * into this list, and delete and edit results change it in place.
     */
    public final ArrayList<Picture> items = new ArrayList<>();

    /**
     * Created lazily by shouldShowGuide and read again in onActivityResult to see whether storage
     * access was granted after request 9000.
     */
    public PermissionUtils previewGuide;
    public ViewPager pager;
    /**
     * Position of the visible page. Methods that read items check it against items.size() first,
     * because deletions shrink the list.
     */
    public int currentIndex = 0;
    /**
     * Filled from the helper's select limit in onCreate, or 3 when there is no helper.
     */
    public int maxSelect = 0;
    /**
     * Mode read by configureBottomBar, onBottomAction, updateTitle (3 shows a date title) and
     * onPageSelected (2 shows the check badge). The default 2 matches the intent default.
     */
    public int downloadAction = 2;
    public TextView checkValue;
    public View checkView;
    public MediaPagerAdapter adapter;
    /**
     * When true, onPageSelected shows the dot indicator. When false, it hides the indicator and
     * shows albumTitle.
     */
    public boolean checkedDisplay;
    public LinearLayout indicatorLayout;
    public String albumTitle, fromSource, resourceId;
    public ImageView backButton, applyButton;
    public View bottomBar, bottomBarBg;
    public PictureSelectHelper selectionManager;
    public PreviewOperation operation;
    public MediaOperations menuOperation;
    public boolean showNext = false;
    public TextView titleView, nextButton;

    /**
     * Always returns RESULT_OK. The extra tells the caller whether the user left through the next
     * button (true) or through back (false).
     */
    public void setNextResult(boolean confirmed) {
        Intent intent = new Intent();
        intent.putExtra("extra_result_next", confirmed);
        this.setResult(RESULT_OK, intent);
    }

    /**
     * Handles three messages. 0 deletes the current item through deleteItem, 2 refreshes through
     * menuOperation and closes when items is empty, and 3 replaces the current item's path with
     * the String in msg.obj. A finishing or destroyed activity, or a missing menuOperation,
     * consumes every message without acting.
     */
    public Handler handler = new Handler(msg -> {
        if (isFinishing() || isDestroyed()) return true;
        if (menuOperation == null) return true;

        switch (msg.what) {
            case 0: // Delete current item
                // The list may have shrunk since the message was posted, so an index past the end
                // drops the request.
                if (currentIndex >= items.size()) return true;
                deleteItem(items.get(currentIndex).path, menuOperation);
                break;
            case 2: // Refresh, close when nothing is left
                menuOperation.refresh(this);
                // deleteItem posts this message 1000 ms after every attempt, so deleting the last
                // picture closes the preview.
                if (items.size() == 0) finish();
                break;
            case 3: // Update path of current item
                String updatedPath = (String) msg.obj;
                items.get(currentIndex).path = updatedPath;
                break;
        }
        return false;
    });

    /**
     * Static bridge that lets the anonymous PreviewActions callbacks record events through
     * trackEvent.
     */
    public static void trackEventFor(MediaPreviewActivity activity, String event) {
        activity.trackEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        selectionManager = SelectionState.instance.getHelper();
        checkedDisplay = getIntent().getBooleanExtra("extra_checked_display", false);
        albumTitle = getIntent().getStringExtra("extra_album_title");
        currentIndex = getIntent().getIntExtra("extra_default_index", 0);
        fromSource = getIntent().getStringExtra("extra_from_source");
        resourceId = getIntent().getStringExtra("extra_resource_id");
        // The next button is only possible when a helper with a config exists and that config
        // reports hasNext.
        showNext = selectionManager != null && selectionManager.getConfig() != null && selectionManager.getConfig().hasNext();
        maxSelect = selectionManager != null ? selectionManager.getSelectLimit() : 3;

        List<Picture> mediaItems = SelectionState.instance.getPictures();
        operation = getIntent().getParcelableExtra("extra_operation");
        menuOperation = getIntent().getParcelableExtra("extra_menu_operation");

        if (mediaItems != null) {
            this.items.clear();
            this.items.addAll(mediaItems);
        }

        // An index past the end closes the activity before any view is bound, for example index 5
        // with 5 items, or any index with an empty list.
        if (currentIndex >= items.size()) {
            finish();
            return;
        }

        // Once copied, the shared list is cleared, so items is the only list this screen works on.
        SelectionState.instance.setPictures(null);
        downloadAction = getIntent().getIntExtra("extra_download_action", 2);
        boolean showAlbumTitle = getIntent().getBooleanExtra("extra_show_title", false);

        setContentView(LayoutIds.activity_media_preview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        bottomBarBg = findViewById(ViewIds.v_bottom_bar_bg);
        indicatorLayout = findViewById(ViewIds.preview_indicator);
        backButton = findViewById(ViewIds.button_back);
        applyButton = findViewById(ViewIds.button_apply);
        pager = findViewById(ViewIds.pager);
        titleView = findViewById(ViewIds.title_view);
        bottomBar = findViewById(ViewIds.ll_bottom_bar);
        View shareButton = findViewById(ViewIds.rl_share);
        View deleteButton = findViewById(ViewIds.rl_delete);
        View detailButton = findViewById(ViewIds.rl_detail);
        View editButton = findViewById(ViewIds.rl_edit);
        checkView = findViewById(ViewIds.fl_check_view);
        checkValue = findViewById(ViewIds.tv_check_value);

        // isPagerReady leaves through onBackPressed when the layout has no pager, so nothing below
        // is wired.
        if (!isPagerReady()) return;

        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        checkView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        pager.addOnPageChangeListener(this);

        adapter = new MediaPagerAdapter(getSupportFragmentManager(), null);
        pager.setAdapter(adapter);
        titleView.setVisibility(showAlbumTitle ? View.VISIBLE : View.GONE);

        nextButton = findViewById(ViewIds.tv_preview_next);
        // Visible only when showNext holds and at least one picture is selected. toggleSelection
        // recomputes the same condition.
        nextButton.setVisibility((showNext && selectionManager != null && selectionManager.getSelectedPictures().size() > 0)
                ? View.VISIBLE : View.GONE);
        nextButton.setOnClickListener(this);

        // Must run after nextButton is bound, because modes 0, 1 and 3 hide it.
        configureBottomBar();
        ImmersionBar helper = ImmersionBar.with(this);
        helper.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        helper.init();

        Space statusBarSpace = findViewById(ViewIds.statusBar);
        // The status bar placeholder is attached only when the feature flag is on.
        if (FeatureFlags.accessor.isEnabled()) {
            ImmersionBar.setStatusBarView(this, statusBarSpace);
        }
    }

    /**
     * Mode 0 is view-only with a back icon, 1 shows a download button with a close icon, 2 shows
     * the selection check, and 3 shows the bottom bar holding share, delete, detail and edit. Mode
     * 2 leaves nextButton as onCreate set it, and any other value changes nothing.
     */
    public final void configureBottomBar() {
        switch (downloadAction) {
            case 0:
                nextButton.setVisibility(View.GONE);
                applyButton.setVisibility(View.INVISIBLE);
                checkView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                bottomBarBg.setVisibility(View.GONE);
                backButton.setImageResource(DrawableIds.ic_back_icon);
                break;
            case 1:
                nextButton.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);
                checkView.setVisibility(View.GONE);
                applyButton.setImageResource(DrawableIds.ic_gallery_pic_download);
                bottomBar.setVisibility(View.GONE);
                bottomBarBg.setVisibility(View.GONE);
                backButton.setImageResource(DrawableIds.ic_gallery_pic_close);
                break;
            case 2:
                applyButton.setVisibility(View.INVISIBLE);
                checkView.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                bottomBarBg.setVisibility(View.GONE);
                backButton.setImageResource(DrawableIds.ic_back_icon);
                break;
            case 3:
                nextButton.setVisibility(View.GONE);
                checkView.setVisibility(View.GONE);
                applyButton.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                bottomBarBg.setVisibility(View.VISIBLE);
                backButton.setImageResource(DrawableIds.ic_back_icon);
                break;
        }
    }

    /**
     * Besides reporting whether the pager exists, a missing pager triggers onBackPressed, so
     * callers just return on false.
     */
    public Boolean isPagerReady() {
        if (pager == null) {
            onBackPressed();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The apply button and the check view both go to onBottomAction, which acts by mode.
        // Unmatched ids go to the menu handler.
        if (v.getId() == ViewIds.button_back) {
            onBackPressed();
        } else if (v.getId() == ViewIds.button_apply || v.getId() == ViewIds.fl_check_view) {
            onBottomAction();
        } else if (v.getId() == ViewIds.tv_preview_next) {
            setNextResult(true);
            finish();
            // Finishes with no transition animation.
            overridePendingTransition(0, 0);
        } else {
            onMenuItemSelected(v, v.getId());
        }
    }

    /**
     * Mode 1 downloads and mode 2 toggles selection. Modes 0 and 3 ignore the bottom action.
     */
    public final void onBottomAction() {
        switch (downloadAction) {
            case 1:
                downloadCurrent();
                break;
            case 2:
                toggleSelection();
                break;
        }
    }

    /**
     * The current picture is captured at click time, so the popup callbacks act on that picture
     * even if the page changes before one is chosen.
     */
    public final void onMenuItemSelected(View view, int viewId) {
        if (currentIndex >= items.size()) return;
        Picture currentItem = items.get(currentIndex);
        MediaOperations operation = menuOperation;
        if (operation == null) return;

        if (viewId == ViewIds.rl_share) {
            operation.shareItem(this, currentItem.path);
            trackEvent("share");
        } else if (viewId == ViewIds.rl_delete) {
            // The handler is passed along here. The actual file removal happens in deleteItem,
            // which runs when message 0 arrives.
            operation.scanMedia(this, currentItem.path, handler);
            trackEvent("delete");
        } else if (viewId == ViewIds.rl_detail) {
            new PreviewPopup().show(view, new PreviewActions() {
                @Override
                public void onSetAs() {
                    operation.setAs(MediaPreviewActivity.this, currentItem.path);
                    MediaPreviewActivity.trackEventFor(MediaPreviewActivity.this, "set");
                }

                @Override
                public void onRename() {
                    operation.scanMediaAsync(MediaPreviewActivity.this, currentItem.path,
                            MediaPreviewActivity.this.handler);
                    MediaPreviewActivity.trackEventFor(MediaPreviewActivity.this, "rename");
                }

                @Override
                public void onShowDetail() {
                    operation.showDetail(MediaPreviewActivity.this, currentItem.path);
                    MediaPreviewActivity.trackEventFor(MediaPreviewActivity.this, "detail");
                }
            });
        } else if (viewId == ViewIds.rl_edit) {
            // Request code 100 matches the onActivityResult branch that inserts the edited picture
            // at the front.
            operation.copyItem(this, currentItem.path, fromSource, 100);
            trackEvent("edit");
        }
    }

    /**
     * Loads the current picture through Glide as a Drawable. Only a BitmapDrawable result is
     * saved, other drawable types are ignored, and a failed load shows the download-failed toast.
     */
    public final void saveCurrentImage() {
        String eventName = "save_content_click";
        Tracker.trackEvent(eventName, "photo", fromSource);
        Picture media = adapter.getMedia(currentIndex);
        if (media != null && media.path != null) {
            Glide.with(this).load(media.getPath()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource,
                                            @Nullable Transition<? super Drawable> transition) {
                    if (resource instanceof BitmapDrawable) {
                        MediaPreviewActivity.saveBitmapFrom(MediaPreviewActivity.this,
                                ((BitmapDrawable) resource).getBitmap());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    ToastHelper.showToast(MediaPreviewActivity.this,
                            getResources().getString(StringIds.store_download_fail));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Records "not next" before the default back handling finishes the activity.
        setNextResult(false);
        super.onBackPressed();
    }

    public static void saveBitmapFrom(MediaPreviewActivity activity, Bitmap bitmap) {
        activity.saveToAlbum(bitmap);
    }

    public final void saveToAlbum(Bitmap bitmap) {
        // The save runs off the main thread. OutOfMemoryError is caught alongside Exception, so a
        // bitmap too large to write turns into a false result instead of a crash.
        Task.callInBackground(() -> {
            try {
                return MediaStoreHelper.saveBitmapToCache(this, bitmap);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
                return false;
            }
        }).continueWith(task -> {
            if (task.getResult()) {
                ToastHelper.showToast(MediaPreviewActivity.this,
                        getResources().getString(StringIds.share_save_to_album));
            } else {
                ToastHelper.showToast(MediaPreviewActivity.this,
                        getResources().getString(StringIds.store_download_fail));
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * In mode 3 the title is the picture's date, as a short month name, two-digit day and
     * four-digit year in LocaleHelper's locale. A missing date or an out-of-range index falls back
     * to the current time. Otherwise the title is a counter, so index 2 of 10 items shows "3/10".
     */
    public final void updateTitle(int index) {
        if (downloadAction == 3) {
            Date mediaDate = items.size() > index ? items.get(index).getDate() : null;
            if (mediaDate == null) mediaDate = new Date();
            String formattedDate = new SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale()).format(mediaDate);
            titleView.setText(formattedDate);
        } else {
            titleView.setText(String.format(Locale.getDefault(), "%d/%d", index + 1, items.size()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9000 is the return from the permission guide. The download is retried only when
        // storage access has since been granted.
        if (requestCode == 9000) {
            if (previewGuide != null && !previewGuide.isStorageDenied(this)) {
                downloadCurrent();
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data == null) return;
            Uri uri = data.getData();
            if (uri == null) return;
            String path = uri.getPath();
            if (!isPagerReady()) return;
            MediaPagerAdapter mediaPagerAdapter = (MediaPagerAdapter) pager.getAdapter();
            Picture item = new Picture(this);
            item.path = path;
            items.add(0, item);
            if (mediaPagerAdapter != null) {
                mediaPagerAdapter.setItems(items);
                currentIndex = 0;
                pager.setCurrentItem(0, false);
            }
        }
    }

    public final void downloadCurrent() {
        // ClickGuard drops rapid repeat taps.
        if (!ClickGuard.canClick()) return;
        // A true result from the permission guide stops the download here. onActivityResult
        // retries it on request 9000 once storage is no longer denied.
        if (shouldShowGuide()) return;
        if (operation != null) {
            // Saves the displayed image directly when the operation allows a local save, and
            // otherwise hands the request to the operation.
            if (operation.canSaveLocally()) {
                saveCurrentImage();
            } else {
                operation.requestDownload(this, "full_screen_preview_page", fromSource, "photo");
            }
        }
    }

    public final boolean shouldShowGuide() {
        if (previewGuide == null) {
            previewGuide = new PermissionUtils();
        }
        return previewGuide.requestStorageFile(this, "full_screen_preview_page", true);
    }

    /**
     * On success, the current entry is removed, a new adapter is built over the remaining items,
     * and the index is clamped. For example, deleting index 3 of 4 leaves index 2. Every outcome,
     * including an empty path and an exception, schedules message 2 after 1000 ms for the refresh
     * and the empty-list check.
     */
    public final void deleteItem(String path, MediaOperations operation) {
        String successMsg = getString(StringIds.image_deleted_successful);
        String failMsg = getString(StringIds.delete_fail);
        if (path == null || path.isEmpty()) {
            operation.showMessage(this, failMsg);
            handler.sendEmptyMessageDelayed(2, 1000L);
            return;
        }
        try {
            boolean success = MediaStoreHelper.deleteImageByPath(this, path);
            if (success) {
                items.remove(currentIndex);
                // When the last picture is removed, the pager is left as is, and message 2 then
                // finishes the activity.
                if (items.size() > 0) {
                    adapter = new MediaPagerAdapter(getSupportFragmentManager(), null);
                    adapter.setItems(items);
                    if (!isPagerReady()) return;
                    pager.setAdapter(adapter);
                    if (currentIndex >= items.size()) currentIndex = items.size() - 1;
                    pager.setCurrentItem(currentIndex, false);
                }
                operation.showMessage(this, successMsg);
            } else {
                operation.showMessage(this, getString(StringIds.delete_image_no_permission_toast));
            }
            handler.sendEmptyMessageDelayed(2, 1000L);
        } catch (Exception ex) {
            operation.showMessage(this, failMsg);
            handler.sendEmptyMessageDelayed(2, 1000L);
        }
    }

    /**
     * Every event is filed under the detail page, tagged with fromSource.
     */
    public final void trackEvent(String event) {
        Tracker.trackEvent("gallery_detail_page", event, fromSource);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * albumTitle wins over the indicator's title when it is non-empty. currentIndex still holds
     * the previous page until the end, so the old page can be refreshed and, in mode 2, the check
     * badge updated for the new page.
     */
    @Override
    public void onPageSelected(int index) {
        if (checkedDisplay) {
            indicatorLayout.setVisibility(View.VISIBLE);
            updateIndicator(index);
        } else {
            indicatorLayout.setVisibility(View.GONE);
            titleView.setText(albumTitle);
        }
        if (albumTitle.isEmpty()) {
            updateTitle(index);
        } else {
            titleView.setText(albumTitle);
        }

        if (!isPagerReady()) return;
        MediaPagerAdapter mediaPagerAdapter = (MediaPagerAdapter) pager.getAdapter();
        // -1 or an unchanged index skips the refresh. The cast assumes every page of this adapter
        // is a MediaFragment.
        if (currentIndex != -1 && currentIndex != index && mediaPagerAdapter != null) {
            MediaFragment prevFragment = (MediaFragment)
                    mediaPagerAdapter.instantiateItem(pager, currentIndex);
            prevFragment.refreshImage();
            Picture media = mediaPagerAdapter.getMedia(index);
            if (downloadAction == 2) {
                applyButton.setVisibility(View.INVISIBLE);
                checkView.setVisibility(View.VISIBLE);
                updateCheckValue(media);
            }
        }
        currentIndex = index;
    }

    /**
     * Rebuilds one dot per item on each call. The selected dot is 8×5 dp, the others are 5×5 dp,
     * and each has 2 dp margins on both sides.
     */
    public final void updateIndicator(int selectedIndex) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View indicator;
            if (selectedIndex == i) {
                indicator = new View(this);
                ViewGroup.MarginLayoutParams lp = new ConstraintLayout
                        .LayoutParams(DisplayUtils.dp2px(this, 8.0F), DisplayUtils.dp2px(this, 5.0F));
                lp.leftMargin = DisplayUtils.dp2px(this, 2.0F);
                lp.rightMargin = DisplayUtils.dp2px(this, 2.0F);
                indicator.setLayoutParams(lp);
                indicator.setBackgroundResource(DrawableIds.shape_album_indicator_selected);
                indicatorLayout.addView(indicator);
            } else {
                indicator = new View(this);
                ViewGroup.MarginLayoutParams lp = new ConstraintLayout
                        .LayoutParams(DisplayUtils.dp2px(this, 5.0F), DisplayUtils.dp2px(this, 5.0F));
                lp.leftMargin = DisplayUtils.dp2px(this, 2.0F);
                lp.rightMargin = DisplayUtils.dp2px(this, 2.0F);
                indicator.setLayoutParams(lp);
                indicator.setBackgroundResource(DrawableIds.shape_album_indicator_normal);
                indicatorLayout.addView(indicator);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onClick() {
    }

    /**
     * The check flag is set on both the adapter's picture and the matching items entry, and the
     * helper is only updated when it exists. Adding skips a picture the helper already holds.
     */
    public final void toggleSelection() {
        Picture media = adapter.getMedia(currentIndex);
        if (media == null) return;
        if (media.isChecked()) {
            media.setChecked(false);
            items.get(currentIndex).setChecked(false);
            if (selectionManager != null) selectionManager.removePicture(media);
        } else if (selectionManager != null && selectionManager.getSelectedPictures().size() >= maxSelect) {
            // Selection limit reached: only tell the user, the views below are still refreshed
            String msg = getString(StringIds.tips_album_select_maximun, maxSelect);
            ToastHelper.showToast(this, msg);
        } else {
            media.setChecked(true);
            if (selectionManager != null && !selectionManager.getSelectedPictures().contains(media)) {
                selectionManager.addPicture(media, this);
            }
            items.get(currentIndex).setChecked(true);
        }
        // Refreshed on every path, including the limit toast, so the next button, badge and pages
        // stay in step with the helper.
        nextButton.setVisibility((showNext && selectionManager != null && selectionManager.getSelectedPictures().size() > 0)
                ? View.VISIBLE : View.GONE);
        updateCheckValue(media);
        adapter.notifyDataSetChanged();
    }

    /**
     * The badge shows the picture's 1-based order among the selected ids, so the third selected id
     * reads "3" on a red circle. Only positions 0 to 9 get a number. Unselected pictures,
     * positions past 9, and the no-helper case show the empty normal background.
     */
    public void updateCheckValue(Picture media) {
        int position;
        if (selectionManager != null && !selectionManager.getSelectedIds().contains(media.getId())) {
            checkValue.setText("");
            checkValue.setBackgroundResource(DrawableIds.ic_album_select_state_normal);
        }
        position = selectionManager != null
                ? selectionManager.getSelectedIds().indexOf(media.getId()) : -1;

        if (position < 0 || position > 9) {
            checkValue.setText("");
            checkValue.setBackgroundResource(DrawableIds.ic_album_select_state_normal);
        } else {
            checkValue.setText(String.valueOf(position + 1));
            checkValue.setBackgroundResource(DrawableIds.bg_circle_red);
        }
    }
}
