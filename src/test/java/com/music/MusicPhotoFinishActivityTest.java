package com.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.solvidor.xprojects.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import app.common.base.ui.gameplay.ClickGuard;
import app.music.photoedit.MusicRecord;

/** The music album's end page, opened as MusicImporter opens it after an import, and the preview it opens. */
@RunWith(RobolectricTestRunner.class)
public class MusicPhotoFinishActivityTest {

    private static Intent startedFrom(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static MusicRecord record(Activity activity, boolean withImage) throws Exception {
        MusicRecord record = new MusicRecord();
        File photo = new File(activity.getCacheDir(), "album.png");
        photo.delete();
        if (withImage) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        record.setSourceId(photo.getPath());
        File music = new File(activity.getCacheDir(), "album.mp3");
        assertTrue(music.exists() || music.createNewFile());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        record.setMusicPath(music.getPath());
        return record;
    }

    @Test
    public void endPageOpensThePreviewOfTheAlbumWhichClosesOnBack() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        MusicPhotoFinishActivity.Companion.start(editor, 2, record(editor, true));
        MusicPhotoFinishActivity end = Robolectric.buildActivity(MusicPhotoFinishActivity.class, startedFrom(editor)).setup().get();

        Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        end.findViewById(R.id.a9j).performClick();
        Intent preview = startedFrom(end);
        assertEquals("music_end_page", preview.getStringExtra("form_source"));
        MusicPhotoPreviewActivity page = Robolectric.buildActivity(MusicPhotoPreviewActivity.class, preview).setup().get();
        assertFalse(page.isFinishing());
        assertEquals(View.INVISIBLE, page.findViewById(com.filter.camera.lite.R.id.tv_save).getVisibility());
        page.findViewById(R.id.zl).performClick();
        assertTrue(page.isFinishing());

        SystemClock.sleep(600); // ClickGuard lets one tap through per half second
        end.findViewById(R.id.az0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(end).getResultCode());
        assertTrue(end.isFinishing());
    }

    @Test
    public void previewWithoutItsImageClosesAndPassesTheStartAgainResultOn() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        Intent withImage = new Intent(editor, MusicPhotoPreviewActivity.class).putExtra("MUSIC_RECORD", record(editor, true));
        MusicPhotoPreviewActivity page = Robolectric.buildActivity(MusicPhotoPreviewActivity.class, withImage).setup().get();
        page.onActivityResult(2, 3, null);
        assertEquals(3, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        Intent noImage = new Intent(editor, MusicPhotoPreviewActivity.class).putExtra("MUSIC_RECORD", record(editor, false));
        assertTrue(Robolectric.buildActivity(MusicPhotoPreviewActivity.class, noImage).setup().get().isFinishing());
    }
}
