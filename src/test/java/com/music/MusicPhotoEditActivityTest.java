package com.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.solvidor.xprojects.R;

import java.io.File;
import java.util.ArrayList;

import app.gallery.selector.core.entity.MediaItem;
import app.home.main.tools.picker.MusicPhotoCallback;
import app.music.photoedit.MusicRecord;
import app.photo.editor.feature.ie.download.StorePaths;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import renriria.ExceptionLayout;
import testing.LocalHost;

/** The music album screen, opened with a picked photo; its templates come from PhotoEditPresenter. */
@RunWith(RobolectricTestRunner.class)
public class MusicPhotoEditActivityTest {

    private MusicPhotoEditActivity openWithPickedPhoto() {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new MediaItem("/sdcard/DCIM/a.jpg", "file:///sdcard/DCIM/a.jpg"));
        new MusicPhotoCallback(picker).onLoaded(picked);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertNotNull("the picked photo opens the music album screen", next);
        assertEquals("/sdcard/DCIM/a.jpg", next.getStringExtra("path"));
        return Robolectric.buildActivity(MusicPhotoEditActivity.class, next).setup().get();
    }

    /** No music template is cached here: the load ends on the error page. */
    @Test
    public void templateLoadWithNoTemplatesShowsTheErrorPage() throws Exception {
        MusicPhotoEditActivity screen = openWithPickedPhoto();
        ExceptionLayout page = screen.findViewById(com.filter.camera.lite.R.id.exception_layout);
        long end = SystemClock.uptimeMillis() + 5000;
        while (page.state != ExceptionLayout.LayoutState.ERROR && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(ExceptionLayout.LayoutState.ERROR, page.state);
    }

    /** A template whose archive is on disk but never unpacked a config.json is refused, not unpacked again. */
    @Test
    public void archiveWithoutConfigIsReportedUnsupported() throws Exception {
        MusicPhotoEditActivity screen = openWithPickedPhoto();
        File archive = new File(screen.getCacheDir(), "k1.7z");
        assertTrue(archive.createNewFile());
        assertTrue(new File(screen.getCacheDir(), "k1").mkdir());
        MusicRecord record = new MusicRecord();
        record.setKey("k1");
        record.setDataPath(archive.getPath());
        screen.presenter.bindTemplate(record);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.music_picture_unsupport_template), ShadowToast.getTextOfLatestToast());
    }

    /** A template whose archive is on disk but not unpacked yet is unpacked and read. */
    @Test
    public void anArchiveNotUnpackedYetIsUnpackedAndRead() throws Exception {
        MusicPhotoEditActivity screen = openWithPickedPhoto();
        File archive = new File(screen.getCacheDir(), "k3.7z");
        try (SevenZOutputFile out = new SevenZOutputFile(archive)) {
            SevenZArchiveEntry entry = new SevenZArchiveEntry();
            entry.setName("config.json");
            out.putArchiveEntry(entry);
            out.write("{\"version\":2,\"width\":720,\"height\":1280}".getBytes("UTF-8"));
            out.closeArchiveEntry();
        }
        MusicRecord record = new MusicRecord();
        record.setKey("k3");
        record.setDataPath(archive.getPath());
        screen.presenter.bindTemplate(record);
        LocalHost.waitFor(() -> record.width == 720);
        assertEquals(1280, record.height);
    }

    /** A template with no archive here is downloaded from its address, unpacked, read and shown. */
    @Test
    public void aTemplateIsDownloadedUnpackedReadAndShown() throws Exception {
        MusicPhotoEditActivity screen = openWithPickedPhoto();
        File packed = new File(screen.getCacheDir(), "packed.7z");
        try (SevenZOutputFile out = new SevenZOutputFile(packed)) {
            SevenZArchiveEntry entry = new SevenZArchiveEntry();
            entry.setName("config.json");
            out.putArchiveEntry(entry);
            out.write("{\"version\":2,\"width\":720,\"height\":1280,\"music\":\"song.mp3\"}".getBytes("UTF-8"));
            out.closeArchiveEntry();
        }
        byte[] archive = java.nio.file.Files.readAllBytes(packed.toPath());
        LocalHost host = new LocalHost("music.host").answer("/k2.7z", () -> archive);
        try {
            MusicRecord record = new MusicRecord();
            record.setKey("k2");
            record.sessionId = host.base + "k2.7z";
            // the device plays the template's sound: the player is given the downloaded archive
            String downloaded = StorePaths.getTypeDir(screen, 1640000) + File.separator + "k2.7z";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloaded), new ShadowMediaPlayer.MediaInfo(1000, 0));
            screen.presenter.bindTemplate(record);
            LocalHost.waitFor(() -> record.width == 720);
            assertEquals(1280, record.height);
            assertEquals(downloaded, record.getDataPath());
            assertTrue(record.getMusicPath().endsWith("k2" + File.separator + "song.mp3"));
            assertEquals(0, screen.findViewById(com.filter.camera.lite.R.id.ly_preview).getVisibility());
        } finally {
            host.stop();
        }
    }
}
