/*
 * Maps store types to file extensions and to per-type folders under a store root directory. The
 * root is chosen once, saved in default shared preferences, and recreated when missing. getTypeDir
 * builds on getRootDir, so each folder lookup also makes sure the root exists.
 */
package app.photo.editor.feature.ie.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

import java.io.File;

public class StorePaths {

    /**
     * Appends an extension chosen by type. For example "a" with 700000 becomes "a.zip" and with
     * 1610000 becomes "a.png"; any type not listed gets ".img".
     */
    public static String appendExtension(String filePath, int storeType) {
        switch (storeType) {
            case 200000:   // filter
            case 1100000:  // face swap
            case 1500000:  // frame
            case 1600000:  // spiral
            case 1630000:  // pose
            case 1640000:  // music
                filePath += ".7z";
                break;
            case 700000:   // story template
                filePath += ".zip";
                break;
            case 1610000:  // spiral
            case 1620000:  // spiral
                filePath += ".png";
                break;
            default:
                filePath += ".img";
                break;
        }
        return filePath;
    }

    public static String getStoredRootPath(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty string means no root has been saved yet.
        return preferences.getString("key_store_res_root_path", "");
    }

    /**
     * Synchronized, so concurrent first calls run one after another and only the first chooses and
     * saves a root.
     */
    public static synchronized String getRootDir(final Context context) {
        String rootPath = getStoredRootPath(context);
        if ("".equals(rootPath)) {
            // External app storage is used only when it is mounted and not removable. Otherwise,
            // or when the external directory is null, internal files storage is used.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    && !Environment.isExternalStorageRemovable()) {
                File externalFilesDir = context.getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    rootPath = externalFilesDir.getPath();
                }
            }

            if ("".equals(rootPath)) {
                rootPath = context.getFilesDir().getPath();
            }

            // The chosen base gets a "store" subfolder, so base B gives B/store. The result is
            // saved, and later calls reuse it even if the storage state changes.
            rootPath = rootPath + File.separator + "store";
            saveRootPath(context, rootPath);
        }

        // Runs on every call, including when a saved path is found, so a deleted root is created
        // again.
        if (!StorageUtils.pathExists(rootPath)) {
            StorageUtils.ensureDirectory(rootPath);
        }
        return rootPath;
    }

    public static void saveRootPath(Context context, String path) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString("key_store_res_root_path", path).apply();
    }

    /**
     * Each call resolves the root again. The three spiral types share one folder, and unlisted
     * types fall back to the same folder as 800000.
     */
    public static String getTypeDir(Context context, int store) {
        switch (store) {
            case 200000:
                return getRootDir(context) + File.separator + "picku_filter";
            case 900000:
                return getRootDir(context) + File.separator + "picku_sticker";
            case 800000:
                return getRootDir(context) + File.separator + "picku_cut";
            case 700000:
                return getRootDir(context) + File.separator + "picku_story_template";
            case 100000:
                return getRootDir(context) + File.separator + "picku_puzzle_bg";
            case 1500000:
                return getRootDir(context) + File.separator + "picku_frame";
            case 1100000:
                return getRootDir(context) + File.separator + "picku_face_swap";
            case 1000000:
                return getRootDir(context) + File.separator + "picku_status";
            case 1600000:
            case 1610000:
            case 1620000:
                return getRootDir(context) + File.separator + "picku_spiral";
            case 1630000:
                return getRootDir(context) + File.separator + "picku_pose";
            case 1640000:
                return getRootDir(context) + File.separator + "picku_music";
            default:
                return getRootDir(context) + File.separator + "picku_cut";
        }
    }

}
