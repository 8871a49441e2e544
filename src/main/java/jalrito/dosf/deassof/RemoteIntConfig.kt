package jalrito.dosf.deassof

/** Remote int settings by key, read through RemoteConfig (default file); a missing value gives the default. */
class RemoteIntConfig private constructor() {
    fun getInt(key: String, defaultValue: Int): Int = RemoteConfig.getIntWithDefault(key, defaultValue)

    companion object {
        @JvmField
        val INSTANCE = RemoteIntConfig()
    }
}
