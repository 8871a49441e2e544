package dl.idesdo.sa

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the device's images and videos from the media store, one album per bucket. */
object MediaLoader {
    suspend fun loadImageAlbums(context: Context): List<PhotoAlbum> = withContext(Dispatchers.IO) {
        val byBucket = LinkedHashMap<Int, MutableList<Photo>>()
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false) { id, bucketId, bucket, added, modified, size, _ ->
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            byBucket.getOrPut(bucketId) { ArrayList() }.add(Photo(id.toInt(), bucketId, bucket, added, modified, uri, size))
        }
        byBucket.map { (bucketId, photos) -> PhotoAlbum(bucketId, photos[0].albumName, photos) }
    }

    suspend fun loadVideoAlbums(context: Context): List<VideoAlbum> = withContext(Dispatchers.IO) {
        val byBucket = LinkedHashMap<Int, MutableList<Video>>()
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true) { id, bucketId, bucket, added, modified, size, duration ->
            val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            byBucket.getOrPut(bucketId) { ArrayList() }.add(Video(id.toInt(), bucketId, bucket, added, modified, uri, size, duration))
        }
        byBucket.map { (bucketId, videos) -> VideoAlbum(bucketId, videos[0].albumName, videos) }
    }

    private fun query(
        context: Context,
        uri: android.net.Uri,
        video: Boolean,
        row: (Long, Int, String, Long, Long, Long, Long) -> Unit
    ) {
        val columns = mutableListOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE
        )
        if (video) columns.add(MediaStore.Video.VideoColumns.DURATION)
        context.contentResolver.query(uri, columns.toTypedArray(), MediaStore.MediaColumns.MIME_TYPE + " LIKE ?",
            arrayOf(if (video) "video/%" else "image/%"),
            MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) {
                row(c.getLong(0), c.getInt(1), c.getString(2) ?: "", c.getLong(3), c.getLong(4), c.getLong(5),
                    if (video) c.getLong(6) else 0L)
            }
        }
    }
}
