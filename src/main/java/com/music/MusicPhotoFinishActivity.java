/*
 * Shows the end screen of a music photo edit and turns each tap into an analytics event plus one
 * of several exits. Companion.start launches it for a result with a MusicRecord under
 * "MUSIC_RECORD". onCreate reads that record before initViews, because initViews loads the
 * record's image into the photo button with Glide. The result codes tell the caller what to do
 * next: RESULT_OK means done, and 3 means start over. Photo and preview taps both open the preview
 * launcher with the same record, and feedback opens a web page.
 */
package com.music;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.base.common.analytics.EventTracker;
import app.core.base.common.config.AppConfig;
import app.common.base.ui.gameplay.ClickGuard;
import app.common.core.activity.BaseActivity;
import app.home.main.tools.picker.MediaPickerLauncher;
import app.music.photoedit.MusicRecord;
import app.music.photoedit.MusicPreviewLauncher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.solvidor.xprojects.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import renriria.IapWebActivity;

public final class MusicPhotoFinishActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One shared instance, so callers write MusicPhotoFinishActivity.Companion.start(...).
     */
    public static final Companion Companion = new Companion(null);

    public TextView tipText;
    public TextView feedbackButton;
    /**
     * Set once in onCreate from the intent extra; it stays null when the launcher passed none, and
     * each use below tolerates that.
     */
    public MusicRecord musicRecord;
    public ImageView photoButton;
    public View previewButton;
    public TextView okButton;
    public ImageView backButton;
    public View againButton;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The caller gets this screen's result in onActivityResult under requestCode; the extra
         * key must match the one onCreate reads.
         */
        public final void start(Activity context, int requestCode, MusicRecord bean) {
            Intent intent = new Intent(context, MusicPhotoFinishActivity.class);
            intent.putExtra("MUSIC_RECORD", bean);
            context.startActivityForResult(intent, requestCode);
        }

        // Used by the static field initializer above
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Every button on this page reports under the one "music_end_page" event, and only the button
     * name changes.
     */
    public final void trackClick(String buttonName) {
        EventTracker.trackEvent("music_end_page", null, buttonName, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131066, null);
    }

    @Override 
    public void onBackPressed() {
        // The back event is tracked after super has begun finishing, so it is still sent while the
        // activity closes.
        super.onBackPressed();
        trackClick("back");
    }

    @Override 
    public void onClick(View v) {
        // Taps that ClickGuard rejects are dropped, so a quick double tap cannot run two exits or
        // launches.
        if (!ClickGuard.canClick()) {
            return;
        }
        // The nested checks act as a switch on the view id; an id that matches none of them
        // reaches the inner return and is ignored.
        int n = v.getId();
        if (n != R.id.a18) {
            if (n != R.id.a9j) {
                if (n != R.id.ays) {
                    if (n != R.id.az0) {
                        if (n != R.id.b1q) {
                            if (n == R.id.zl) {
                                trackClick("back");
                                finish();
                                return;
                            }
                            return;
                        }
                        // Reopens the photo editor, then returns 3 so the caller can treat this as
                        // a restart rather than completion; the preview screen, for example,
                        // passes 3 on and finishes too.
                        MediaPickerLauncher.Companion.launchPhotoEditor(this, "");
                        trackClick("again");
                        setResult(3);
                        finish();
                        return;
                    }
                    // RESULT_OK tells the caller the flow is complete.
                    trackClick("ok");
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                trackClick("feedback");
                Intent intent = new Intent(this, IapWebActivity.class);
                // The web screen gets its title and page address as extras; this screen stays open
                // underneath.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_title", getString(R.string.v5));
                intent.putExtra("extra_url", "https://feedback.example/survey");
                startActivity(intent);
                return;
            }
            trackClick("preview");
            MusicPreviewLauncher.start(this, this.musicRecord, "music_end_page", false);
            return;
        }
        // The photo tap does the same as preview and differs only in the tracked name.
        trackClick("photo");
        MusicPreviewLauncher.start(this, this.musicRecord, "music_end_page", false);
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initViews, which reads musicRecord to load the image.
        this.musicRecord = getIntent().getParcelableExtra("MUSIC_RECORD");
        initViews();
        EventTracker.trackPageView("music_end_page", null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    public final void initViews() {
        // Each view is null-checked before use because findViewById returns null when the layout
        // lacks that id.
        this.backButton = (ImageView) findViewById(R.id.zl);
        this.okButton = (TextView) findViewById(R.id.az0);
        this.againButton = findViewById(R.id.b1q);
        this.photoButton = (ImageView) findViewById(R.id.a18);
        this.previewButton = findViewById(R.id.a9j);
        this.feedbackButton = (TextView) findViewById(R.id.ays);
        this.tipText = (TextView) findViewById(R.id.b3q);
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        TextView textView = this.okButton;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        View view = this.againButton;
        if (view != null) {
            view.setOnClickListener(this);
        }
        View view2 = this.previewButton;
        if (view2 != null) {
            view2.setOnClickListener(this);
        }
        TextView textView2 = this.feedbackButton;
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        ImageView imageView2 = this.photoButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
        // The tip text is one of two strings, chosen by a config flag.
        if (AppConfig.isNewLayoutEnabled()) {
            TextView textView3 = this.tipText;
            if (textView3 != null) {
                textView3.setText(R.string.a5m);
            }
        } else {
            TextView textView4 = this.tipText;
            if (textView4 != null) {
                textView4.setText(R.string.a5l);
            }
        }
        MusicRecord record = this.musicRecord;
        // A null record gives Glide a null path instead of throwing here.
        RequestBuilder<Drawable> load = Glide.with(this).load(record == null ? null : record.getImagePath());
        ImageView imageView3 = this.photoButton;
        // Unlike the other views, the photo view must exist: checkNotNull throws if the layout
        // lacks it.
        Intrinsics.checkNotNull(imageView3);
        load.into(imageView3);
    }

    @Override 
    public int getLayoutResId() {
        return R.layout.az;
    }
}
