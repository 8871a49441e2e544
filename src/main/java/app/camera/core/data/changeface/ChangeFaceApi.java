/*
 * Builds each change-face request from three parts and hands them to NetworkApi.upload, or to
 * postJson for getRecordResult. The parts are an image path (from prepareImage or compressImage,
 * or "" when no file is sent), a body lambda that fills a JSONObject, and a parser lambda that
 * turns the response object into an id string or a PagedResult. The image helpers read the bounds
 * first, choose a sample size, rotate JPEGs by ExifUtils.readRotationDegree and re-encode into a
 * sibling file named by getCachePath; on failure they fall back to the original path. The parse
 * methods use org.json opt accessors, so missing keys give empty strings or zeros rather than
 * exceptions.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.VisibleForTesting;

import jalrito.wslo.deassof.Api;

import soldenor.oflfjased.deassof.mimerel.exif.ExifUtils;
import app.camera.core.data.network.AdViewWrapper;
import sdk.core.common.network.api.LoadException;
import app.client.common.network.http.NetworkApi;
import sdk.core.common.network.api.PagedResult;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import camera.app.base.common.host.HostConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton holding the change-face endpoints, the image preparation for them and the parsing of
 * their responses. Every URL is HostConfig.getTricksHost() followed by a path with no leading slash,
 * so the base URL has to end with one.
 */
public final class ChangeFaceApi {
    /**
     * The response key that parseIdInstance and parseChangeImages read for the request id.
     */
    private static final String IMAGE_ID = "id";

    /**
     * Every parser lambda in this package calls back into this one instance. The class has no
     * fields besides constants, so sharing it holds no per-request state.
     */
    public static final ChangeFaceApi INSTANCE = new ChangeFaceApi();

    /**
     * Bit 2 of mask replaces adViewWrapper with null and bit 4 replaces compress with false.
     * Example: mask 6 calls scoreAppearance(path, null, false, selectMode).
     */
    public static PagedResult<FaceAnalysisResult> scoreAppearance$default(ChangeFaceApi api, String path,
            AdViewWrapper adViewWrapper, boolean compress, int selectMode, int mask, Object marker)
            throws LoadException {
        return api.scoreAppearance(path, (mask & 2) != 0 ? null : adViewWrapper, (mask & 4) != 0 ? false : compress,
                selectMode);
    }

    /**
     * Static route to the private-style parseMergeFaces, taking the instance explicitly.
     */
    public static final PagedResult<FaceFusionBean> access$parseMergeFaces(ChangeFaceApi api, Object json) {
        return api.parseMergeFaces(json);
    }

    /**
     * Bit 4 of mask replaces adViewWrapper with null and bit 0x10 forces uploadFile to true. With
     * mask 0x14 the call becomes estimateGender(coeffs, path, null, selectMode, true).
     */
    public static String estimateGender$default(ChangeFaceApi api, List<Integer> coeffs, String path,
            AdViewWrapper adViewWrapper, int selectMode, boolean uploadFile, int mask, Object marker)
            throws LoadException {
        return api.estimateGender(coeffs, path, (mask & 4) != 0 ? null : adViewWrapper, selectMode,
                (mask & 0x10) != 0 ? true : uploadFile);
    }

    public static final PagedResult<CoeffItem> access$parseChangeImages(ChangeFaceApi api, Object json) {
        return api.parseChangeImages(json);
    }

    /**
     * Same mask rules as estimateGender$default: bit 4 drops adViewWrapper and bit 0x10 sets
     * uploadFile to true.
     */
    public static String changeFaceById$default(ChangeFaceApi api, String id, String path,
            AdViewWrapper adViewWrapper, int selectMode, boolean uploadFile, int mask, Object marker)
            throws LoadException {
        return api.changeFaceById(id, path, (mask & 4) != 0 ? null : adViewWrapper, selectMode,
                (mask & 0x10) != 0 ? true : uploadFile);
    }

    /**
     * Same mask rules again: 4 nulls the ad wrapper and 0x10 turns uploadFile on, whatever value
     * was passed.
     */
    public static String estimateAge$default(ChangeFaceApi api, List<Integer> coeffs, String path,
            AdViewWrapper adViewWrapper, int selectMode, boolean uploadFile, int mask, Object marker)
            throws LoadException {
        return api.estimateAge(coeffs, path, (mask & 4) != 0 ? null : adViewWrapper, selectMode,
                (mask & 0x10) != 0 ? true : uploadFile);
    }

    public static final String access$parseIdInstance(ChangeFaceApi api, Object json) {
        return api.parseIdInstance(json);
    }

    /**
     * Passes the bounds through unchanged. parseScores uses them only when the response has no
     * usable originSize.
     */
    public static final PagedResult<FaceAnalysisResult> access$parseScores(ChangeFaceApi api, Object json,
            int defaultWidth, int defaultHeight) {
        return api.parseScores(json, defaultWidth, defaultHeight);
    }

    /**
     * Unlike estimateGender, this prepares the image even when uploadFile is false. CoeffsBodyA
     * then also sends the path as checksum. The id comes back through AgeIdParser and is empty
     * when the response is not a JSONObject.
     */
    public final String estimateAge(
            List<Integer> coeffs,
            String path,
            AdViewWrapper adViewWrapper,
            int selectMode,
            boolean uploadFile) throws LoadException {
        return NetworkApi.upload(
                Intrinsics.stringPlus(HostConfig.getTricksHost(), "v2/camera/changeface/age"),
                prepareImage(path),
                new CoeffsBodyA(selectMode, coeffs, uploadFile, path),
                adViewWrapper,
                AgeIdParser.INSTANCE,
                uploadFile);
    }

    // Without an upload the path is sent as checksum instead of the image.
    public final String estimateGender(
            List<Integer> coeffs,
            String path,
            AdViewWrapper adViewWrapper,
            int selectMode,
            boolean uploadFile) throws LoadException {
        // When uploadFile is true the prepared copy, or the original path if preparation fell
        // back, is passed as the file. The returned id is the response "id", or "" when it is
        // absent.
        return NetworkApi.upload(
                Intrinsics.stringPlus(HostConfig.getTricksHost(), "v2/camera/changeface/gender"),
                uploadFile ? prepareImage(path) : "",
                new CoeffsBody(selectMode, coeffs, uploadFile, path),
                adViewWrapper,
                GenderIdParser.INSTANCE,
                uploadFile);
    }

    public final String changeFaceImage(String path, AdViewWrapper adViewWrapper, int selectMode, boolean style,
            boolean uploadFile) throws LoadException {
        // style picks the endpoint: true uses 3D_magicface and false uses magicface. The result is
        // the response "id", read by ChangeFaceResultParser.
        return NetworkApi.upload(HostConfig.getTricksHost() + "v2/camera/changeface/" + (style ? "3D_magicface" : "magicface"),
                uploadFile ? prepareImage(path) : "",
                new ChangeFaceBody(selectMode, uploadFile, path), adViewWrapper, ChangeFaceResultParser.INSTANCE, uploadFile);
    }

    public final String changeFaceById(String id, String path, AdViewWrapper adViewWrapper, int selectMode,
            boolean uploadFile) throws LoadException {
        // id must be non-null because a String switch calls hashCode on it. "1" and any unknown
        // value go to magicface, "2" to 3D_magicface and "3" to portrait_magicface. For example,
        // id "7" is sent to magicface.
        String url;
        switch (id) {
            case "1":
                url = Intrinsics.stringPlus(HostConfig.getTricksHost(), "v2/camera/changeface/magicface");
                break;
            case "2":
                url = Intrinsics.stringPlus(HostConfig.getTricksHost(), "v2/camera/changeface/3D_magicface");
                break;
            case "3":
                url = Intrinsics.stringPlus(HostConfig.getTricksHost(), "v2/camera/changeface/portrait_magicface");
                break;
            default:
                url = Intrinsics.stringPlus(HostConfig.getTricksHost(), "v2/camera/changeface/magicface");
                break;
        }
        // SelectChecksumBody adds the path as checksum only when uploadFile is false. The response
        // id is read by IdExtractor.
        return NetworkApi.upload(url, uploadFile ? prepareImage(path) : "",
                new SelectChecksumBody(selectMode, uploadFile, path), adViewWrapper, IdExtractor.INSTANCE, uploadFile);
    }

    public final String fuseAge(String checksum, String materialId, String activityId, int selectMode,
            String targetAge, String currentAge, String materialGender, String photoGender)
            throws LoadException {
        // No file and no ad wrapper are passed, and uploadFile is false. All inputs travel in the
        // AgeFusionBody JSON, which gets a new timestamp and nonce for each request.
        return NetworkApi.upload(Intrinsics.stringPlus(HostConfig.getTricksHost(), "v2/camera/changeface/age_fusion"), "",
                new AgeFusionBody(checksum, materialId, activityId, selectMode, targetAge, currentAge, materialGender, photoGender), null,
                IdInstanceParser.INSTANCE, false);
    }

    public final PagedResult<CoeffItem> fuseAgeV1(String id, String gender, String coeff, FaceRect faceLocation,
            int selectMode, String materialId, String activityId)
            throws LoadException {
        // id is sent as checksum and gender as material_gender. faceLocation must be non-null
        // because AgeFusionV1Body calls its toJson. The result holds one CoeffItem for each object
        // in changeImages.
        return NetworkApi.upload(Intrinsics.stringPlus(HostConfig.getTricksHost(), "v1/camera/changeface/age_fusion"), "",
                new AgeFusionV1Body(selectMode, coeff, gender, id, materialId, activityId, faceLocation), null,
                ChangeImagesParser.INSTANCE, false);
    }

    public final String fuseFaces(String checksum, String thirdMid, String thirdAid, int selectMode)
            throws LoadException {
        // checksum, thirdMid and thirdAid go into ThirdIdsBody in the same order they are declared
        // here. The fusion id is read by FusionIdParser.
        return NetworkApi.upload(Intrinsics.stringPlus(HostConfig.getTricksHost(), "v2/camera/changeface/fusion"), "",
                new ThirdIdsBody(checksum, thirdMid, thirdAid, selectMode), null,
                FusionIdParser.INSTANCE, false);
    }

    public final String repairImage(int selectMode, String path, AdViewWrapper adViewWrapper, boolean uploadFile)
            throws LoadException {
        // As in estimateAge, prepareImage runs whatever uploadFile is. When uploadFile is false,
        // RepairBody also sends the path as checksum.
        return NetworkApi.upload(Intrinsics.stringPlus(HostConfig.getTricksHost(), "v2/camera/changeface/img_repair"),
                prepareImage(path),
                new RepairBody(uploadFile, path, selectMode), adViewWrapper, ChangeFaceIdParser.INSTANCE, uploadFile);
    }

    public final PagedResult<CoeffItem> changeBaby(String coeff, String age, String checksum, JSONArray jsonFaces,
            int selectMode) throws LoadException {
        // jsonFaces is written as given under face_locations. Each CoeffItem in the result carries
        // the response-level id.
        return NetworkApi.upload(Intrinsics.stringPlus(HostConfig.getTricksHost(), "v1/camera/changeface/baby"), "",
                new BabyBody(selectMode, checksum, jsonFaces, coeff, age), null, BabyResultParser.INSTANCE, false);
    }

    public final PagedResult<CoeffItem> getRecordResult(String id, int selectMode) throws LoadException {
        // Uses postJson instead of upload, so the request carries only the RecordResultBody JSON
        // and takes no file or ad wrapper argument.
        return NetworkApi.postJson(Intrinsics.stringPlus(HostConfig.getTricksHost(), "v2/camera/changeface/record/result"),
                new RecordResultBody(selectMode, id),
                ChangeImagesParserAlt.INSTANCE);
    }

    public final PagedResult<FaceFusionBean> mergeFaces(String id, String thirdAid, String thirdMid, String mid,
            JSONArray jsonFaces, int selectMode) throws LoadException {
        // id is sent as checksum and jsonFaces as face_merge_infos, and mid, thirdAid and thirdMid
        // go under their own keys. Each changeImages object becomes a FaceFusionBean.
        return NetworkApi.upload(Intrinsics.stringPlus(HostConfig.getTricksHost(), "v1/camera/changeface/fusion"), "",
                new MergeFusionBody(selectMode, mid, thirdAid, thirdMid, id, jsonFaces), null, MergeFacesParser.INSTANCE, false);
    }

    // The image bounds are read so the parser can fall back to them when the response has no originSize.
    public final PagedResult<FaceAnalysisResult> scoreAppearance(String path, AdViewWrapper adViewWrapper,
            boolean compress, int selectMode)
            throws LoadException {
        // compress true takes the compressImage route, aiming at about 1024px. false takes the
        // prepareImage route, aiming at about 2000px. FortuneBody turns the same flag into
        // fortune_detection = !compress.
        String file = compress ?
                compressImage(path) : prepareImage(path);
        // The bounds are read from the file that is actually sent, which is the original when
        // preparation fell back. If decoding fails, BitmapFactory sets outWidth and outHeight to
        // -1.
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, boundsOptions);
        // ScoreFromBounds keeps the options object and reads its size only when the response is
        // parsed.
        return (PagedResult<FaceAnalysisResult>) NetworkApi.upload$default(
                Intrinsics.stringPlus(HostConfig.getTricksHost(), "v1/camera/changeface/appearance/score"), file,
                new FortuneBody(selectMode, compress), adViewWrapper, new ScoreFromBounds(boundsOptions), false, 32, null);
    }

    // Scales bitmaps above 2000px down, writes a JPEG copy to the cache and returns the scaled bitmap.
    public final Bitmap shrinkBitmap(Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        Bitmap createScaledBitmap;
        try {
            // Scaling happens only when a side is above 2000, so a 2000x1500 bitmap is returned
            // unchanged.
            if (bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000) {
                // Here width is the aspect ratio, not a pixel count. Example: 5000x2500 gives 2.0
                // and scales to 2000x1000, while 2500x5000 gives 0.5 and scales to 1000x2000.
                float width = (((float) bitmap.getWidth()) * 1.0f) / ((float) bitmap.getHeight());
                if (width == 1.0f) {
                    createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 2000, 2000, true);
                } else if (width > 1.0f) {
                    createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 2000, (int) (2000.0f / width), true);
                } else {
                    createScaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (2000 * width), 2000, true);
                }
                // The quality-75 JPEG is written to a new cache path from StorageUtils. Only the
                // scaled bitmap is returned to the caller.
                String createCacheImagePath = StorageUtils.createCacheImagePath(Api.getContext(), ".jpg");
                byteArrayOutputStream = new ByteArrayOutputStream();
                createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
                fileOutputStream = new FileOutputStream(new File(createCacheImagePath));
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                fileOutputStream.flush();
                fileOutputStream.close();
                byteArrayOutputStream.close();
                // The input bitmap is recycled on success, so afterwards the caller must use only
                // the returned bitmap.
                bitmap.recycle();
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                }
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e2) {
                }
                return createScaledBitmap;
            }
            return bitmap;
        } catch (Exception e3) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e4) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e5) {
                }
            }
            return null;
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e6) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e7) {
                }
            }
            throw th;
        }
    }

    /**
     * Returns a rotated copy and recycles the input only when createBitmap made a different
     * instance. When it returns the same object, as it can for angle 0, nothing is recycled. On
     * any Exception the input is returned untouched.
     */
    public final Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (createBitmap == null) {
                return bitmap;
            }
            if (!Intrinsics.areEqual(createBitmap, bitmap)) {
                bitmap.recycle();
            }
            return createBitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

    // Writes a JPEG copy (at most about 2000px, rotated per EXIF) next to the source and returns its path.
    public final String prepareImage(String path) {
        File sourceFile = new File(path);
        // A missing source is returned as given, so the request goes out with the caller's own
        // path.
        if (!sourceFile.exists()) {
            return path;
        }
        // getCachePath gives the same target for prepareImage and compressImage. An existing file
        // there is returned without decoding, so whichever method ran first decides what the copy
        // holds.
        String targetPath = getCachePath(path);
        File targetFile = new File(targetPath);
        if (targetFile.exists()) {
            return targetPath;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // This bounds-only decode fills outWidth, outHeight and outMimeType without allocating
        // pixels.
        BitmapFactory.decodeFile(path, o);
        // Converts bytes to megabytes: 6,291,456 bytes gives 6.0, which is above the 5.0 limit.
        float size = sourceFile.length() / 1024.0f / 1024.0f;
        // If no limit is exceeded, inJustDecodeBounds stays true. The decode below then returns
        // null and the original path is returned without making a copy.
        if (o.outWidth > 2000 || o.outHeight > 2000 || size > 5.0f) {
            o.inJustDecodeBounds = false;
            // Example: a 4000x3000 source gets sample size 2 and decodes to 2000x1500. A 1500x1000
            // file above 5 MB gets 1 and is re-encoded at full size.
            o.inSampleSize = calcUploadSampleSize(o.outWidth, o.outHeight);
        }
        FileOutputStream fos = null;
        ByteArrayOutputStream byteArrayOS = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path, o);
            if (bitmap == null) {
                return path;
            }
            // Only JPEG sources get the EXIF rotation. Other formats are re-encoded to JPEG
            // without rotation.
            if (Intrinsics.areEqual(o.outMimeType, "image/jpg")
                    || Intrinsics.areEqual(o.outMimeType, "image/jpeg")) {
                bitmap = rotateBitmap(bitmap, ExifUtils.readRotationDegree(path) * 1.0f);
            }
            byteArrayOS = new ByteArrayOutputStream();
            // Quality is fixed at 75 here, with no size loop as in compressImage.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOS);
            fos = new FileOutputStream(targetFile);
            fos.write(byteArrayOS.toByteArray());
            fos.flush();
            byteArrayOS.close();
            bitmap.recycle();
            try {
                fos.close();
            } catch (Exception e) {
            }
            try {
                byteArrayOS.close();
            } catch (Exception e2) {
            }
            return targetPath;
        } catch (Exception e3) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e4) {
                }
            }
            if (byteArrayOS != null) {
                try {
                    byteArrayOS.close();
                } catch (Exception e5) {
                }
            }
            // On any Exception the original path is returned, so the upload can still use the
            // unconverted file.
            return path;
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e6) {
                }
            }
            if (byteArrayOS != null) {
                try {
                    byteArrayOS.close();
                } catch (Exception e7) {
                }
            }
            throw th;
        }
    }

    public final int calcUploadSampleSize(int width, int height) {
        // Odd sides are first rounded up to even, so 4001 becomes 4002.
        int outWidth = width % 2 == 1 ? width + 1 : width;
        int outHeight = height % 2 == 1 ? height + 1 : height;
        int max = Math.max(outWidth, outHeight);
        // The width parameter is reused to hold the result.
        width = 1;
        if (max <= 2000) {
            return width;
        }
        // Each threshold doubles from 2000: up to 4000 gives 2, up to 8000 gives 4, and so on up
        // to 64 for sides up to 128000. Example: 4001x3000 becomes 4002x3000, max 4002, result 4.
        if (max <= 4000) {
            width = 2;
        } else if (max <= 8000) {
            width = 4;
        } else if (max <= 16000) {
            width = 8;
        } else if (max <= 32000) {
            width = 16;
        } else if (max <= 64000) {
            width = 32;
        } else if (max > 128000) {
            width = 6;
            double ceil = Math.ceil((((double) max) * 1.0d) / 2000);
            while (ceil <= Math.pow(2.0d, (double) width)) {
                width++;
            }
            width++;
        } else {
            width = 64;
        }
        return width;
    }

    /**
     * Uses the same scheme as calcUploadSampleSize with thresholds from 1024: up to 1024 gives 1,
     * up to 2048 gives 2, and so on up to 64 for sides up to 65536. Example: 3000x2000 has max
     * 3000, so the result is 4.
     */
    public final int calcSampleSize(int width, int height) {
        int outWidth = width % 2 == 1 ? width + 1 : width;
        int outHeight = height % 2 == 1 ? height + 1 : height;
        int max = Math.max(outWidth, outHeight);
        width = 1;
        if (max <= 1024) {
            return width;
        }
        if (max <= 2048) {
            width = 2;
        } else if (max <= 4096) {
            width = 4;
        } else if (max <= 8192) {
            width = 8;
        } else if (max <= 16384) {
            width = 16;
        } else if (max <= 32768) {
            width = 32;
        } else if (max > 65536) {
            width = 6;
            double pow = Math.pow(2.0d, (double) 6);
            double ceil = Math.ceil((((double) max) * 1.0d) / 1024);
            while (true) {
                if (ceil <= pow) {
                    break;
                }
                width++;
                pow = Math.pow(2.0d, (double) width);
            }
            width = (int) pow;
        } else {
            width = 64;
        }
        return width;
    }

    // Like prepareImage, but targets about 1024px and re-encodes until the JPEG is at most 1 MB.
    @VisibleForTesting
    public final String compressImage(String oldPath) {
        File file = new File(oldPath);
        if (!file.exists()) {
            return oldPath;
        }
        String compressPath = getCachePath(oldPath);
        File compressFile = new File(compressPath);
        // Shares its target file with prepareImage, so a copy made by either method is returned
        // here as is.
        if (compressFile.exists()) {
            return compressPath;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(oldPath, o);
        float size = file.length() / 1024.0f / 1024.0f;
        // The limits here are 1024px or 1 MB. As in prepareImage, a file within both limits leaves
        // inJustDecodeBounds true, so the decode returns null and the original path is used.
        if (o.outWidth > 1024 || o.outHeight > 1024 || size > 1.0f) {
            o.inJustDecodeBounds = false;
            o.inSampleSize = calcSampleSize(o.outWidth, o.outHeight);
        }
        FileOutputStream fos = null;
        ByteArrayOutputStream byteArrayOS = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(oldPath, o);
            if (bitmap == null) {
                return oldPath;
            }
            if (Intrinsics.areEqual(o.outMimeType, "image/jpg")
                    || Intrinsics.areEqual(o.outMimeType, "image/jpeg")) {
                bitmap = rotateBitmap(bitmap, ((float) ExifUtils.readRotationDegree(oldPath)) * 1.0f);
            }
            byteArrayOS = new ByteArrayOutputStream();
            // The first encode is at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOS);
            int curQuality = 80;
            // Each pass over 1,048,576 bytes re-encodes at 80, 70 and so on down to 20. The loop
            // stops once curQuality reaches 10, so the written JPEG can still be larger than 1 MB
            // at quality 20.
            while (byteArrayOS.toByteArray().length > 1048576 && curQuality != 10) {
                // reset drops the previous attempt, so only the latest encode is written.
                byteArrayOS.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, curQuality, byteArrayOS);
                curQuality -= 10;
            }
            fos = new FileOutputStream(compressFile);
            fos.write(byteArrayOS.toByteArray());
            fos.flush();
            byteArrayOS.close();
            bitmap.recycle();
            try {
                fos.close();
            } catch (Exception e) {
            }
            try {
                byteArrayOS.close();
            } catch (Exception e2) {
            }
            return compressPath;
        } catch (Exception e3) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e4) {
                }
            }
            if (byteArrayOS != null) {
                try {
                    byteArrayOS.close();
                } catch (Exception e5) {
                }
            }
            return oldPath;
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e6) {
                }
            }
            if (byteArrayOS != null) {
                try {
                    byteArrayOS.close();
                } catch (Exception e7) {
                }
            }
            throw th;
        }
    }

    /**
     * Non-object input, or an object without a "scores" array, returns a result whose items were
     * never set.
     */
    public final PagedResult<FaceAnalysisResult> parseScores(Object json, int defaultWidth, int defaultHeight) {
        PagedResult<FaceAnalysisResult> result = new PagedResult<>();
        if (json instanceof JSONObject) {
            JSONObject json2 = (JSONObject) json;
            JSONArray scores = json2.optJSONArray("scores");
            if (scores == null) {
                return result;
            }
            JSONObject originSize = json2.optJSONObject("originSize");
            String checksum = json2.optString("checksum");
            JSONObject fortune = json2.optJSONObject("fortune");
            String id = json2.optString("id");
            // The defaults are replaced only when both sides in originSize are positive. For
            // example, width 800 with height 0 keeps both defaults.
            if (originSize != null) {
                int w = originSize.optInt("width");
                int h = originSize.optInt("height");
                defaultHeight = w <= 0 || h <= 0 ? defaultHeight : h;
                defaultWidth = w > 0 && h > 0 ? w : defaultWidth;
            }
            // A single FaceFortune is shared by every face. All its fields are null when "fortune"
            // is absent.
            FaceFortune fortuneInfo = new FaceFortune(fortune == null ? null : fortune.optString("compositeIndex"), fortune == null ? null : fortune.optString("loveIndex"), fortune == null ? null : fortune.optString("workIndex"), fortune == null ? null : fortune.optString("financialIndex"), fortune == null ? null : fortune.optString("healthIndex"), fortune == null ? null : fortune.optString("luckyColor"), fortune == null ? null : fortune.optString("luckyNumber"), fortune == null ? null : fortune.optString("todayOverview"));
            ArrayList<FaceAnalysisResult> items = new ArrayList<>();
            int len = scores.length();
            if (len > 0) {
                int idx = 0;
                do {
                    int next = idx + 1;
                    // Entries that are not objects are skipped, so the item count can be smaller
                    // than the array length.
                    JSONObject item = scores.optJSONObject(idx);
                    if (item != null) {
                        // A face without "location" gets an all-zero rectangle.
                        FaceRect location = new FaceRect(0, 0, 0, 0);
                        JSONObject locJson = item.optJSONObject("location");
                        if (locJson != null) {
                            location = new FaceRect(locJson.optInt("x1"), locJson.optInt("y1"), locJson.optInt("x2"), locJson.optInt("y2"));
                        }
                        // Each item carries the response-level checksum and id and the shared
                        // fortuneInfo. Missing numbers read as 0 and missing strings as empty
                        // through the opt accessors.
                        items.add(new FaceAnalysisResult(item.optInt("id"), item.optString("gender"), item.optInt("age"), item.optInt("real_age"), item.optInt("score"), item.optString("desc"), location,
                                defaultWidth, defaultHeight, checksum,
                                item.optString("rate"), fortuneInfo, id));
                    }
                    idx = next;
                } while (idx < len);
            }
            result.setItems(items);
        }
        return result;
    }

    /**
     * Each object in "changeImages" becomes a FaceFusionBean of its "mid" and "url" plus the
     * response "id". Non-objects are skipped, and an empty array still sets an empty list, while a
     * missing array sets none.
     */
    public final PagedResult<FaceFusionBean> parseMergeFaces(Object json) {
        PagedResult<FaceFusionBean> result = new PagedResult<>();
        if (json instanceof JSONObject) {
            JSONObject json2 = (JSONObject) json;
            JSONArray changies = json2.optJSONArray("changeImages");
            if (changies == null) {
                return result;
            }
            String id = json2.optString("id");
            ArrayList<FaceFusionBean> items = new ArrayList<>();
            int len = changies.length();
            int idx = 0;
            if (len > 0) {
                while (true) {
                    int idx2 = idx;
                    JSONObject item = changies.optJSONObject(idx2);
                    if (item != null) {
                        String optString = item.optString("mid");
                        String optString2 = item.optString("url");
                        items.add(new FaceFusionBean(optString, optString2, id));
                    }
                    int idx3 = idx2 + 1;
                    if (idx3 < len) {
                        idx = idx3;
                    } else {
                        result.setItems(items);
                        return result;
                    }
                }
            }
            result.setItems(items);
            return result;
        }
        return result;
    }

    /**
     * optString returns an empty string for a missing "id", and any non-JSONObject input also
     * gives "". Every id parser in this package relies on this method.
     */
    public final String parseIdInstance(Object json) {
        if (json instanceof JSONObject) {
            return ((JSONObject) json).optString(IMAGE_ID);
        }
        return "";
    }

    /**
     * Each object in "changeImages" becomes a CoeffItem of its "url", its integer "coeff" and the
     * response id. Example: {"id":"a","changeImages":[{"url":"u","coeff":3},5]} gives one item
     * ("u", 3, "a"), because 5 is skipped.
     */
    public final PagedResult<CoeffItem> parseChangeImages(Object json) {
        PagedResult<CoeffItem> result = new PagedResult<>();
        if (json instanceof JSONObject) {
            JSONObject json2 = (JSONObject) json;
            JSONArray changies = json2.optJSONArray("changeImages");
            if (changies == null) {
                return result;
            }
            String id = json2.optString(IMAGE_ID);
            ArrayList<CoeffItem> items = new ArrayList<>();
            int len = changies.length();
            int idx = 0;
            if (len > 0) {
                while (true) {
                    int idx2 = idx;
                    JSONObject item = changies.optJSONObject(idx2);
                    if (item != null) {
                        String optString = item.optString("url");
                        int optInt = item.optInt("coeff");
                        items.add(new CoeffItem(optString, optInt, id));
                    }
                    int idx3 = idx2 + 1;
                    if (idx3 < len) {
                        idx = idx3;
                    } else {
                        result.setItems(items);
                        return result;
                    }
                }
            }
            result.setItems(items);
            return result;
        }
        return result;
    }

    // Path without its extension plus "_c.jpg"; empty for a null or blank path.
    public final String getCachePath(String path) {
        if (path == null || kotlin.text.StringsKt.isBlank(path)) {
            return "";
        }
        // The dot search starts at the last index, so only the final extension is cut:
        // "/a/b/photo.v2.png" becomes "/a/b/photo.v2_c.jpg".
        String substring = path.substring(0, kotlin.text.StringsKt.lastIndexOf(path, ".", kotlin.text.StringsKt.getLastIndex(path), false));
        return Intrinsics.stringPlus(substring, "_c.jpg");
    }
}
