package base.common.core.feature.launch

import jalrito.dosf.deassof.RemoteConfig

/** Remote switch: open the tabbed AppMainActivity instead of the single home screen. */
object LaunchSwitch {
    fun shouldOpenAppMain(): Boolean = RemoteConfig.getInt("open_app_main", 0) == 1
}
