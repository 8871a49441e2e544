/*
 * Maps well-known folder titles to localized display names, and loads or shrinks bitmaps for an
 * album picker. Display names are read from string resources once, in the static initializer,
 * through Api.getContext(), so that context must exist before the class is first used. Title
 * lookups trim and lowercase with Locale.ROOT first. The thumbnail loaders read only image bounds,
 * derive a height that keeps the aspect ratio, then block on Glide and return a mutable copy, or
 * null on failure.
 */
package gallery.picker.lib.album.select;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.Glide;

import jalrito.wslo.deassof.Api;

import soldenor.idaeo.deassof.idesdo.StringIds;
import com.base.core.locale.util.LocaleProvider;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AlbumHelper {

    public static final AlbumHelper INSTANCE = new AlbumHelper();
    public final static List<String> defaultAlbums;
    public final static Map<String, String> albumNames;

    public final List<String> getDefaultAlbums() {
        return defaultAlbums;
    }

    /**
     * Case-sensitive prefix check on the default locale's language code, so "zh" matches but "ZH"
     * would not.
     */
    public final boolean isChineseLocale() {
        String language = LocaleProvider.getDefault().getLanguage();
        return StringsKt.startsWith(language, "zh", false);
    }

    public final Bitmap loadThumbnailFromPath(Context context, String imagePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        try {
            int rtWidth = width;
            // Keeps the aspect ratio: a 4000x3000 image with width 400 gives height 3000*400/4000
            // = 300.
            int rtHeight = options.outHeight * width / options.outWidth;

            // Glide treats Integer.MIN_VALUE as the original size
            if (width >= options.outWidth || rtHeight >= options.outHeight) {
                rtWidth = Integer.MIN_VALUE;
                rtHeight = Integer.MIN_VALUE;
            }

            Bitmap bitmap = Glide.with(context).asBitmap().load(imagePath).submit(rtWidth, rtHeight).get();
            // get() blocks until Glide finishes; the mutable ARGB_8888 copy lets callers change
            // pixels without touching the bitmap Glide handed back.
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            // Any exception, and also any Error such as running out of memory, ends in a null
            // result.
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

        return null;
    }

    public final Bitmap loadThumbnailFromUri(Context context, String uri, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = null;

        Bitmap result;
        try {
            // The stream is opened only to read bounds; Glide loads the uri again on its own.
            inputStream = context.getContentResolver().openInputStream(Uri.parse(uri));
            BitmapFactory.decodeStream(inputStream, null, options);
            // Unlike the path variant, the requested width is always used even when it exceeds the
            // image width, and an Error here is not caught.
            int rtHeight = options.outHeight * width / options.outWidth;

            Bitmap bitmap = Glide.with(context).asBitmap().load(uri).submit(width, rtHeight).get();
            result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            // Closed in finally so the stream is released on both success and failure; a close
            // failure is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }

        }

        return result;
    }

    public final String getAlbumName(String albumTitle) {
        String albumKey;
        // Everything from "(SD)" onward is dropped before normalizing, so "Camera (SD)" becomes
        // the key "camera"; the match on "(SD)" is case-sensitive.
        if (StringsKt.contains(albumTitle, "(SD)", false)) {
            int i = StringsKt.indexOf(albumTitle, "(SD)", 0, false);
            String titleWithoutSuffix = albumTitle.substring(0, i);
            String trimmedAlbumTitle = StringsKt.trim(titleWithoutSuffix).toString();
            Locale locale = Locale.ROOT;
            albumKey = trimmedAlbumTitle.toLowerCase(locale);
        } else {
            String trimmedTitle = StringsKt.trim(albumTitle).toString();
            Locale locale = Locale.ROOT;
            albumKey = trimmedTitle.toLowerCase(locale);
        }

        // Null when the key is not a known album; for "Camera (SD)" the result is the camera name
        // with "(SD)" appended without a space.
        String realAlbumName = null;
        if (albumNames.containsKey(albumKey)) {
            realAlbumName = StringsKt.contains(albumTitle, "(SD)", false)
                ? Intrinsics.stringPlus(albumNames.get(albumKey), "(SD)")
                : albumNames.get(albumKey);
        }

        return realAlbumName;
    }

    public final String localizeAlbumTitle(String albumTitle) {
        // Titles pass through unchanged outside Chinese locales.
        if (!this.isChineseLocale()) {
            return albumTitle;
        } else {
            String songAndArtistKey = StringsKt.trim(albumTitle).toString();
            Locale locale = Locale.ROOT;
            String albumKey = songAndArtistKey.toLowerCase(locale);
            // Same keys as albumNames, but strings are read fresh on each call and an "(SD)"
            // suffix is not stripped, so "Camera (SD)" falls to the default and comes back
            // untrimmed.
            switch (albumKey) {
                case "camera":
                    return Api.getContext().getString(StringIds.album_camera);

                case "screenshots":
                    return Api.getContext().getString(StringIds.album_screenshot);

                case "weixin":
                case "wechat":

                    return Api.getContext().getString(StringIds.album_wechat);

                case "download":
                    return Api.getContext().getString(StringIds.album_download);

                case "pictures":
                    return Api.getContext().getString(StringIds.album_pictures);

                default:
                    return albumTitle;
            }
        }
    }

    public final Bitmap scaleBitmap(Bitmap bitmap) {
        Bitmap afterBitmap = null;

        try {
            // Images at most 2000 pixels on each side are returned as is, without writing a file.
            if (bitmap.getWidth() <= 2000 && bitmap.getHeight() <= 2000) {
                afterBitmap = bitmap;
                return afterBitmap;
            } else {
                // The longer side becomes 2000: 4000x3000 has ratio 1.33 and scales to 2000x1500,
                // while 3000x4000 has ratio 0.75 and scales to 1500x2000.
                float ratio = 1.0F * (float) bitmap.getWidth() / (float) bitmap.getHeight();
                if (ratio == 1.0F) {
                    afterBitmap = Bitmap.createScaledBitmap(bitmap, 2000, 2000, true);
                } else if (ratio > 1.0F) {
                    afterBitmap = Bitmap.createScaledBitmap(bitmap, 2000, (int) (2000.0F / ratio), true);
                } else {
                    afterBitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float) 2000 * ratio), 2000, true);
                }

                // The scaled image is also saved as a JPEG at quality 75 to a new cache file, but
                // that path is not returned.
                String scaleBitmapPath = StorageUtils.createCacheImagePath(Api.getContext(), ".jpg");
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                afterBitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
                FileOutputStream fos = new FileOutputStream(new File(scaleBitmapPath));
                fos.write(outputStream.toByteArray());
                fos.flush();
                fos.close();
                outputStream.close();
                // The input bitmap is recycled after scaling, so the caller must not use it again;
                // only the returned bitmap is valid.
                bitmap.recycle();
                return afterBitmap;
            }
        } catch (Exception e) {
            return null;
        }
    }


    static {
        // Lowercase keys, matching the normalized form that getAlbumName looks up.
        defaultAlbums = CollectionsKt.listOf("camera", "screenshots", "weixin", "wechat", "download", "pictures");

        // weixin and wechat map to the same wechat string.
        albumNames = MapsKt.mapOf(
                TuplesKt.to("camera", Api.getContext().getString(StringIds.album_camera)),
                TuplesKt.to("screenshots", Api.getContext().getString(StringIds.album_screenshot)),
                TuplesKt.to("weixin", Api.getContext().getString(StringIds.album_wechat)),
                TuplesKt.to("wechat", Api.getContext().getString(StringIds.album_wechat)),
                TuplesKt.to("download", Api.getContext().getString(StringIds.album_download)),
                TuplesKt.to("pictures", Api.getContext().getString(StringIds.album_pictures)));
    }
}
