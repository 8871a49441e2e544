package com.filter.camera.lite.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.lib.base.widget.share.pick.PickShareAppInfo
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils
import java.io.File

/** Sends pictures (or videos) to one app, or through the system chooser when no app is given. */
object ShareIntents {
    @JvmStatic
    fun shareTo(context: Context, target: PickShareAppInfo?, text: String?, title: String?, paths: List<String>, video: Boolean) {
        val uris = ArrayList<Uri>(paths.map { StorageUtils.getImageUri(context, File(it)) })
        val intent = Intent(if (uris.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND)
        intent.type = if (video) "video/*" else "image/*"
        if (uris.size > 1) intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        else intent.putExtra(Intent.EXTRA_STREAM, uris.firstOrNull())
        if (!text.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val send = when {
            target == null -> Intent.createChooser(intent, title)
            !target.launcherName.isNullOrEmpty() -> intent.setClassName(target.packageName, target.launcherName)
            else -> intent.setPackage(target.packageName)
        }
        if (context !is Activity) send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(send)
    }
}
