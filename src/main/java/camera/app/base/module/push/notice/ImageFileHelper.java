/*
 * Works with images in the device media store. shareImage builds a content URI from a picture's id
 * and offers it through a chooser, and getImageInfo turns a media-store record into display
 * strings. renameImage moves a file by copying it and then deleting the original, and afterwards
 * re-registers it with the media scanner. The scan callback reports through the listener field, so
 * a caller who wants to hear when the scan finishes must set it before renaming.
 */
package camera.app.base.module.push.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.bramerel.edit.free.CameraApp;

import app.common.core.util.locale.LocaleHelper;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.gallery.core.media.store.MediaStoreHelper;
import app.gallery.core.media.model.Picture;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 系统分享的图片数据
 */

public class ImageFileHelper {


    /**
     * 上下文
     */
    public Context context = null;
    /**
     * Optional: while it is null, a finished scan is not reported to anyone.
     */
    public ScanListener listener = null;
    public MediaScannerConnection.OnScanCompletedListener scanCompletedListener = new MediaScannerConnection.OnScanCompletedListener() {
        @Override
        public void onScanCompleted(String path, Uri uri) {
            if (null != listener) {
                listener.onScanFinished();
            }
        }
    };


    public ImageFileHelper(Context context) {
        setContext(context);
    }

    /**
     * 启动系统分享界面可以分享图片
     */
    public static void shareImage(Picture info, Activity activity, int chooserTitleRes) {
        // The URI is the external images table with the numeric id appended, so id 42 gives the
        // images/media/42 entry; the read-permission flag below lets the receiving app open it.
        Uri shareUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(info.getId())).build();
        String mimeType = info.getMimeType();

        //分享到其他应用
        Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(shareUri, mimeType);
        attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        attachIntent.putExtra("mimeType", attachIntent.getType());
        activity.startActivity(Intent.createChooser(attachIntent, activity.getString(chooserTitleRes)));
    }

    /**
     * 获取图片信息
     */
    public static ArrayList<String> getImageInfo(Context context, String filePath) {
        // Returns an empty list when the path has no media-store record. Otherwise it returns five
        // entries in fixed order: title, formatted date, width*height, size and path.
        ArrayList<String> strings = new ArrayList<>();
        Picture imageInfo = MediaStoreHelper.getImageByPath(context, filePath);
        if (null != imageInfo) {
            strings.add(imageInfo.getTitle());
            strings.add(new SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale()).format(imageInfo.getDate()));
            strings.add(imageInfo.getWidth() + "*" + imageInfo.getHeight());
            // Integer division truncates: a 1536-byte file shows as 1KB, and anything under 1024
            // bytes shows as 0KB.
            strings.add(imageInfo.getSize() / 1024 + "KB");
            strings.add(imageInfo.getPath());
        }
        return strings;
    }

    public final boolean renameImage(String filePath, String newImageName) {
        boolean success = false;
        int index = filePath.lastIndexOf("/");
        // A path without a slash or an empty new name fails at once, and nothing on disk is
        // touched.
        if (index != -1 && false == newImageName.isEmpty()) {

            ArrayList<String> filePathArray = new ArrayList<>();
            String fileParentPath = filePath.substring(0, index + 1);
            String newFilePath;
            // A name containing any dot is kept as given; otherwise .jpg is appended. For example,
            // /sdcard/DCIM/a.png renamed to b becomes /sdcard/DCIM/b.jpg.
            newFilePath = newImageName.indexOf(".") != -1 ? (fileParentPath + newImageName) : (fileParentPath + newImageName + ".jpg");
            filePathArray.add(newFilePath);
            try {
                // The source is deleted only after the copy succeeded, so a failed copy leaves the
                // original in place; any exception counts as failure.
                success = StorageUtils.copyFileSaf(context, filePath, newFilePath);
                if (success) {
                    success = StorageUtils.deleteFile(context, filePath);
                }
            } catch (Exception e) {
                success = false;
            }

            if (success) {
                // The old path is dropped from the media store and the new one is scanned, so
                // gallery queries list the renamed file.
                MediaStoreHelper.removeFromMediaStore(context, new java.io.File(filePath));
                scanFiles(filePathArray);
            } else {
                success = false;
            }
        } else {
            success = false;
        }

        return success;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 重命名
     */
    public boolean rename(String filePath, String newImageName) {
        return renameImage(filePath, newImageName);
    }


    public interface ScanListener {
        void onScanFinished();
    }


    /**
     * 扫描文件
     */
    public final void scanFiles(ArrayList<String> pathList) {
        // An empty list is skipped. The scan uses the global application context, not the context
        // field.
        if (pathList.size() > 0) {
            String[] paths = pathList.toArray(new String[pathList.size()]);
            MediaScannerConnection.scanFile(CameraApp.getGlobalContext(), paths, null, scanCompletedListener);
        }
    }
}
