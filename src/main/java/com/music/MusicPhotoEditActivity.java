/*
 * Runs a screen where the user pairs a photo, passed in as a "path" extra, with music from a
 * template list, or with an audio file picked from the device, then previews or saves the result.
 * PhotoEditPresenter loads the templates and reports back through the MusicRecordListener
 * callbacks, which fill the adapter and set the current record in music. The cover bitmap and the
 * chosen record can arrive in either order, so updateCover runs from both paths and acts only once
 * both are present. One looping MediaPlayer is shared by every path. A picked file in musicPath
 * always takes priority over the template's own data path, and clearing it or a playback error
 * falls back to the template.
 */
package com.music;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.solvidor.xprojects.R;

import app.common.core.activity.BaseActivity;
import app.core.common.util.view.DialogUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.AppLauncher;
import soldenor.oflfjased.deassof.mimerel.gameplay.AssetImageLoader;
import app.common.core.feature.gameplay.NetworkUtils;
import soldenor.oflfjased.deassof.mimerel.guide.NotSupportDialog;
import app.common.core.feature.image.loader.BitmapLoader;
import app.common.core.feature.tracking.Tracker;
import shared.common.core.util.DisplayUtils;
import app.camera.core.util.ToastUtils;
import app.main.core.router.ActivityRouter;
import app.music.DownloadConfig;
import app.music.photoedit.MusicPreviewLauncher;
import app.music.photoedit.MusicImporter;
import app.music.PhotoEditPresenter;
import app.music.photoedit.MusicRecord;
import app.music.photoedit.MusicRecordListener;
import app.music.photoedit.MusicTemplateAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import renriria.DelayedLottieView;
import renriria.ExceptionLayout;
import renriria.TipView;

/**
 * Serves as its own click listener for every button and as the presenter's listener, so all UI
 * events and load results come back to this instance.
 */
public final class MusicPhotoEditActivity extends BaseActivity implements
        View.OnClickListener,
        MusicRecordListener {

    /**
     * Holds the launch helper that builds the intent with the "path" extra this screen reads in
     * initViews.
     */
    public static final Companion Companion = new Companion();
    /** The callers' name of the companion (MusicPhotoCallback, MusicResultListener). */
    public static final Companion companion = Companion;

    /**
     * Path of the audio file the user picked, or null when none is picked; preparePlayer,
     * openEditor and saveProject all prefer it over the template's data path.
     */
    public String musicPath;
    public MediaPlayer mediaPlayer;
    /**
     * Starts true while the player is at its default full volume; toggleMute sets volume 1.0 when
     * this becomes true and 0.0 when it becomes false.
     */
    public boolean muted = true;
    public TextView fileNameView, saveButton, muteButton;
    public ImageView backButton, clearButton;
    public View previewButton;
    public DelayedLottieView coverView;
    public MusicRecord music;
    public PhotoEditPresenter presenter;
    public RecyclerView recyclerView;
    public MusicTemplateAdapter adapter;
    /**
     * Set asynchronously from the launch path; updateCover does nothing until it is non-null.
     */
    public Bitmap coverBitmap;
    /**
     * Becomes true the first time any source finishes preparing, and from then on onResume
     * restarts playback.
     */
    public boolean playWhenReady;
    /**
     * Record whose image is currently drawn on the cover; it is set only after a successful load,
     * so a skipped update can be retried later.
     */
    public MusicRecord coverSource;
    /**
     * Null when the launch intent has no "path" extra, in which case openEditor always returns
     * early.
     */
    public String launchPath = "";
    /**
     * Zero-based position of the last tapped template; it is logged as position plus one.
     */
    public int selectedIndex;
    /**
     * Last list from onRecordsLoaded; openEditor refuses to run while it is null or empty.
     */
    public List<? extends MusicRecord> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is attached and stored before initViews, because the item click and reload
        // listeners set up there call it.
        PhotoEditPresenter presenter = new PhotoEditPresenter();
        attachPresenter(presenter);
        this.presenter = presenter;
        initViews();
        // The player is created before templates are requested, so a record delivered by the
        // presenter finds a player to prepare; preparePlayer quietly does nothing while
        // mediaPlayer is null.
        setupMediaPlayer();
        loadTemplates();
        Tracker.trackPageView("music_edit_page", null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    public final void initViews() {
        this.fileNameView = (TextView) findViewById(R.id.b47);
        this.saveButton = (TextView) findViewById(R.id.fr);
        this.backButton = (ImageView) findViewById(R.id.zl);
        this.muteButton = (TextView) findViewById(R.id.b40);
        this.recyclerView = (RecyclerView) findViewById(R.id.amy);
        this.previewButton = findViewById(R.id.a9j);
        this.clearButton = (ImageView) findViewById(R.id.a0v);
        this.coverView = (DelayedLottieView) findViewById(R.id.a9a);
        TextView textView2 = this.fileNameView;
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        TextView textView3 = this.saveButton;
        if (textView3 != null) {
            textView3.setOnClickListener(this);
        }
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        TextView textView4 = this.muteButton;
        if (textView4 != null) {
            textView4.setOnClickListener(this);
        }
        View view = this.previewButton;
        if (view != null) {
            view.setOnClickListener(this);
        }
        ImageView imageView2 = this.clearButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
        LottieAnimationView lottieAnimationView = this.coverView;
        if (lottieAnimationView != null) {
            lottieAnimationView.setOnClickListener(this);
        }
        final MusicTemplateAdapter musicTemplateAdapter = new MusicTemplateAdapter();
        // Records the tapped position, asks the presenter to bind that record, and logs the
        // position one-based, so tapping the first item logs "1"; a null item still updates
        // selectedIndex and is logged.
        musicTemplateAdapter.setItemClickListener((Function2<View, Integer, Unit>) (view2, position) -> {
            int intValue = position.intValue();
            MusicPhotoEditActivity.this.selectedIndex = intValue;
            MusicRecord musicRecord = (MusicRecord) musicTemplateAdapter.getData(intValue);
            if (musicRecord != null) {
                PhotoEditPresenter presenter = MusicPhotoEditActivity.this.presenter;
                if (presenter != null) {
                    presenter.bindTemplate(musicRecord);
                }
            }
            MusicPhotoEditActivity musicPhotoEditActivity = MusicPhotoEditActivity.this;
            musicPhotoEditActivity.logEvent("template", String.valueOf(musicPhotoEditActivity.selectedIndex + 1));
            return Unit.INSTANCE;
        });
        this.adapter = musicTemplateAdapter;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.addItemDecoration(new ItemSpacingDecoration(DisplayUtils.dpToPx(this, 10.0f)));
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(this.adapter);
        }
        // getStringExtra returns null when the extra is absent, and that null is passed on to both
        // launchPath and the bitmap loader.
        String stringExtra = getIntent().getStringExtra("path");
        this.launchPath = stringExtra;
        // The bitmap can arrive after the presenter has already set music, so updateCover is
        // retried here; a null bitmap leaves the cover untouched and the cover update pending.
        BitmapLoader.loadBitmapInContext((Context) this, stringExtra, (Function1<Bitmap, Unit>) bitmap -> {
            MusicPhotoEditActivity.this.coverBitmap = bitmap;
            if (bitmap != null) {
                LottieAnimationView coverView = MusicPhotoEditActivity.this.coverView;
                if (coverView != null) {
                    coverView.setImageBitmap(bitmap);
                }
                MusicPhotoEditActivity.this.updateCover(MusicPhotoEditActivity.this.music);
            }
            return Unit.INSTANCE;
        });
        ExceptionLayout exceptionLayout = (ExceptionLayout) findViewById(com.filter.camera.lite.R.id.exception_layout);
        if (exceptionLayout != null) {
            // Reload reruns the same template request as loadTemplates, and the presenter drives
            // the loading and error states again.
            exceptionLayout.setReloadOnclickListener(new ExceptionLayout.ReloadListener() {
                @Override
                public void onReloadClick() {
                    PhotoEditPresenter presenter = MusicPhotoEditActivity.this.presenter;
                    if (presenter != null) {
                        presenter.loadTemplateData();
                    }
                }
            });
        }
    }

    public final void setupMediaPlayer() {
        MediaPlayer mediaPlayer2 = new MediaPlayer();
        this.mediaPlayer = mediaPlayer2;
        if (mediaPlayer2 != null) {
            // On a playback error drop the picked file and fall back to the template's music
            mediaPlayer2.setOnErrorListener((mediaPlayer, what, extra) -> {
                TextView textView = MusicPhotoEditActivity.this.fileNameView;
                if (textView != null) {
                    // Sets the right padding back to the left padding, undoing the extra right
                    // padding handleMusicResult adds when the clear button is shown.
                    textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingLeft(), textView.getPaddingBottom());
                }
                ImageView imageView = MusicPhotoEditActivity.this.clearButton;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                String failedPath = MusicPhotoEditActivity.this.musicPath;
                // Captured before musicPath is cleared, because only a failure of a picked file
                // should fall back to the template; if the template's own music fails, the player
                // stays reset and that source is not retried.
                boolean hadPicked = failedPath != null && !StringsKt.isBlank(failedPath);
                MusicPhotoEditActivity.this.musicPath = null;
                TextView textView2 = MusicPhotoEditActivity.this.fileNameView;
                if (textView2 != null) {
                    textView2.setText(MusicPhotoEditActivity.this.getString(R.string.aje));
                }
                MediaPlayer player = MusicPhotoEditActivity.this.mediaPlayer;
                if (player != null) {
                    player.reset();
                }
                if (hadPicked) {
                    MusicPhotoEditActivity.this.preparePlayer();
                }
                ToastUtils.showToast((Context) MusicPhotoEditActivity.this, MusicPhotoEditActivity.this.getString(R.string.a5g));
                // Returning false reports the error as not handled to MediaPlayer.
                return false;
            });
        }
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        if (mediaPlayer3 != null) {
            // Playback starts as soon as preparation finishes, whichever path called prepareAsync.
            mediaPlayer3.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.start();
                MusicPhotoEditActivity.this.playWhenReady = true;
            });
        }
        MediaPlayer mediaPlayer4 = this.mediaPlayer;
        if (mediaPlayer4 != null) {
            // preparePlayer and handleMusicResult set looping again after each reset, since reset
            // clears it.
            mediaPlayer4.setLooping(true);
        }
    }

    public final void preparePlayer() {
        try {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                // Reset first, because setDataSource is only allowed from the idle state; this
                // also stops whatever was playing.
                mediaPlayer2.reset();
                // A picked file takes precedence over the template's own music
                Boolean valueOf = this.musicPath != null ? !StringsKt.isBlank(this.musicPath) ? Boolean.TRUE : Boolean.FALSE : null;
                // With musicPath null, valueOf is null; with "  " it is FALSE; both fall back to
                // the template. Only a non-blank path such as "/sdcard/a.mp3" is played directly.
                if (kotlin.jvm.internal.Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
                    mediaPlayer2.setDataSource(this.musicPath);
                } else {
                    MusicRecord record = this.music;
                    if (record == null) {
                        // With no template record the player is left reset and silent.
                        return;
                    }
                    mediaPlayer2.setDataSource(record.getDataPath());
                }
                mediaPlayer2.setLooping(true);
                try {
                    // Preparation is asynchronous, so playback starts later in the prepared
                    // listener and not here.
                    mediaPlayer2.prepareAsync();
                } catch (Exception unused) {
                }
            }
        } catch (Throwable throwable) {
            // Rethrows checked exceptions from setDataSource, such as an IOException, unchanged
            // and without declaring them.
            throw rethrow(throwable);
        }
    }

    /**
     * Each call flips muted and swaps the button's icon, text and volume together; the drawable
     * gets explicit bounds because setCompoundDrawables draws nothing for a drawable without
     * bounds.
     */
    public final void toggleMute() {
        Drawable drawable;
        boolean nowMuted = !this.muted;
        this.muted = nowMuted;
        if (nowMuted) {
            Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.aiw);
            if (drawable2 != null) {
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                drawable = drawable2;
            } else {
                drawable = null;
            }
            TextView textView = this.muteButton;
            if (textView != null) {
                textView.setCompoundDrawables(drawable, null, null, null);
            }
            TextView textView2 = this.muteButton;
            if (textView2 != null) {
                textView2.setText(getString(R.string.a5j));
            }
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.setVolume(1.0f, 1.0f);
            }
            logEvent$default(this, "mute", null, 2, null);
            return;
        }
        Drawable drawable3 = ContextCompat.getDrawable(this, R.drawable.aiv);
        if (drawable3 != null) {
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
            drawable = drawable3;
        } else {
            drawable = null;
        }
        TextView textView3 = this.muteButton;
        if (textView3 != null) {
            textView3.setCompoundDrawables(drawable, null, null, null);
        }
        TextView textView4 = this.muteButton;
        if (textView4 != null) {
            textView4.setText(getString(R.string.a5k));
        }
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.setVolume(0.0f, 0.0f);
        }
    }

    /**
     * The result comes back to onActivityResult under request code 1 and is handled by
     * handleMusicResult.
     */
    public final void pickMusic() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.setType("audio/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Called both when a record arrives and when the cover bitmap arrives, and it acts only when
     * the second of the two shows up.
     */
    public final void updateCover(MusicRecord musicRecord) {
        MusicRecord musicRecord2 = this.coverSource;
        if (musicRecord2 != null && musicRecord != null && TextUtils.equals(musicRecord2.key, musicRecord.key)) {
            // The cover already shows this record
            return;
        }
        // A record with a blank key or a blank data path is skipped, and coverSource keeps its old
        // value.
        if (this.coverBitmap != null && musicRecord != null) {
            String key = musicRecord.key;
            if (key != null && !StringsKt.isBlank(key)) {
                String dataPath = musicRecord.getDataPath();
                if (dataPath != null && !StringsKt.isBlank(dataPath)) {
                    // The cover image and the music change together: once the cover is drawn,
                    // preparePlayer restarts playback for this record, or for the picked file if
                    // there is one.
                    AssetImageLoader.loadAssetImage(this.coverView, musicRecord, this.coverBitmap);
                    this.coverSource = musicRecord;
                    preparePlayer();
                }
            }
        }
    }

    /**
     * Returns without feedback when the network is down, there is no launch path, no templates are
     * loaded, or no record is selected.
     */
    public final void openEditor() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        String sourcePath = this.launchPath;
        if (sourcePath == null || StringsKt.isBlank(sourcePath)) {
            return;
        }
        List<? extends MusicRecord> list = this.items;
        if (list == null || list.isEmpty()) {
            return;
        }
        MusicRecord musicRecord = this.music;
        if (musicRecord == null) {
            return;
        }
        // This writes into the current record object itself. A picked file replaces its data path
        // for the launch only, and a null musicPath keeps the path it already has.
        musicRecord.setSourceId(this.launchPath);
        String pickedPath = this.musicPath;
        String templatePath = musicRecord.getDataPath();
        // The record's path is swapped for the launch and restored afterwards. For example, with
        // musicPath "/sdcard/a.mp3" the preview gets that file, then the template path is put
        // back; with musicPath null the template path is used as is.
        musicRecord.setDataPath(pickedPath == null ? templatePath : pickedPath);
        CharSequence dataPath = musicRecord.getDataPath();
        // An empty path aborts the launch, and the template path is restored so the shared record
        // is left as it was before.
        if (dataPath == null || dataPath.length() == 0) {
            musicRecord.setDataPath(templatePath);
            return;
        }
        MusicPreviewLauncher.start(this, musicRecord, "music_edit_page", true);
        // Restored right after start returns, so later template actions see the template's own
        // path again.
        musicRecord.setDataPath(templatePath);
    }

    /**
     * The loading view stays up until the importer calls back; meanwhile onBackPressed refuses to
     * leave the screen.
     */
    public final void saveProject() {
        TipView tipView = (TipView) findViewById(com.filter.camera.lite.R.id.loading_layout);
        if (tipView != null) {
            tipView.showText(R.string.a5h);
        }
        // Passes the record, the picked path (which may be null) and the launch path, and the
        // importer decides which audio to use.
        MusicImporter.INSTANCE.importRecord(this, this.music, this.musicPath, this.launchPath, (Function0<Unit>) new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TipView loadingView = (TipView) MusicPhotoEditActivity.this.findViewById(com.filter.camera.lite.R.id.loading_layout);
                if (loadingView != null) {
                    loadingView.hide();
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void loadTemplates() {
        PhotoEditPresenter musicPresenter = this.presenter;
        if (musicPresenter != null) {
            musicPresenter.loadTemplateData();
        }
    }

    /**
     * Every event goes under "music_edit_page"; the trailing int and null are the tracker's
     * default-argument arguments.
     */
    public final void logEvent(String action, String value) {
        Tracker.track("music_edit_page", null, action, null, null, null, null, null, null, null, value, null, null, null, null, null, null, 130042, null);
    }

    /**
     * Bit 2 of the mask means no value was given, so value becomes null; every call here passes 2.
     */
    public static void logEvent$default(MusicPhotoEditActivity musicPhotoEditActivity, String action, String value, int i, Object obj) {
        if ((i & 2) != 0) {
            value = null;
        }
        musicPhotoEditActivity.logEvent(action, value);
    }

    @Override
    public void onDestroy() {
        // Pauses only if playing, then releases the player; after release the player must not be
        // used again.
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        boolean playing = false;
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            playing = true;
        }
        if (playing) {
            MediaPlayer mediaPlayer3 = this.mediaPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.pause();
            }
        }
        MediaPlayer mediaPlayer4 = this.mediaPlayer;
        if (mediaPlayer4 != null) {
            mediaPlayer4.release();
        }
        // Resets shared static highlight state on the adapter's companion, so the next time this
        // screen opens it does not inherit this one's index.
        MusicTemplateAdapter.companion.setHighlightIndex(0);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The player is paused and not released, so onResume can restart it from the same
        // position.
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        boolean playing = false;
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            playing = true;
        }
        if (playing) {
            MediaPlayer mediaPlayer3 = this.mediaPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits 500 ms on the calling thread, then restarts playback; this only happens once a
        // source has prepared at least once.
        if (this.playWhenReady) {
            try {
                Thread.sleep(500);
            } catch (Exception unused) {
            }
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ay;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zl) {
            finish();
            // The back button finishes the screen before logging; the event is still sent because
            // finish does not stop the current method.
            logEvent$default(this, "back", null, 2, null);
        } else if (id == R.id.fr) {
            saveProject();
            // Logs the selected template one-based, for example "3" when selectedIndex is 2.
            logEvent("save", String.valueOf(this.selectedIndex + 1));
        } else if (id == R.id.b47) {
            // A visible clear button means a file was already picked, so this pick
            // is logged as "upload_again".
            pickMusic();
            ImageView imageView = this.clearButton;
            Integer visibility = imageView != null ? Integer.valueOf(imageView.getVisibility()) : null;
            // A visibility of 0 is View.VISIBLE, so a missing clear button or any other visibility
            // counts as a first upload.
            if (visibility == null || visibility.intValue() != 0) {
                logEvent$default(this, "upload", null, 2, null);
            } else {
                logEvent$default(this, "upload_again", null, 2, null);
            }
        } else if (id == R.id.b40) {
            toggleMute();
        } else if (id == R.id.a9j) {
            logEvent$default(this, "preview", null, 2, null);
            openEditor();
        } else if (id == R.id.a0v) {
            // Clearing repeats the reset done in the error listener, then always falls back to the
            // template's music.
            TextView textView = this.fileNameView;
            if (textView != null) {
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingLeft(), textView.getPaddingBottom());
            }
            ImageView imageView2 = this.clearButton;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
            this.musicPath = null;
            TextView textView2 = this.fileNameView;
            if (textView2 != null) {
                textView2.setText(getString(R.string.aje));
            }
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.reset();
            }
            // The player was just reset, and preparePlayer resets it again before choosing the
            // template as the source.
            preparePlayer();
            logEvent$default(this, "upload_delete", null, 2, null);
        } else if (id == R.id.a9a) {
            logEvent$default(this, "photo", null, 2, null);
            // Tapping the cover does the same as the preview button, only logged under a different
            // event.
            openEditor();
        }
    }

    @Override
    public void onBackPressed() {
        // The back event is logged even when the press is then ignored.
        Tracker.track("music_edit_page", null, "back", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131066, null);
        TipView tipView = (TipView) findViewById(com.filter.camera.lite.R.id.loading_layout);
        // Back is ignored only while the loading view exists and is shown; a missing view counts
        // as not shown.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tipView != null ? Boolean.valueOf(tipView.isShown()) : null, Boolean.TRUE)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRecordsLoaded(List<? extends MusicRecord> list) {
        MusicTemplateAdapter musicTemplateAdapter = this.adapter;
        if (musicTemplateAdapter != null) {
            musicTemplateAdapter.setData(list);
        }
        this.items = list;
        ExceptionLayout exceptionLayout = (ExceptionLayout) findViewById(com.filter.camera.lite.R.id.exception_layout);
        if (exceptionLayout != null) {
            exceptionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecordSelected(MusicRecord musicRecord) {
        MusicTemplateAdapter musicTemplateAdapter = this.adapter;
        if (musicTemplateAdapter != null) {
            musicTemplateAdapter.setPlayingItemStart(musicRecord);
        }
    }

    @Override
    public void onRecordDeleted(MusicRecord musicRecord) {
        MusicTemplateAdapter musicTemplateAdapter = this.adapter;
        if (musicTemplateAdapter != null) {
            musicTemplateAdapter.setSelectedItem(musicRecord);
        }
        this.music = musicRecord;
        updateCover(musicRecord);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(com.filter.camera.lite.R.id.ly_preview);
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecordPlayingComplete(MusicRecord musicRecord) {
        MusicTemplateAdapter musicTemplateAdapter = this.adapter;
        if (musicTemplateAdapter != null) {
            musicTemplateAdapter.setPlayingItemComplete(musicRecord);
        }
    }

    @Override
    public void onRecordMoved(MusicRecord musicRecord, int position) {
        MusicTemplateAdapter musicTemplateAdapter = this.adapter;
        if (musicTemplateAdapter != null) {
            musicTemplateAdapter.setPlayingItem(musicRecord, position);
        }
    }

    @Override
    public void showLoading() {
        ExceptionLayout exceptionLayout = (ExceptionLayout) findViewById(com.filter.camera.lite.R.id.exception_layout);
        if (exceptionLayout != null) {
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        }
    }

    @Override
    public void hideLoading() {
        ExceptionLayout exceptionLayout = (ExceptionLayout) findViewById(com.filter.camera.lite.R.id.exception_layout);
        if (exceptionLayout != null) {
            exceptionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        ExceptionLayout exceptionLayout = (ExceptionLayout) findViewById(com.filter.camera.lite.R.id.exception_layout);
        if (exceptionLayout != null) {
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR);
        }
    }

    @Override
    public void onCancel() {
        NotSupportDialog notSupportDialog = new NotSupportDialog(this);
        notSupportDialog.setListener(new NotSupportDialog.Listener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onConfirm() {
                AppLauncher.openAppStore(MusicPhotoEditActivity.this, "com.solvidor.xprojects");
            }
        });
        notSupportDialog.setDescText(R.string.ao7);
        notSupportDialog.setTitleImage(R.drawable.a7v);
        DialogUtils.show(notSupportDialog);
    }

    @Override
    public void onPathChanged(String path) {
        ToastUtils.showToast((Context) this, path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 1) {
            if (requestCode != 2) {
                super.onActivityResult(requestCode, resultCode, intent);
            } else {
                handleEditorResult(resultCode, intent);
            }
        } else {
            handleMusicResult(resultCode, intent);
        }
    }

    public final void handleMusicResult(int resultCode, Intent intent) {
        // A cancelled pick or a result without a Uri leaves the current music untouched.
        if (resultCode == RESULT_OK && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                try {
                    MediaPlayer mediaPlayer2 = this.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        // Reset before setDataSource, because the player may be prepared or
                        // playing the template music.
                        mediaPlayer2.reset();
                    }
                    // The content Uri is turned into a file path so it can be opened as a
                    // FileInputStream and shown by name.
                    this.musicPath = DownloadConfig.resolvePath(this, data);
                    MediaPlayer mediaPlayer3 = this.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        // Any failure from here on is caught below, and musicPath may already hold
                        // the new path.
                        mediaPlayer3.setDataSource(new FileInputStream(this.musicPath).getFD());
                    }
                    MediaPlayer mediaPlayer4 = this.mediaPlayer;
                    if (mediaPlayer4 != null) {
                        mediaPlayer4.setLooping(true);
                    }
                    try {
                        MediaPlayer mediaPlayer5 = this.mediaPlayer;
                        if (mediaPlayer5 != null) {
                            mediaPlayer5.prepareAsync();
                        }
                    } catch (Exception unused) {
                    }
                    String pickedPath = this.musicPath;
                    if (pickedPath != null) {
                        File file2 = new File(pickedPath);
                        if (file2.exists()) {
                            String name = file2.getName();
                            if (!TextUtils.isEmpty(name)) {
                                // Show the file name without its extension
                                List<String> parts = StringsKt.split(name, new String[]{"."}, false, 0);
                                TextView textView = this.fileNameView;
                                if (textView != null) {
                                    textView.setText((CharSequence) parts.get(0));
                                    // The extra right padding leaves room for the clear button
                                    // that becomes visible next.
                                    int paddingRight = (int) getResources().getDimension(R.dimen.ej);
                                    textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), paddingRight, textView.getPaddingBottom());
                                }
                                ImageView imageView = this.clearButton;
                                if (imageView != null) {
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged; the user sees no message.
                    Log.d("MUSIC_ALBUM", "selectMusicForResult: ", e);
                }
            }
        }
    }

    public final void handleEditorResult(int resultCode, Intent intent) {
        // -1 is RESULT_OK and returns to the home screen; 3 just closes this screen, and any other
        // code does nothing.
        if (resultCode == -1) {
            Intent homeIntent = new Intent((Context) this, ActivityRouter.HOME.getActivityClass());
            // CLEAR_TOP removes activities above an existing home instance; REORDER_TO_FRONT
            // brings an existing instance forward.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(homeIntent);
        } else if (resultCode == 3) {
            finish();
        }
    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked at runtime, so any Throwable passes
        // through unwrapped; the declared return type lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Adds the spacing to the outer edges of the list only: left of the first item and right of
     * the last.
     */
    public static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            boolean isLast = true;
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            // Position 0 gets only left spacing, so a single-item list has no right spacing.
            if (childAdapterPosition == 0) {
                rect.left = this.spacing;
            } else if (recyclerView.getAdapter() != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Items in the middle get no offsets; only position itemCount - 1 gets the right
                // spacing.
                if (childAdapterPosition != adapter.getItemCount() - 1) {
                    isLast = false;
                }
                if (isLast) {
                    rect.right = this.spacing;
                }
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Starts this screen with the photo path that initViews reads from the "path" extra.
         */
        public final void launch(Context context, String path) {
            Intent intent = new Intent(context, MusicPhotoEditActivity.class);
            intent.putExtra("path", path);
            context.startActivity(intent);
        }
    }
}
