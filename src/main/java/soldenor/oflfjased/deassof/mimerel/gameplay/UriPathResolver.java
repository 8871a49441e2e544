/*
 * Turns a file or content URI into a filesystem path using the media store's image data column;
 * other schemes give an empty string.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriPathResolver {
    public static String resolvePath(Context cxt, Uri uri) {
        String realPath = null;
        if ("file".equals(uri.getScheme())) {
            String realPath2 = uri.getEncodedPath();
            if (realPath2 != null) {
                Cursor cursor = null;
                try {
                    realPath2 = Uri.decode(realPath2);
                    ContentResolver contentResolver = cxt.getContentResolver();
                    // Takes the path the media store keeps for this file, if it has one
                    cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{"_id", MediaStore.Images.Media.DATA},
                            "(" + MediaStore.Images.Media.DATA + "=?)", new String[]{realPath2}, (String) null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        // Each matching row overwrites the path, so the last row wins; with no
                        // rows the decoded path is kept.
                        while (!cursor.isAfterLast()) {
                            realPath2 = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            cursor.moveToNext();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return realPath2;
            }
        } else if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = cxt.getContentResolver().query(uri, proj, (String) null, (String[]) null, (String) null);
                // Only the first row is read; an empty cursor, a missing column or any failure
                // leaves null rather than an empty string.
                if (cursor != null && cursor.moveToFirst()) {
                    realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return realPath;
        }
        // Reached for schemes other than file and content, for a null scheme, and for a file URI
        // without a path.
        return "";
    }
}
