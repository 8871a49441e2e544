package sdk.collect.provider

/** Device identifiers collected for the app, cached in memory until reset. */
object IdManager {
    private val ids = HashMap<String, String>()

    @JvmStatic
    fun reset() {
        synchronized(ids) { ids.clear() }
    }
}
