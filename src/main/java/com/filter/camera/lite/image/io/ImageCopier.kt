package com.filter.camera.lite.image.io

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/** Byte-for-byte copies of photos (no re-encoding). */
object ImageCopier {
    /**
     * Copies srcPath to destPath. With preferMediaStore a content:// source is read through the
     * content resolver; otherwise (or without a context) it is read as a file. Returns false when
     * nothing could be copied.
     */
    fun copyImage(context: Context?, srcPath: String?, destPath: String?, preferMediaStore: Boolean): Boolean {
        if (srcPath.isNullOrEmpty() || destPath.isNullOrEmpty()) {
            return false
        }
        return try {
            val input: InputStream? = if (preferMediaStore && context != null && srcPath.startsWith("content://")) {
                context.contentResolver.openInputStream(Uri.parse(srcPath))
            } else {
                FileInputStream(File(srcPath))
            }
            input?.use { ins -> File(destPath).outputStream().use { ins.copyTo(it) } } != null
        } catch (e: Exception) {
            false
        }
    }
}
