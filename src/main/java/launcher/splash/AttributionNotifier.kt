package launcher.splash

/** Keeps the latest attribution result for the screens that read it after the splash. */
object AttributionNotifier {
    @Volatile
    var lastResult: AttributionManager.AttributionResult? = null
        private set

    fun subscribe(result: AttributionManager.AttributionResult) {
        lastResult = result
    }
}
