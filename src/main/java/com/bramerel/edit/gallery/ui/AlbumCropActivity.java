package com.bramerel.edit.gallery.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import app.gallery.core.media.model.AdConfig;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The album's crop step: crops the picture named by the "image_path" extra to its centre, in the session's shape,
 * saves it as a new photo of the media store and answers RESULT_OK with the saved file's path as data (request
 * 5000 of the picker). A picture that can't be read or saved answers RESULT_CANCELED.
 */
public class AlbumCropActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("image_path");
        Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The session's setSize(crop, width, height) gives the shape (3:4 for the face plays); without one it is square.
        PictureSelectHelper helper = SelectionState.getHelper();
        AdConfig config = helper == null ? null : helper.getConfig();
        float ratio = config != null && config.isSized() ? config.getWidth() / (float) config.getHeight() : 1f;
        int w = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
        int h = Math.min(source.getHeight(), Math.round(w / ratio));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        // Saved as a new photo of the media store (Pictures/), so the picker can hand its uri on.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "crop_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/");
        Uri row = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File out = null;
        try (Cursor c = getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            out = new File(c.moveToFirst() ? c.getString(0) : "");
            out.getParentFile().mkdirs();
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            // The picker's request-5000 step takes the uri's text as the picture's path.
            setResult(RESULT_OK, new Intent().setData(Uri.parse(out.getPath())));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
