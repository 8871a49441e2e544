/*
 * Opens a full-screen media preview for an album and sets it up once it is open. launch copies the
 * album's pictures into the shared SelectionState singleton, puts the album's settings into intent
 * extras, and starts this activity for result with request code 1000 and a scene transition.
 * onCreate sets fade transitions and orientation. It then fills the inherited pager with the
 * inherited items list, moves to the inherited current index and fires the first page selection.
 * Analytics events are logged after a successful setup and on every start.
 */
package com.bramerel.edit.gallery.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;

import androidx.annotation.Nullable;

import com.tellerel.picker.gallery.adapter.MediaPagerAdapter;
import app.gallery.core.media.model.MediaOperations;
import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.preview.MediaPreviewActivity;
import com.common.lib.util.stats.Tracker;
import app.media.picker.album.common.AlbumFolder;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;

import java.util.ArrayList;

/**
 * 媒体文件的预览界面
 */
public class AlbumPreviewActivity extends MediaPreviewActivity {

    public static void launch(AlbumFolder fragment) {
        if (fragment.getActivity() == null) return;
        Intent intent = new Intent(fragment.getActivity(), AlbumPreviewActivity.class);
        // Nothing launches when the activity is missing or the list is empty. getItems must return
        // an ArrayList, or this cast throws ClassCastException.
        ArrayList<Picture> mediaItems = fragment.getItems().size() > 0 ? (ArrayList<Picture>) fragment.getItems() : null;
        if (mediaItems == null) return;
        // The picture list travels through the shared singleton rather than through the intent.
        SelectionState.instance.setPictures(mediaItems);
        intent.putExtra("extra_from_source", fragment.getTitle());

        PictureSelectHelper selectHelper = SelectionState.instance.getHelper();
        if (selectHelper != null) {
            AdConfig arg = selectHelper.getConfig();
            if (arg != null) {
                // Putting the same key again replaces its value, so the config's source, when
                // present, wins over the folder title.
                intent.putExtra("extra_from_source", arg.getFromSource());
            }
        }
        intent.putExtra("extra_checked_display", fragment.isSelected());
        intent.putExtra("extra_album_title", fragment.getSubtitle());
        intent.putExtra("extra_default_index", fragment.getLevel());
        intent.putExtra("extra_download_action", fragment.getCount());
        intent.putExtra("extra_show_title", fragment.isAutoClose());
        intent.putExtra("extra_operation", fragment.getCategory());
        intent.putExtra("extra_resource_id", fragment.getPath());
        intent.putExtra("extra_menu_operation", fragment.getPolicy());

        selectHelper = SelectionState.instance.getHelper();
        if (selectHelper != null) {
            AdConfig arg = selectHelper.getConfig();
            if (arg != null) {
                MediaOperations operations = arg.getAdType();
                if (operations != null) {
                    // In the same way, a non-null ad type replaces the policy stored under
                    // extra_menu_operation above.
                    intent.putExtra("extra_menu_operation", operations);
                }
            }
        }

        //设置转场动画
        fragment.getActivity().startActivityForResult(intent, 1000,
                ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity()).toBundle());

    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets 300 ms fades for entering and leaving, alongside the scene transition that launch
        // requests.
        getWindow().setEnterTransition(new Fade().setDuration(300));
        getWindow().setExitTransition(new Fade().setDuration(300));

        // Lock portrait orientation, except on API 26 and 27
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        // When the pager is not ready, both the setup and the detail-page event are skipped.
        if (!isPagerReady()) {
            return;
        }

        MediaPagerAdapter pagerAdapter = (MediaPagerAdapter) pager.getAdapter();
        if (pagerAdapter == null) {
            // Without an adapter there is nothing to show, so the screen is closed.
            onBackPressed();
            return;
        }
        pagerAdapter.setItems(items);
        pagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(currentIndex, false);

        // The size check keeps items.get in range. When downloadAction is 2, the check view
        // replaces the apply button and shows the current item's checked state.
        if (items.size() > currentIndex && downloadAction == 2) {
            applyButton.setVisibility(View.INVISIBLE);
            checkView.setVisibility(View.VISIBLE);
            updateCheckValue(items.get(currentIndex));
        }

        // we need to call it first time when we launch
        onPageSelected(currentIndex);
        Tracker.trackEvent("gallery_detail_page", null, fromSource);
    }

    @Override public void onStart() {
        super.onStart();
        // Logged on every start, including when the activity comes back after being stopped,
        // unlike the event logged once in onCreate.
        Tracker.trackEvent("fullscreen_content_show", "photo", fromSource);
    }
}
