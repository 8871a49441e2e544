package base.ads.core.strategy.impl

/** Named place in the app where an ad shows. */
class AdPlacement(val name: String)

/** Default load order of the ad sources. */
class LoadStrategy

/** Default show rule: the first ready ad. */
class ShowStrategy

/** Default cache rule: keep loaded ads until they expire. */
class CacheStrategy
