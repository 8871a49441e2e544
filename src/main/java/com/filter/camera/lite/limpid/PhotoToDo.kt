/*
 * Records a photo with two candidate paths; filePath rechecks them on each read and prefers the
 * original over the cached copy.
 */
package com.filter.camera.lite.limpid

import androidx.annotation.Keep
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils

@Keep
data class PhotoToDo(
    val originalFilePath: String,
    val originalCacheFilePath: String,
    val uptimeMillis: Long
) {
    val filePath: String
        get() {
            if (StorageUtils.pathExists(originalFilePath)) {
                return originalFilePath
            }
            if (StorageUtils.pathExists(originalCacheFilePath)) {
                return originalCacheFilePath
            }
            // fileNotExist tests for this empty result when neither path passes the check.
            return ""
        }

    fun fileNotExist(): Boolean {
        return filePath.isEmpty()
    }
}
