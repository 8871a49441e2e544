package renriria

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an in-app page given by its link; an empty link opens nothing. */
object PageRouter {
    @JvmStatic
    fun open(context: Context, url: String, newTask: Boolean, finishCurrent: Boolean) {
        if (url.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (finishCurrent && context is android.app.Activity) context.finish()
    }
}
