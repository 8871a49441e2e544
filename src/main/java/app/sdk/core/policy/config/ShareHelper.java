/*
 * Turns an optional share target, text, a single Uri and a list of image file paths into one
 * Intent and starts it. share picks one extras writer by a fixed priority: the timeline activity
 * match, then the timeLine flag, then the image activity of the same package, then whether a Uri
 * was given. Each writer mutates and returns the same Intent. Every file-based writer skips paths
 * that are not on disk, and turns files into Uris through getShareUri or, on older API levels,
 * through MediaStore or file Uris. ShareBuilder collects the same inputs fluently and forwards
 * them to share.
 */
package app.sdk.core.policy.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags2;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.editor.base.common.share.model.AppInfo;
import com.solvidor.xprojects.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds one Intent for an AppInfo target or the system chooser. The extras depend on the
 * target component, the timeLine flag and how many image paths exist on disk.
 */
public class ShareHelper {

    public static ShareBuilder builder(Context context) {
        return new ShareBuilder(context);
    }

    /**
     * Returns true once startActivity returns without throwing, and false on any exception from
     * building or starting, such as no activity handling the Intent. A null policy sends the
     * Intent through the system chooser titled with the share string, instead of to a fixed
     * component.
     */
    public static boolean share(Context context, @Nullable AppInfo policy, @Nullable String shareText,
            @Nullable Uri shareImagePath, @Nullable List<String> shareImagePaths, boolean timeLine) {
        try {
            Intent shareIntent = new Intent();
            String packageName = null;
            if (policy != null) {
                shareIntent.setComponent(new ComponentName(policy.getPackageName(), policy.getActivityName()));
                packageName = policy.getPackageName();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage(packageName);
            }

            // The timeline check comes first, so this activity of the hard-coded package gets the
            // single-image timeline extras even when timeLine is true.
            boolean shareToWX = policy != null && "com.tencent.mm".equals(policy.getPackageName()) && "com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(policy.getActivityName());

            if (shareToWX) {
                //我是分享到朋友圈
                putTimelineImage(context, shareText, shareImagePaths, shareIntent);
            } else if (timeLine) {
                //只分享文字
                putTextExtras(shareText, shareIntent);
            } else if (policy != null && "com.tencent.mm".equals(policy.getPackageName()) && "com.tencent.mm.ui.tools.ShareImgUI".equals(policy.getActivityName())) {
                //分享图片类容到朋友
                putImagesExtras(context, shareText, shareImagePaths, shareIntent);
            } else {
                // With a Uri present, its string is appended to the message, and shareImagePaths
                // only matter for the substring package match inside putUriExtras.
                if (shareImagePath != null) {
                    //文字后面拼接 uri
                    putUriExtras(context, packageName, shareText, shareImagePath, shareImagePaths, shareIntent);
                } else {
                    //分享的文字 或者图片
                    putDefaultExtras(context, packageName, shareText, shareImagePaths, shareIntent);
                }

            }
            if (policy != null) {
                context.startActivity(shareIntent);
            } else {
                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share)));
            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }


    /**
     * Writes the same text under the standard EXTRA_TEXT key and three custom keys; a null text is
     * stored as a null extra under each.
     */
    public static Intent putTextExtras(@Nullable String shareText, @NonNull Intent shareIntent) {
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra("sms_body", shareText);
        shareIntent.putExtra("content", shareText);
        shareIntent.putExtra("Kdescription", shareText);

        return shareIntent;
    }

    /**
     * Attaches at most one image: the loop stops at the first path whose file exists, so later
     * paths are ignored, and if none exist EXTRA_STREAM is set to null. A null paths list throws,
     * which share turns into a false result.
     */
    public static Intent putTimelineImage(Context context, @Nullable String shareText, @Nullable List<String> paths, @NonNull Intent shareIntent) {
        shareIntent.setAction(Intent.ACTION_SEND);
        Uri imageUri = null;
        //单张图片分享到朋友圈
        for (String path : paths) {
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                //适配 7.1 及以上
                imageUri = getShareUri(context, file);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                //适配 7.0
                try {
                    // On API level 24 the file is copied into MediaStore and its content Uri is
                    // used; if the insert throws, imageUri stays null but the loop still stops at
                    // this file.
                    String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            file.getAbsolutePath(), file.getName(), null);
                    imageUri = Uri.parse(url);
                } catch (Exception e) {

                }
            } else {
                // Below API level 24 a plain file Uri is used.
                imageUri = Uri.fromFile(file);
            }
            break;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        shareIntent.setType("image/*");

        shareIntent.putExtra("Kdescription", shareText);

        return shareIntent;
    }

    /**
     * Chooses the Uri form by flag priority: FileProvider first, then StorageUtils when scoped
     * storage is on, else a raw file Uri. The FileProvider authority is the app package name plus
     * ".fileprovider", which must match a provider declared with that authority, and FileProvider
     * throws IllegalArgumentException for a file outside its configured paths.
     */
    public static Uri getShareUri(Context context, File file) {
        if (FeatureFlags2.useFileProvider) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }else if (FeatureFlags2.useScopedStorage) {
            return StorageUtils.getImageUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Intent putUriExtras(Context context, @Nullable String packageName, @Nullable String shareText, Uri shareImagePath, @Nullable List<String> shareImagePaths, @NonNull Intent shareIntent) {
        String appName = context.getResources().getString(R.string.app_name);
        shareIntent.setAction(Intent.ACTION_SEND);
        if (shareText == null) {
            shareText = "";
        }
        // contains is called on the literal, so this matches when packageName equals it or is any
        // substring of it, such as "com".
        if (!TextUtils.isEmpty(packageName) && "com.whatsapp".contains(packageName)) {
            if (shareImagePaths != null && shareImagePaths.size() == 1) {
                shareIntent.setAction(Intent.ACTION_SEND);
                File file = new File(shareImagePaths.get(0));
                Uri imageUri = null;
                if (file.exists()) {
                    imageUri = getShareUri(context, file);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + shareImagePath);
        } else {
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + shareImagePath);
        }

        // These custom keys get the combined text for every package, matched or not.
        shareIntent.putExtra("sms_body", shareText + shareImagePath);
        shareIntent.putExtra("content", shareText + shareImagePath);
        return shareIntent;
    }

    /**
     * Converts every existing path to a Uri the same way as putTimelineImage, but keeps going past
     * the first file. With no existing file, no stream extra is set, while the read grant and
     * image type still are. Text extras are added only for non-empty text.
     */
    public static Intent putImagesExtras(Context context, @Nullable String shareText, @Nullable List<String> paths, @NonNull Intent shareIntent) {
        shareIntent.setAction(Intent.ACTION_SEND);
        //图片分享到朋友，只带第一张
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                //适配 7.1 及以上
                imageUris.add(getShareUri(context, file));
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                //适配 7.0
                try {
                    String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            file.getAbsolutePath(), file.getName(), null);
                    imageUris.add(Uri.parse(url));
                } catch (Exception e) {

                }
            } else {
                imageUris.add(Uri.fromFile(file));
            }
        }
        if (imageUris.size() > 0) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK lets startActivity work even when the context is not an Activity.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        shareIntent.setType("image/*");

        if (!TextUtils.isEmpty(shareText)) {
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
            shareIntent.putExtra("content", shareText);
        }

        return shareIntent;
    }

    /**
     * Chooses by path count: exactly one path gives ACTION_SEND with one stream, more than one
     * gives ACTION_SEND_MULTIPLE with a Uri list, and a null or empty list falls to plain text
     * when the text is non-null. For example, three paths with one missing file send a two-Uri
     * list.
     */
    public static Intent putDefaultExtras(Context context, @Nullable String packageName, @Nullable String shareText, @Nullable List<String> shareImagePaths, @NonNull Intent shareIntent) {
        String appName = context.getResources().getString(R.string.app_name);
        if (shareImagePaths != null && shareImagePaths.size() == 1) {
            shareIntent.setAction(Intent.ACTION_SEND);
            File file = new File(shareImagePaths.get(0));
            Uri imageUri = null;
            if (file.exists()) {
                imageUri = getShareUri(context, file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            shareIntent.setType("image/*");
        } else if (shareImagePaths != null && shareImagePaths.size() > 1) {
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

            ArrayList<Uri> imageUris = new ArrayList<>();
            Uri imageUri = null;
            for (String path : shareImagePaths) {
                File file = new File(path);
                if (file.exists()) {
                    imageUri = getShareUri(context, file);
                    imageUris.add(imageUri);
                }

            }
            // The list holds only existing files and is empty when none exist.
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
        } else if (shareText != null) {
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.putExtra("content", shareText);
            shareIntent.setType("text/plain");
        }
        // Runs after every branch, so image shares also carry non-empty text as a caption; the
        // substring package match also adds the app name as subject.
        if (!TextUtils.isEmpty(packageName) && "com.whatsapp".contains(packageName)) {
            if (!TextUtils.isEmpty(shareText)) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            }
        } else {
            if (!TextUtils.isEmpty(shareText)) {
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                shareIntent.putExtra("content", shareText);
            }
        }
        return shareIntent;
    }

    /**
     * Holds share inputs in public fields. uri and timeline have no setter, and uri stays null
     * unless assigned directly, which keeps share away from putUriExtras.
     */
    public static class ShareBuilder {

        public String text;
        public boolean timeline;
        public Uri uri;
        public List<String> imagePaths;
        public AppInfo target;

        public Context context;

        public ShareBuilder(Context context) {
            this.context = context;
        }

        public ShareBuilder setTarget(AppInfo target) {
            this.target = target;
            return this;
        }

        public ShareBuilder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * The boolean result of share is dropped, so a failed start is silent to callers.
         */
        public void share() {
            ShareHelper.share(context, target, text, uri, imagePaths, timeline);
        }

        /**
         * timeline is reset after the call so later share calls go out normally; with any target
         * other than the timeline activity, true makes this share text-only.
         */
        public void shareToTimeline() {
            timeline = true;
            share();
            timeline = false;
        }

        /**
         * Creates the list lazily and skips empty or already-added paths, so adding "a.png" twice
         * keeps one entry; insertion order is kept.
         */
        public ShareBuilder addImage(String path) {
            if (imagePaths == null) {
                imagePaths = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(path) && !imagePaths.contains(path)) {
                imagePaths.add(path);
            }
            return this;
        }

    }

}
