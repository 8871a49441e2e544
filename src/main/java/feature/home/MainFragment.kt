package feature.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solvidor.xprojects.R
import core.base.app.NewUserManager

/**
 * The home screen hosted by MainActivity. It takes the entry tags of the intent that opened the
 * app (shortcut, notification, extra tag, target page) and keeps the latest of each for the home
 * to act on.
 */
class MainFragment : Fragment() {
    var shortcutTag: String? = null
        private set
    var notificationTag: String? = null
        private set
    var extraTag: String? = null
        private set
    var extraToWhere: String? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.start_home, container, false)

    // BaseMainFragment.onViewCreated runs this once the home stands on it (app/main still out).
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { NewUserManager.init(it) }
    }

    fun setShortcutTag(tag: String?) {
        shortcutTag = tag
    }

    fun setNotificationTag(tag: String?) {
        notificationTag = tag
    }

    fun setExtraTag(tag: String?) {
        extraTag = tag
    }

    fun setExtraToWhere(where: String?) {
        extraToWhere = where
    }

    fun handleExtraTag(activity: Activity, tag: String) {
        extraTag = tag
    }

    fun handleNotificationTag(activity: Activity, tag: String) {
        notificationTag = tag
    }

    fun handleShortcutTag(activity: Activity, tag: String) {
        shortcutTag = tag
    }
}
