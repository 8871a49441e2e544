/*
 * Loads banner lists keyed by banner type, either from a cached JSON file or from a POST request,
 * into an in-memory SparseArray that getCachedPromotions reads. tryLoadPromotionData runs
 * loadAllPromotions on a background dispatcher. That method parses the cache file first, then
 * fetches from the network when shouldRefresh reports that the interval has passed or the app
 * version has risen. The shared loading flag stops a second non-forced network load from starting
 * while one is marked in flight. currentTypes keeps the last requested type list so
 * forceLoadPromotions can repeat it.
 */
package com.app.camera.lite.business.promotion

import android.content.Context
import android.util.SparseArray
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils
import app.client.common.network.http.NetworkApi as HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import jalrito.wslo.deassof.Api
import app.home.feed.activity.promotion.data.PromotionBanner
import app.home.feed.activity.promotion.data.PromotionConfig
import app.home.feed.activity.promotion.data.PromotionStorage.INSTANCE as CacheStore

object PromotionManager {
    interface Callback {
        fun onComplete()
    }

    private val scope = MainScope()
    /**
     * Maps bannerType to its banners and is written only by parsePromotionJson, which replaces
     * each type's list and never removes entries.
     */
    private val promotionMap = SparseArray<List<PromotionBanner>>()
    /**
     * Set by a non-forced network load and cleared by a cache hit, a completed response or a
     * caught exception.
     */
    private var loading = false
    /**
     * Holds the last list passed to loadAllPromotions; forceLoadPromotions seeds its own default
     * only when this is empty.
     */
    private val currentTypes = ArrayList<Int>()

    fun tryLoadPromotionData(context: Context, onDone: Callback? = null) {
        // The whole sequence of cache read, parse and refresh check runs on Dispatchers.Default,
        // not on the caller's thread.
        GlobalScope.launch(Dispatchers.Default) {
            val allTypes = arrayListOf(
                0,
                3,
                4,
                5,
                6,
                7,
                8,
                9,
                10,
                12,
                11
            )
            
            loadAllPromotions(context, allTypes, onDone)
        }
    }

    fun forceLoadPromotions(context: Context, callback: ((Boolean) -> Unit)?) {
        scope.launch(Dispatchers.Main) {
            // The result is computed on IO and the callback runs on Main. Success means
            // loadPromotions returned without throwing, and because force is true its exceptions
            // are rethrown here and become false.
            val isSuccess = withContext(Dispatchers.IO) {
                try {
                    if (currentTypes.isEmpty()) {
                        currentTypes.add(0)
                        currentTypes.add(3)
                        currentTypes.add(4)
                        currentTypes.add(5)
                        currentTypes.add(6)
                        currentTypes.add(7)
                        currentTypes.add(8)
                        currentTypes.add(9)
                        currentTypes.add(10)
                        currentTypes.add(12)
                        currentTypes.add(11)
                    }
                    
                    loadPromotions(context, currentTypes, false, force = true)
                    true
                } catch (e: Exception) {
                    false
                }
            }
            callback?.invoke(isSuccess)
        }
    }

    fun loadAllPromotions(context: Context, typeList: List<Int>, onDone: Callback?) {
        // An empty list returns early and leaves both currentTypes and the map unchanged.
        if (typeList.isEmpty()) return
        
        currentTypes.clear()
        currentTypes.addAll(typeList)
        
        // The key depends on order: [0, 3] gives "0_3cache_key_all", while [3, 0] gets a separate
        // stored time.
        val cacheKey = typeList.joinToString("_") + "cache_key_all"
        val lastRequestTime = CacheStore.getRequestTime(cacheKey)
        val intervalMinutes = PromotionConfig.getRequestIntervalTime()
        val currentTime = System.currentTimeMillis()
        // Integer division truncates to whole minutes, so 150000 ms gives 2, and abs turns a clock
        // set backwards into a positive gap.
        val timeDiffMin = Math.abs((currentTime - lastRequestTime) / (1000 * 60))
        
        // The cache is read first so callers get stored banners and onDone before any network
        // request.
        loadPromotions(context, typeList, fromCache = true, force = false, onDone)
        
        if (shouldRefresh(timeDiffMin, intervalMinutes)) {
            // When the stored request time is 0L, the network refresh is skipped even if
            // shouldRefresh returned true.
            if (lastRequestTime != 0L) {
                try {
                    loadPromotions(context, typeList, fromCache = false, force = false, onDone)
                } catch (e: Exception) {
                    loading = false
                }
            }
        }
    }

    fun shouldRefresh(diffMin: Long, intervalMin: Int): Boolean {
        // A new version forces one refresh: lastVersion is updated, so later calls on that same
        // version return false whatever time has passed, and the interval is only checked when the
        // current version is not above the saved one.
        return if (Api.getVersionCode() > Api.getSavedVersionCode()) {
            if (CacheStore.lastVersion != Api.getVersionCode()) {
                CacheStore.lastVersion = Api.getVersionCode()
                true
            } else false
        } else diffMin >= intervalMin
    }

    fun loadPromotions(context: Context, typeList: List<Int>, fromCache: Boolean = false, force: Boolean = false, onDone: Callback? = null) {
        if (fromCache) {
            // The read is capped at 10 MiB.
            val cached = StorageUtils.readInternalFile(context, "promotion_cache_file.json", 10L * 1024 * 1024)
            // A non-blank cache returns before any request, so fromCache with cached data never
            // reaches the network; a missing or blank file falls through to a fetch.
            if (!cached.isNullOrBlank()) {
                parsePromotionJson(JSONArray(cached))
                loading = false
                onDone?.onComplete()
                return
            }
        }
        // A forced load neither waits for nor marks the in-flight flag
        if (!force) {
            if (loading) return
            loading = true
        }
        try {
            // The body's bannerTypeList is the joined list, so [0, 3] becomes the JSON array [0,
            // 3].
            HttpClient.postJsonChecked(
                PromotionConfig.getBannerTypesUrl(),
                { requestParams -> requestParams.put("bannerTypeList", JSONArray("[" + typeList.joinToString() + "]")) },
                { responseData ->
                    parsePromotionJson(responseData)
                    // If parsing left the map empty, the file write, the timestamp and onDone are
                    // all skipped.
                    if (promotionMap.size() == 0) return@postJsonChecked
                    StorageUtils.writeInternalFile(context, responseData.toString(), "promotion_cache_file.json")
                    val cacheKey = typeList.joinToString("_") + "cache_key_all"
                    CacheStore.saveRequestTime(cacheKey, System.currentTimeMillis())
                    onDone?.onComplete()
                    loading = false
                }
            )
        } catch (e: Exception) {
            // A forced load reports the failure to its caller; any other clears the in-flight flag.
            if (force) throw e
            loading = false
        }
    }

    fun parsePromotionJson(response: Any) {
        // Any response that is not a JSONArray is ignored, leaving the map as it was.
        if (response !is JSONArray) return
        try {
            val isForeground = Api.isForeground()
            val typeCount = response.length()
            if (typeCount <= 0) return
            
            for (i in 0 until typeCount) {
                val typeObj = response.optJSONObject(i) ?: continue
                val promotionArray = typeObj.optJSONArray("list") ?: continue
                // A missing bannerType falls back to 0 through optInt.
                val bannerType = typeObj.optInt("bannerType")
                val banners = ArrayList<PromotionBanner>()
                val count2 = promotionArray.length()
                
                for (j in 0 until count2) {
                    val bannerObj = promotionArray.optJSONObject(j) ?: continue
                    val banner = PromotionBanner(bannerObj)
                    if (banner.isValid) {
                        // Without the flag, banners linking to these features are skipped
                        if (!isForeground) {
                            if (banner.link?.contains("grow_old") == true || banner.link?.contains("function_play") == true || banner.link?.contains("music_album") == true) continue
                        }
                        banners.add(banner)
                    }
                }
                // The earlier list for this type is replaced even when no banner passed the
                // checks, so the type then maps to an empty list.
                promotionMap.put(bannerType, banners)
            }
        } catch (e: Exception) {
        }
    }
    
    fun getCachedPromotions(promotionType: Int): List<PromotionBanner> {
        return try {
            // A type that has never been loaded returns the empty default.
            promotionMap.get(promotionType, emptyList())
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun fetchPromotions(context: Context, bannerType: Int): List<PromotionBanner> {
        val types = arrayListOf(bannerType)
        return try {
            // This fetches a single type and also updates the shared map for it. A null or empty
            // result, or an exception, yields an empty list.
            HttpClient.postJsonChecked(
                PromotionConfig.getBannerTypesUrl(),
                { params -> params.put("bannerTypeList", JSONArray("[" + types.joinToString() + "]")) },
                { data ->
                    parsePromotionJson(data)
                    if (promotionMap.size() == 0) emptyList()
                    else getCachedPromotions(bannerType)
                }
            ).takeIf { it != null && it.isNotEmpty() } ?: emptyList()
        } catch (e: Exception) { 
            emptyList() 
        }
    }
}
