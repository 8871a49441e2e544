package app.common.ui.util.display

/** Whether the screen has a notch, as found once the first screen is laid out. */
class NotchInfo {
    companion object {
        var hasNotch: Boolean = false
    }
}
