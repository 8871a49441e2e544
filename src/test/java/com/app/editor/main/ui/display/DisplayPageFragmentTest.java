package com.app.editor.main.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.editor.main.edit.menu.panel.display.EditFragment;
import app.ui.home.main.common.IdRes2;
import renriria.PhotoEditActivity;

/**
 * The photo editor started without a picture (as the camera result's edit does when its save gave
 * none) opens its display pages: one page a photo folder, and a photo picked there is the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayPageFragmentTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static DisplayPageFragment page(PhotoEditActivity editor) {
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DisplayPageFragment && fragment.getView() != null) {
                return (DisplayPageFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void editorWithoutAPictureShowsThePhotoPagesAndThePickedPhotoIsEdited() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.BUCKET_ID, 31);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "sea.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Trips/");
        ContentResolver resolver = caller.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File photo;
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            photo = new File(c.getString(0));
        }
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        PhotoEditActivity.startEditActivity(caller, null, "photograph_edit_page", null, 0, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        assertFalse(editor.isFinishing());
        assertTrue(editor.editPage.openPanel instanceof EditFragment);

        waitFor(() -> page(editor) != null && page(editor).adapter.getItemCount() == 1);
        RecyclerView grid = page(editor).getView().findViewById(IdRes2.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 900);
        assertNotNull(grid.getChildAt(0));
        grid.getChildAt(0).performClick();

        waitFor(() -> editor.editPage.bitmap != null);
        assertEquals(photo.getPath(), editor.editPage.imagePath);
        assertEquals(16, editor.editPage.bitmap.getWidth());
    }
}
