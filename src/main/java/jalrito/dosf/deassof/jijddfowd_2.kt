package jalrito.dosf.deassof

/** Remote int settings by key, read through RemoteConfig (default file); a missing value gives the default. */
class jijddfowd_2 private constructor() {
    fun idesdo(key: String, defaultValue: Int): Int = RemoteConfig.getIntWithDefault(key, defaultValue)

    companion object {
        @JvmField
        val deassof = jijddfowd_2()
    }
}
