package renriria

import android.content.Context
import android.content.Intent
import android.net.Uri
import dl.idesdo.sa.Photo
import dl.idesdo.sa.Video

/** Hands a gallery item to the device's viewer or editor for its type. */
private fun send(context: Context, action: String, uri: Uri, type: String) {
    val intent = Intent(action).setDataAndType(uri, type)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    val chooser = Intent.createChooser(intent, null)
    if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}

object PhotoActivity {
    fun start(context: Context, photo: Photo) = send(context, Intent.ACTION_VIEW, photo.uri, "image/*")
}

object VideoActivity {
    fun start(context: Context, video: Video) = send(context, Intent.ACTION_VIEW, video.uri, "video/*")
}

object VideoEditActivity {
    fun start(context: Context, video: Video) = send(context, Intent.ACTION_EDIT, video.uri, "video/*")
}
