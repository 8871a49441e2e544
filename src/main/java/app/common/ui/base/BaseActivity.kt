package app.common.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.statusbar.core.SystemBarStyler

/**
 * Screen base: shows [layoutId], styles the system bars through [setupStatusBar] unless the screen
 * has its own ([hasCustomStatusBar]), and after creation applies the default window setup while
 * [defaultSetupEnabled] stays true.
 */
abstract class BaseActivity : AppCompatActivity() {
    @JvmField
    var defaultSetupEnabled = true

    abstract val layoutId: Int

    open fun hasCustomStatusBar(): Boolean = false

    open fun setupStatusBar() {
        val styler = SystemBarStyler.with(this)
        styler.statusBarDarkFont(true)
        styler.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        if (!hasCustomStatusBar()) {
            setupStatusBar()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (defaultSetupEnabled) {
            val styler = SystemBarStyler.with(this)
            styler.fitsSystemWindows(true)
            styler.init()
        }
    }
}
