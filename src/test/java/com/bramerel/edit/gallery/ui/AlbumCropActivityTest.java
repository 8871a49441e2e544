package com.bramerel.edit.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.gallery.core.media.model.AdConfig;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;

@RunWith(RobolectricTestRunner.class)
public class AlbumCropActivityTest {

    @After
    public void clearSessions() {
        SelectionState.INSTANCE.getHelpers().clear();
    }

    /** A cropping session sends the picked photo to the crop step, which answers with its centred square. */
    @Test
    public void croppingSessionGetsTheCentredSquare() throws Exception {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(picker.getCacheDir(), "wide.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureSelectHelper helper = new PictureSelectHelper(new AdConfig.Builder().setCropEnabled(true).setMaxWidth(7).build());
        helper.returnPath(picker, photo.getAbsolutePath());

        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(5000, request.requestCode);
        assertEquals(AlbumCropActivity.class.getName(), request.intent.getComponent().getClassName());

        AlbumCropActivity crop = Robolectric.buildActivity(AlbumCropActivity.class, request.intent).setup().get();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        Bitmap square = BitmapFactory.decodeFile(result.getData().getPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
    }
}
