/*
 * Previews a music record by showing its fitted image in a Lottie view while the record's music
 * plays on loop, and lets the user save it. onCreate reads the record, the source tag and the
 * HAS_SAVE flag from the intent. If the image file exists, it is decoded and fitted by
 * BitmapFitter, then handed to AssetImageLoader with the Lottie view. Otherwise a toast shows, the
 * record's template is removed in the background and the screen finishes. initMediaPlayer takes
 * the audio from a raw resource or a file path and prepares it, and the prepared callback starts
 * playback; onPause, onResume and onDestroy pause, restart and release the player. Save runs
 * MusicImporter behind a loading tip, and results under request code 2 either pass code 3 upward
 * or return to the host activity.
 */
package com.music;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.base.common.analytics.EventTracker;
import soldenor.oflfjased.deassof.mimerel.gameplay.AssetImageLoader;
import app.studio.core.editor.feature.sticker.BitmapLoader;
import app.base.core.feature.template.data.repository.TemplateRepository;
import app.common.base.toast.ToastHelper;
import app.common.core.activity.BaseActivity;
import app.feature.main.launch.ActivityLauncher;
import app.music.photoedit.BitmapFitter;
import app.music.photoedit.MusicImporter;
import app.music.photoedit.MusicRecord;

import bolts.Task;

import com.filter.camera.lite.R.id;
import com.solvidor.xprojects.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import renriria.DelayedLottieView;
import renriria.TipView;

public final class MusicPhotoPreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read in onCreate and shared by loading, saving, playback and template removal; any of them
     * may see null.
     */
    public MusicRecord musicRecord;
    public DelayedLottieView lottieView;
    public View previewButton;
    public ImageView backButton;
    public MediaPlayer mediaPlayer;
    public String formSource;
    /**
     * True only when the launching intent set HAS_SAVE; it decides whether the save text is
     * visible.
     */
    public boolean hasSaved;

    /**
     * The record, its music path and its image path are passed separately; both paths are null
     * when the record is null.
     */
    public static final void onSaveClicked(MusicPhotoPreviewActivity activity, View view) {
        String musicPath;
        EventTracker.trackEvent("music_edit_page", null, "save", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131066, null);
        TipView tipView = (TipView) activity.findViewById(id.loading_layout);
        if (tipView != null) {
            // The loading tip stays up until the import callback hides it.
            tipView.showText(R.string.a5h);
        }
        MusicImporter importer = MusicImporter.INSTANCE;
        MusicRecord musicRecord = activity.musicRecord;
        String imagePath = null;
        if (musicRecord == null) {
            musicPath = null;
        } else {
            musicPath = musicRecord.getMusicPath();
        }
        MusicRecord musicRecord2 = activity.musicRecord;
        if (musicRecord2 != null) {
            imagePath = musicRecord2.getImagePath();
        }
        // Hides the loading view once the import has finished
        importer.importRecord(activity, musicRecord, musicPath, imagePath, () -> {
            TipView loadingView = (TipView) activity.findViewById(id.loading_layout);
            if (loadingView != null) {
                loadingView.hide();
            }
            return Unit.INSTANCE;
        });
    }

    public final void loadBitmap(String path) {
        // Decoding is asynchronous; onBitmapLoaded runs when the loader delivers the bitmap.
        BitmapLoader.loadBitmapInContext(this, path, bitmap -> onBitmapLoaded(this, bitmap));
    }

    public static final void onBitmapLoaded(MusicPhotoPreviewActivity activity, Bitmap bitmap) {
        // The bitmap is first fitted using the record, then passed on for display.
        activity.saveBitmapToRecord(activity.musicRecord, BitmapFitter.INSTANCE.fit(bitmap, activity.musicRecord));
    }

    /**
     * Called when the record's image is missing or empty: it warns the user, removes the record's
     * template and closes the screen.
     */
    public final void discardAndFinish() {
        String message = getString(R.string.qt);
        ToastHelper.showToast(this, message, Toast.LENGTH_LONG);
        String path = null;
        MusicRecord musicRecord2 = this.musicRecord;
        if (musicRecord2 != null) {
            path = musicRecord2.getFilePath();
        }
        boolean hasPath = true;
        if (path == null || path.length() == 0) {
            hasPath = false;
        }
        // hasPath is true only for a non-empty path.
        if (!(!hasPath)) {
            String filePath = path;
            // Template removal runs on a bolts background thread, so finish() does not wait for
            // it.
            Task.callInBackground(() -> clearTemplate(filePath));
        }
        finish();
    }

    public static final Unit clearTemplate(String filePath) {
        TemplateRepository.companion.removeTemplate(filePath);
        return Unit.INSTANCE;
    }

    /**
     * The bitmap is shown only when the record has both a non-blank cover path and a non-blank
     * music path; otherwise nothing is drawn.
     */
    public final void saveBitmapToRecord(MusicRecord it, Bitmap bitmap) {
        if (it != null) {
            String coverPath = it.coverPath;
            if (!(coverPath == null || StringsKt.isBlank(coverPath))) {
                String musicPath = it.getMusicPath();
                if (!(musicPath == null || StringsKt.isBlank(musicPath))) {
                    AssetImageLoader.loadAssetImage(this.lottieView, it, bitmap);
                }
            }
        }
    }

    public final void initMediaPlayer() {
        try {
            this.mediaPlayer = new MediaPlayer();
            MediaPlayer it = this.mediaPlayer;
            if (it != null) {
                // Playback starts from this callback, which fires once prepare() below completes.
                it.setOnPreparedListener(MusicPhotoPreviewActivity::startOnPrepared);
            }
            MusicRecord musicRecord2 = this.musicRecord;
            // A null record yields null here, which is not equal to true, so it takes the
            // file-path branch.
            Boolean valueOf = musicRecord2 == null ? null : Boolean.valueOf(musicRecord2.isNumericIndex());
            String musicPath = null;
            boolean hasPath = true;
            if (Intrinsics.areEqual((Object) valueOf, (Object) true)) {
                MusicRecord musicRecord3 = this.musicRecord;
                if (musicRecord3 != null) {
                    // The music path holds a raw resource id here
                    AssetFileDescriptor afd = getResources().openRawResourceFd(Integer.parseInt(musicRecord3.getMusicPath()));
                    MediaPlayer mediaPlayer2 = this.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    }
                    // The descriptor is closed right after setDataSource.
                    afd.close();
                }
            } else {
                MusicRecord musicRecord4 = this.musicRecord;
                if (musicRecord4 == null) {
                    musicPath = null;
                } else {
                    musicPath = musicRecord4.getMusicPath();
                }
                if (musicPath == null || musicPath.length() == 0) {
                    hasPath = false;
                }
                // A file is used only if the path is non-empty and exists; otherwise no source is
                // set, and the prepare() below throws into the catch.
                if (hasPath && new File(musicPath).exists()) {
                    MediaPlayer mediaPlayer3 = this.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.setDataSource(musicPath);
                    }
                }
            }
            MediaPlayer mediaPlayer4 = this.mediaPlayer;
            if (mediaPlayer4 != null) {
                // Looping keeps the music repeating for as long as the preview is open.
                mediaPlayer4.setLooping(true);
            }
            MediaPlayer mediaPlayer5 = this.mediaPlayer;
            if (mediaPlayer5 != null) {
                // prepare() is synchronous, so the listener set above starts playback before this
                // method returns.
                mediaPlayer5.prepare();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called on the player that finished preparing.
     */
    public static final void startOnPrepared(MediaPlayer mp) {
        mp.start();
    }

    /**
     * Code 3 is passed up by setting the same result and finishing. RESULT_OK brings the host
     * activity forward with CLEAR_TOP, which removes the screens above it if it is already in the
     * task. Any other code does nothing.
     */
    public final void handleResult(int resultCode, Intent data) {
        if (resultCode == 3) {
            setResult(3);
            finish();
        } else if (resultCode == RESULT_OK) {
            Intent intent = new Intent(this, ActivityLauncher.Companion.getHostActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled here; others go to the base class.
        if (requestCode == 2) {
            handleResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Preview events carry formSource, so each one records which screen opened this page.
        EventTracker.trackEvent("music_preview_page", this.formSource, "back", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131064, null);
    }

    @Override
    public void onClick(View v) {
        // Back, the Lottie view and the preview button all finish the screen and differ only in
        // the tracked label; any other id is ignored.
        int it = v.getId();
        if (it == R.id.zl) {
            EventTracker.trackEvent("music_preview_page", this.formSource, "back", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131064, null);
            finish();
        } else if (it != R.id.a9a) {
            if (it == R.id.a9g) {
                EventTracker.trackEvent("music_preview_page", this.formSource, "preview", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131064, null);
                finish();
            }
        } else {
            EventTracker.trackEvent("music_preview_page", this.formSource, "other", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131064, null);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean saved;
        super.onCreate(savedInstanceState);
        this.musicRecord = getIntent().getParcelableExtra("MUSIC_RECORD");
        this.formSource = getIntent().getStringExtra("form_source");
        Intent intent = getIntent();
        if (intent == null) {
            saved = false;
        } else {
            saved = intent.getBooleanExtra("HAS_SAVE", false);
        }
        this.hasSaved = saved;
        this.backButton = (ImageView) findViewById(R.id.zl);
        this.lottieView = (DelayedLottieView) findViewById(R.id.a9a);
        this.previewButton = findViewById(R.id.a9g);
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        View view = this.previewButton;
        if (view != null) {
            view.setOnClickListener(this);
        }
        DelayedLottieView delayedLottieView = this.lottieView;
        if (delayedLottieView != null) {
            delayedLottieView.setOnClickListener(this);
        }
        MusicRecord musicRecord2 = this.musicRecord;
        // A null record or a null image path becomes "", which fails the isEmpty check and leads
        // to discardAndFinish.
        String strContainImg = "";
        if (musicRecord2 != null) {
            String path = musicRecord2.getImagePath();
            strContainImg = path == null ? "" : path;
        }
        File file = new File(strContainImg);
        if ((!TextUtils.isEmpty(strContainImg)) && file.exists()) {
            loadBitmap(strContainImg);
        } else {
            // finish() does not stop onCreate, so the save text, the player and page tracking
            // below are still set up.
            discardAndFinish();
        }
        TextView saveText = (TextView) findViewById(id.tv_save);
        if (saveText != null) {
            // The save text shows only when HAS_SAVE was true,
            // and when hidden it still keeps its layout space.
            saveText.setVisibility(this.hasSaved ? View.VISIBLE : View.INVISIBLE);
            saveText.setOnClickListener(clicked -> onSaveClicked(this, clicked));
        }
        // The player is set up after the views; onResume, which follows onCreate, also calls
        // start().
        initMediaPlayer();
        EventTracker.trackPageView("music_preview_page", this.formSource, null, null, null, null, null, null, null, null, null, 2044, null);
    }

    @Override
    public void onDestroy() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        // The player is paused only if it is playing, and it is then released whether or not it
        // played.
        if (Intrinsics.areEqual((Object) mediaPlayer2 == null ? null : Boolean.valueOf(mediaPlayer2.isPlaying()), (Object) true)) {
            MediaPlayer mediaPlayer3 = this.mediaPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.pause();
            }
        }
        MediaPlayer mediaPlayer4 = this.mediaPlayer;
        if (mediaPlayer4 != null) {
            mediaPlayer4.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing here lets onResume continue from the same position.
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (Intrinsics.areEqual((Object) mediaPlayer2 == null ? null : Boolean.valueOf(mediaPlayer2.isPlaying()), (Object) true)) {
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
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            // start() runs on every resume, including the first one, right after the prepared
            // callback has already started playback.
            mediaPlayer2.start();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.b0;
    }
}
