package com.bramerel.edit.free.wallpaper.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.feature.content.library.data.remote.filter.PagingFilter;
import app.feature.content.library.data.remote.model.ListItem;
import app.feature.content.library.data.remote.model.ResourceItem;

import java.io.File;
import java.util.ArrayList;

import jalrito.wslo.deassof.Api;

import soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow.PrivacyDialog;
import soldenor.idaeo.deassof.wsjsd.fif.wallpaper.WallpaperGuideDialog;
import soldenor.idaeo.deassof.wsjsd.fif.wallpaper.WallpaperPrivacyListener;

/**
 * The wallpaper viewer opened from a category list: the list's wallpapers page by page (the video
 * player list), starting at the one tapped. Before the first use it asks for the wallpaper privacy consent; once given,
 * the wallpaper guide shows.
 */
public final class WallpaperDeActivity extends AppCompatActivity {
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_ITEMS = "items";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PAGING = "paging";
    public static final String EXTRA_LIST_MODE = "list_mode";
    public static final String EXTRA_PREVIEW = "is_preview";

    public ArrayList<ResourceItem> items = new ArrayList<>();
    public int position;
    public AliyunListPlayerView playerView;
    public PrivacyDialog privacyDialog;
    public WallpaperGuideDialog guideDialog;

    public static void launch(Context context, ListItem category, ArrayList items, int position, PagingFilter paging, int listMode, boolean isPreview) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WallpaperDeActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category == null ? null : category.getId());
        intent.putExtra(EXTRA_ITEMS, items == null ? new ArrayList<ResourceItem>() : new ArrayList<Object>(items));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_PAGING, paging);
        intent.putExtra(EXTRA_LIST_MODE, listMode);
        intent.putExtra(EXTRA_PREVIEW, isPreview);
        context.startActivity(intent);
    }

    /** Where a downloaded wallpaper of this id is kept (the download dialog writes it). */
    public static File getWallpaperFile(String id) {
        return new File(Api.getContext().getFilesDir(), "wallpapers/" + id);
    }

    /** The privacy consent was given: the guide shows. */
    public static void onPrivacyAccepted(WallpaperDeActivity activity) {
        activity.showGuide();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object list = getIntent().getSerializableExtra(EXTRA_ITEMS);
        if (list instanceof ArrayList) {
            items = (ArrayList<ResourceItem>) list;
        }
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        playerView = new AliyunListPlayerView(this, null);
        setContentView(playerView);
        playerView.setData(items);
        playerView.setPosition(position);
        if (PrivacyDialog.needsPrivacyPrompt()) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCallback(new WallpaperPrivacyListener(this));
            privacyDialog.show();
        } else {
            showGuide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.setOnBackground(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.setOnBackground(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.release();
    }

    public final void showGuide() {
        if (isFinishing()) {
            return;
        }
        guideDialog = new WallpaperGuideDialog();
        guideDialog.showGuide(this);
    }
}
