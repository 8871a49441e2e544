/*
 * Stores bitmaps as PNG files in a size-bounded LRU directory on disk, keyed by the MD5 hex of a
 * caller string. Every constructor ends in the three-argument one. That constructor picks external
 * or internal cache storage, creates the named subfolder and opens a DiskLruCache with one value
 * per entry. containsKey, putBitmap, getBitmap and removeBitmap hash the key the same way and
 * check diskCache for null. A failed open or an earlier clearCache therefore turns them into
 * misses that return false or null.
 */
package com.tellerel.picker.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitmapDiskCache {
    /**
     * The shorter constructors read this at call time, so changing this static changes the limit
     * for caches built afterwards; 20971520 bytes is 20 × 1024 × 1024.
     */
    public static int maxSize = 20971520; // 1024 * 1024 * 20 (20MB)
    /**
     * Stays null when opening fails or after clearCache; every operation tests it before use.
     */
    public DiskLruCache diskCache;
    
    public BitmapDiskCache(Context context) {
        this(context, maxSize);
    }
    
    public BitmapDiskCache(Context context, int maxSize) {
        this(context, "default", maxSize);
    }
    
    public BitmapDiskCache(Context context, String cacheName) {
        this(context, cacheName, maxSize);
    }
    
    /**
     * The version code from getAppVersion is passed as the DiskLruCache app version. valueCount 1
     * gives each entry a single stream at index 0, which putBitmap and getBitmap use. An
     * IOException is only logged and leaves diskCache null.
     */
    public BitmapDiskCache(Context context, String cacheName, int maxSize) {
        try {
            File diskCacheDir = ensureDirectory(context, cacheName);
            diskCache = DiskLruCache.open(diskCacheDir,
                    getAppVersion(context), 1, maxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static File ensureDirectory(Context context, String path) {
        File dir = getCacheDirectory(context, path);
        // mkdirs also creates missing parents; its result is not checked, so a failure shows up
        // later as an IOException from DiskLruCache.open.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    
    public static File getCacheDirectory(Context context, String path) {
        String cachePath;
        // By Java precedence this reads (not mounted AND removable) OR no external cache dir, and
        // internal storage is chosen in either case. Example: mounted storage with a non-null
        // external cache dir takes the else branch.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()
                || context.getExternalCacheDir() == null) {
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = context.getExternalCacheDir().getPath();
        }
        return new File(cachePath + File.separator + path);
    }
    
    public final String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. A null key throws NullPointerException
            // here, and it escapes putBitmap and getBitmap because they call this outside their
            // try blocks.
            mDigest.update(key.getBytes());
            // An MD5 digest is 16 bytes, so the key becomes 32 lowercase hex characters, usable as
            // a file name.
            cacheKey = bytesToHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback yields a decimal hash code, possibly with a leading minus sign, and
            // different keys can share it.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }
    
    public final String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte to 0–255, e.g. byte -1 gives "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            // Single-digit values are padded so every byte takes two characters, e.g. 0x0A gives
            // "0a".
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
    
    public final OutputStream compressBitmap(Bitmap bitmap, OutputStream byteArrayOutputStream) {
        if (bitmap != null) {
            // PNG is lossless, so Android ignores the quality argument; a null bitmap writes
            // nothing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        return byteArrayOutputStream;
    }
    
    public final int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure to read the package info falls back to version 1.
        return 1;
    }
    
    public boolean containsKey(String key) {
        boolean contained = false;
        DiskLruCache.Snapshot snapshot = null;
        try {
            if (diskCache != null) {
                String diskKey = hashKeyForDisk(key);
                snapshot = diskCache.get(diskKey);
            }
            contained = snapshot != null;
        } catch (Exception ignored) {
        } finally {
            if (snapshot != null) {
                // Snapshots hold open input streams, so this one is closed in finally even though
                // only its existence was needed.
                snapshot.close();
            }
        }
        return contained;
    }
    
    public boolean putBitmap(String key, Bitmap bitmap) {
        String diskKey = hashKeyForDisk(key);
        try {
            if (diskCache != null) {
                DiskLruCache.Snapshot snapShot = diskCache.get(diskKey);
                // An existing entry is kept as is and reported as success; the new bitmap is not
                // written.
                if (snapShot == null) {
                    // edit returns null while another editor holds the same key, and the method
                    // then falls through to return false.
                    DiskLruCache.Editor editor = diskCache.edit(diskKey);
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        compressBitmap(bitmap, outputStream);
                        if (outputStream != null) {
                            outputStream.close();
                            // The stream is closed before commit so the PNG bytes are flushed and
                            // the committed entry is complete.
                            editor.commit();
                            return true;
                        } else {
                            editor.abort();
                            return false;
                        }
                    }
                } else {
                    snapShot.close();
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
    
    public void removeBitmap(String key) {
        if (diskCache != null) {
            try {
                String diskKey = hashKeyForDisk(key);
                diskCache.remove(diskKey);
            } catch (Exception ignored) {
            }
        }
    }
    
    public Bitmap getBitmap(String key) {
        Bitmap bitmap = null;
        String diskKey = hashKeyForDisk(key);
        try {
            if (diskCache != null) {
                DiskLruCache.Snapshot snapshot = diskCache.get(diskKey);
                if (snapshot != null) {
                    InputStream inputStream = snapshot.getInputStream(0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A mutable bitmap lets callers draw on or change it after decoding.
                    options.inMutable = true;
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    // Closed only after decodeStream has read the stream, because closing the
                    // snapshot releases it.
                    snapshot.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    
    public void clearCache() {
        try {
            if (diskCache != null) {
                // delete closes the cache and removes its directory and files.
                diskCache.delete();
            }
        } catch (Exception ignored) {
        }
        // After this the instance stays unusable; a new BitmapDiskCache must be built to cache
        // again.
        diskCache = null;
    }
}
