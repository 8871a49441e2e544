/*
 * Helpers for reading files: a path-existence check, resolving a content Uri to a filesystem path
 * through its data column, and rendering a collage view into a bitmap.
 */
package app.ui.home.main.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import collage.puzzle.core.lib.widget.view.CollageView;

import java.io.File;

public class FileUtils {

    public static boolean fileExists(String imuRepo) {
        // Null or empty paths count as missing instead of reaching File.
        if (TextUtils.isEmpty(imuRepo)) {
            return false;
        }
        File file = new File(imuRepo);
        return file.exists();
    }

   public static String getPathFromUri(Context context, Uri uri) {
            String filePath = null;
    
            Cursor cursor = null;
            try {
                // Only the first row is read; when no row matches, the query throws, or the column
                // is absent (getColumnIndex gives -1), the method returns null after printing any
                // exception. The cursor is closed in finally on every path.
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex("_data");
                    filePath = cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
    
            return filePath;
    }

   public static Bitmap snapshotView(CollageView targetView) {
            // The view is prepared before invalidating, and invalidate is only legal on the main
            // thread, so other threads post it. The draw below runs immediately either way. A view
            // not yet laid out has width or height 0, which makes createBitmap throw.
            targetView.prepareForSnapshot();
    
            // 刷新View
            if (Looper.myLooper() == Looper.getMainLooper()) {
                targetView.invalidate();
            } else {
                targetView.postInvalidate();
            }
    
            int width = targetView.getWidth();
            int height = targetView.getHeight();
            // 根据指定View生成Bitmap
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            targetView.draw(c);
            return bmp;
    }




}
