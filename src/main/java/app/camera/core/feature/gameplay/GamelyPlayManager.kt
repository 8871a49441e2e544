/*
 * Decides whether a recommendation dialog of a given type may be shown, and which menu items it
 * should offer. Limits and items come from the remote config file "gamely_play.json", read once at
 * first use and again when that file changes. Per-device state lives in the "gamely_play_sp"
 * preferences: seen item ids, last-shown timestamps, try counts and reward counts. Today's show
 * counts are kept through AdRecord. canShow checks type enablement, the show count, the interval
 * and unseen items, in that order; callers record a showing with saveLastDate and
 * incrementShowCount, and addRecommendId marks an item as seen.
 */
package app.camera.core.feature.gameplay

import android.content.Context
import android.text.TextUtils

import com.filter.camera.common.pref.CommonSharedPrefs
import com.bramerel.edit.free.CameraApp

import jalrito.dosf.deassof.RemoteConfig
import jalrito.wslo.deassof.Api
import soldenor.oflfjased.deassof.mimerel.gameplay.PageType as DialogType

import app.main.base.common.BannerAdapter2
import soldenor.oflfjased.deassof.mimerel.gameplay.MenuItemData
import app.camera.core.feature.SceneRestoreConfig
import app.main.base.module.ads.record.AdRecord

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Random

import org.json.JSONArray
import org.json.JSONObject

/**
 * A process-wide singleton; every field below is shared by all callers, and the fields keep the
 * defaults shown here until loadConfig parses a config.
 */
object GamelyPlayManager {
    /**
     * Set from "is_intercept_close_dialog"; any nonzero value, or a missing key (defaulted to 1),
     * keeps it true.
     */
    private var interceptCloseDialog = true
    /**
     * Seconds. parseConfig overwrites these with optInt, which gives 0 for a missing key, and
     * getIntervalSeconds accepts 0, so a config without "interval_date" removes the wait entirely.
     */
    private var homePageIntervalDate: Int = 3// 主页弹出弹窗最小间隔，单位s
    private var exitCutoutIntervalDate: Int = 3
    private var exitGrowOldIntervalDate: Int = 3

    /**
     * A missing "max_count" parses to 0, which getMaxCount treats as out of range and replaces
     * with 3.
     */
    private var homePageMaxCount: Int = 3// 主页弹窗的最大弹出次数
    private var exitCutoutMaxCount: Int = 3
    private var exitGrowOldMaxCount: Int = 3


    /**
     * Null until the first parse; parseItems replaces it with a new list on each parse. The
     * offsets used by getItemsFrom and getItemsAround index into this list, so its order decides
     * what is offered.
     */
    var recommendItems: ArrayList<MenuItemData>? = null

    /** Set while the recommend guide (RecommendGuideDialog) is on screen. */
    var isIgnored = false

    /**
     * Prefers the comma-joined string key; if that is empty, it falls back to the older string-set
     * key. Either way a fresh mutable list is returned, so callers may add to it without touching
     * preferences.
     */
    @JvmName("getRecommendIds")
    private fun getRecommendIds(context: Context): ArrayList<String> {
        val idsStr = CommonSharedPrefs.readString(
            "gamely_play_sp",
            context,
            "key_sp_gamely_play_recommend_id_string",
            ""
        )
        if (TextUtils.isEmpty(idsStr)) {
            val idStrings = getRecommendIdSet(context)
            val idSet = ArrayList<String>()
            idStrings?.let { idSet.addAll(it) }
            return idSet
        } else {
            return splitIds(idsStr)
        }
    }

    private fun getRecommendIdSet(context: Context): Set<String>? {
        val idStrings = CommonSharedPrefs.readStringSet(
            "gamely_play_sp",
            context, "key_sp_gamely_play_recommend_id"
        )
        return idStrings
    }

    /**
     * joinToString separates with ", ", and splitIds trims each piece, so the round trip holds:
     * ["a","b"] is stored as "a, b" and read back as "a","b". Because the list is seeded from the
     * old string set when the string key is empty, the first write carries those ids over.
     */
    fun addRecommendId(context: Context, id: String?) {
        if (id == null) return
        val idSet = getRecommendIds(context)
        if (!idSet.contains(id)) {
            idSet.add(id)
            CommonSharedPrefs.writeString(
                "gamely_play_sp",
                context,
                "key_sp_gamely_play_recommend_id_string",
                idSet.joinToString()
            )
        }
    }

    /**
     * Returns 0 when nothing was saved, so the first check for a type always passes the interval.
     * Every type other than the two exit types shares the first-page key.
     */
    private fun getLastDate(context: Context, dialogType: DialogType): Long {
        val date: Long
        when (dialogType) {
            DialogType.TYPE_EXIT_GROW_OLD -> {
                date = CommonSharedPrefs.readLong(
                    "gamely_play_sp",
                    context, "key_sp_exit_grow_old_last_date", 0L
                )
            }

            DialogType.TYPE_EXIT_CUTOUT -> {
                date = CommonSharedPrefs.readLong(
                    "gamely_play_sp", context,
                    "key_sp_exit_cutout_last_date", 0L
                )
            }

            else -> {
                date = CommonSharedPrefs.readLong(
                    "gamely_play_sp", context,
                    "key_sp_first_page_last_date", 0L
                )
            }
        }
        return date
    }

    /**
     * The result is in seconds. Values outside 0..86400 are replaced with 3600; for example, a
     * configured 100000 yields 3600. Types without their own field use 3.
     */
    private fun getIntervalSeconds(dialogType: DialogType): Int {
        val intervalDate: Int
        when (dialogType) {
            DialogType.TYPE_FIRST_PAGE -> {
                intervalDate = homePageIntervalDate
            }

            DialogType.TYPE_EXIT_GROW_OLD -> {
                intervalDate = exitGrowOldIntervalDate
            }

            DialogType.TYPE_EXIT_CUTOUT -> {
                intervalDate = exitCutoutIntervalDate
            }

            else -> {
                intervalDate = 3
            }
        }
        if (intervalDate in 0..86400) { // 最大间隔是24小时
            return intervalDate
        } else {
            return 60 * 60
        }
    }

    /**
     * Stores wall-clock milliseconds under the same per-type keys that getLastDate reads; the two
     * mappings must stay in step.
     */
    fun saveLastDate(context: Context, dialogType: DialogType) {
        when (dialogType) {
            DialogType.TYPE_EXIT_CUTOUT -> {
                CommonSharedPrefs.writeLong(
                    "gamely_play_sp", context,
                    "key_sp_exit_cutout_last_date", System.currentTimeMillis()
                )
            }

            DialogType.TYPE_EXIT_GROW_OLD -> {
                CommonSharedPrefs.writeLong(
                    "gamely_play_sp", context,
                    "key_sp_exit_grow_old_last_date", System.currentTimeMillis()
                )
            }

            else -> {
                CommonSharedPrefs.writeLong(
                    "gamely_play_sp",
                    context,
                    "key_sp_first_page_last_date",
                    System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * A linear scan that returns the first item with an equal id. It returns null for a null or
     * empty id, or when no items have been parsed.
     */
    fun findItemById(id: String?): MenuItemData? {
        if (id == null || id.isEmpty()) {
            return null
        }
        recommendItems?.let {
            for (item in it) {
                if (item.id == id) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Without a comma the whole string becomes one unmodified entry. With commas, empty pieces are
     * skipped and the others are trimmed: "a,,b" gives [a, b], while "a, ,b" gives [a, "", b]
     * because the blank piece is not empty before trimming.
     */
    fun splitIds(idsStr: String): ArrayList<String> {
        if (TextUtils.isEmpty(idsStr)) {
            return ArrayList()
        }
        try {
            val list = ArrayList<String>()
            if (idsStr.contains(",")) {
                val strings = idsStr.split(",")
                for (string in strings) {
                    if (TextUtils.isEmpty(string)) {
                        continue
                    }
                    list.add(string.trim())
                }
            } else {
                list.add(idsStr)
            }
            return list
        } catch (e: NumberFormatException) {
            return ArrayList()
        }
    }

    /**
     * Uses the same type-to-key-prefix mapping as incrementShowCount; a type missing from both
     * branches falls into the first-page counter.
     */
    fun count(context: Context, dialogType: DialogType): Int {
        val count: Int
        when (dialogType) {
            DialogType.TYPE_EXIT_CUTOUT -> {
                count = AdRecord.getCountToday(
                    context,
                    "key_sp_exit_cutout_count_"
                )
            }

            DialogType.TYPE_EXIT_GROW_OLD -> {
                count =
                    AdRecord.getCountToday(context, "key_sp_exit_grow_old_count_")
            }

            else -> {
                count = AdRecord.getCountToday(
                    context,
                    "key_sp_first_page_count_"
                )
            }
        }
        return count
    }

    /**
     * The key prefix must match the one count() reads, or showings would never count toward the
     * limit.
     */
    fun incrementShowCount(context: Context, dialogType: DialogType) {
        val count = when (dialogType) {
            DialogType.TYPE_EXIT_CUTOUT -> {
                "key_sp_exit_cutout_count_"
            }

            DialogType.TYPE_EXIT_GROW_OLD -> {
                "key_sp_exit_grow_old_count_"
            }

            else -> {
                "key_sp_first_page_count_"
            }
        }
        AdRecord.incrementCount(
            context,
            count
        )
    }

    /**
     * Config values outside 1..99, including the 0 that a missing key produces, fall back to 3.
     */
    @JvmName("getMaxCount")
    fun getMaxCount(dialogType: DialogType): Int {
        val count = when (dialogType) {
            DialogType.TYPE_FIRST_PAGE -> {
                homePageMaxCount
            }

            DialogType.TYPE_EXIT_CUTOUT -> {
                exitCutoutMaxCount
            }

            DialogType.TYPE_EXIT_GROW_OLD -> {
                exitGrowOldMaxCount
            }

            else -> {
                3
            }
        }
        return if (count in 1..99) {
            count
        } else {
            3
        }
    }

    /**
     * Returns false for every type, so canShow returns false before any later check runs.
     */
    @JvmName("isTypeEnabled")
    fun isTypeEnabled(dialogType: DialogType): Boolean {
        return false
    }

    /**
     * Preference checks come before pickUnseenItems, which can log a tracking event through
     * pickFirstItem. Interval example: with a 3-second interval and a last showing 2000 ms ago,
     * 2000 < 3000 returns false.
     */
    fun canShow(context: Context, dialogType: DialogType): Boolean {
        if (!isTypeEnabled(dialogType)) {
            return false
        } else {
            val maxCount = getMaxCount(dialogType)
            val i = count(context, dialogType)
            if (i >= maxCount) {
                return false
            } else {
                // getIntervalSeconds caps the value at 86400, so the product is at most 86,400,000
                // and stays within Int.
                val intervalMillis = getIntervalSeconds(dialogType) * 1000
                val l = getLastDate(context, dialogType)
                if (System.currentTimeMillis() - l < intervalMillis.toLong()) {
                    return false
                }
            }
            val unseen = pickUnseenItems(context)
            if (unseen == null || unseen.isEmpty()) {
                return false
            }
        }
        return true
    }

    @JvmName("parseConfig")
    private fun parseConfig(json: JSONObject?) {
        // A null config leaves all limits and items unchanged.
        if (json == null) return
        val json2Data2 = json.optJSONArray("data")
        val json2HomePage = json.optJSONObject("home_page")
        val json2ExitCutout = json.optJSONObject("exit_cutout")
        val json2ExitGrowOld = json.optJSONObject("exit_grow_old")
        val json2ExitApp = json.optJSONObject("exit_app")

        interceptCloseDialog = json.optInt("is_intercept_close_dialog", 1) != 0

        // The "enable" flags are read but not used
        json2HomePage?.run {
            optInt("enable")
            homePageIntervalDate = optInt("interval_date")
            homePageMaxCount = optInt("max_count")
        }

        json2ExitCutout?.run {
            optInt("enable")
            exitCutoutIntervalDate = optInt("interval_date")
            exitCutoutMaxCount = optInt("max_count")
        }
        json2ExitGrowOld?.run {
            optInt("enable")
            exitGrowOldIntervalDate = optInt("interval_date")
            exitGrowOldMaxCount = optInt("max_count")
        }
        json2ExitApp?.run {
            optInt("enable")
        }

        // Runs even when "data" is absent, in which case recommendItems becomes an empty list and
        // the previous items are dropped.
        parseItems(json2Data2)
    }

    @JvmName("parseItems")
    private fun parseItems(json2Data2: JSONArray?): List<MenuItemData> {
        // Reset before parsing. If an exception interrupts the loop, the items added so far stay
        // in recommendItems, although the method returns an empty list; parseConfig ignores the
        // return value.
        recommendItems = ArrayList()
        try {
            if (json2Data2 != null && json2Data2.length() > 0) {
                for (j in 0 until json2Data2.length()) {
                    val item = json2Data2.getJSONObject(j)
                    // optString with a default already returns a non-null value; the elvis only
                    // satisfies the platform type.
                    val id = item.optString("id", "") ?: ""
                    recommendItems?.add(
                        MenuItemData(
                            id,
                            item.optString("deepLink", "") ?: "",
                            item.optString("title", "") ?: "",
                            item.optString("imgUrl", "") ?: "",
                            item.optString("percent", "") ?: "",
                            item.optString("buttonContent", "") ?: ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
            return emptyList()
        }
        return recommendItems ?: emptyList()
    }

    fun isInterceptCloseDialog(): Boolean {
        return interceptCloseDialog
    }

    @JvmName("getItemsAround")
    private fun getItemsAround(position: Int): List<MenuItemData>? {
        // Up to 7 items starting at position, wrapping around to the start of the list
        val recommendItems = recommendItems ?: return null
        // Example: with 10 items and position 8, the result is items 8 and 9, then 0 through 4,
        // seven in all. With 3 items and position 1, it is 1, 2, 0. An invalid position returns
        // null.
        if (position < 0 || position >= recommendItems.size) return null
        var count = 0

        val items = ArrayList<MenuItemData>()

        for (i in position until recommendItems.size) {
            items.add(recommendItems[i])
            count++
            if (count >= 7) break
        }

        if (position > 0) {
            for (i in 0 until position) {
                items.add(recommendItems[i])
                count++
                if (count >= 7) break
            }
        }

        return items
    }

    @JvmName("pickFirstItem")
    private fun pickFirstItem(recommendIds: ArrayList<String>): MenuItemData? {
        // Offers a single item, whose id equals the device id, only when SceneRestoreConfig is
        // enabled, the device id is non-empty, and that id is not already among the seen ids.
        if (!SceneRestoreConfig.isEnabled()) return null
        val deviceId = getDeviceId()
        if (deviceId.isNullOrEmpty()) return null

        if (!recommendIds.isEmpty() && recommendIds.contains(deviceId)) {
            return null
        }
        val first =
            findItemById(deviceId)
        val deepLink = if (first != null) deviceId else null
        // Logs "impress" when the item was found and "request" otherwise. The item count is sent
        // as text, which is "null" when no items were parsed.
        val idDataEvent = if (first != null) "impress" else "request"
        BannerAdapter2.Tracker.logEvent(
            "scene_restore",
            null, null, null,
            deepLink,
            null,
            null,
            null,
            null,
            idDataEvent,
            null, null,
            deviceId,
            recommendItems?.size.toString(),//数据包返回数
            null
        )
        return first
    }

    @JvmName("getDeviceId")
    fun getDeviceId(): String? {
        return Api.getDeviceId()
    }

    @JvmName("pickUnseenItems")
    fun pickUnseenItems(context: Context): List<MenuItemData>? {
        // Iterates the list that the field held at call time, while getItemsFrom reads the field
        // again.
        val copy = recommendItems
        val ids = getRecommendIds(context)

        val firstItem = pickFirstItem(ids)

        // A matching device-id item takes priority over the regular list and is returned alone.
        if (firstItem != null) { // 数据维度是一条
            return listOf(firstItem)
        }

        // offset ends up as the index of the first item whose id is not yet seen. For example,
        // with items [a,b,c,d] and seen ids [a,b], offset becomes 2 and the result is [c,d]. Items
        // after that index are returned even if they were seen.
        var offset = 0
        copy?.forEach {
            if (!ids.contains(it.id)) {
                return getItemsFrom(offset)
            } else {
                offset++
            }
        }

        // Reached when every item was seen or no items were parsed, which makes canShow refuse.
        return null

    }

    /**
     * Works like pickUnseenItems, but when every item has been seen it starts at a random position
     * and wraps around, so the result is null only when there are no items.
     */
    @JvmName("recommendItemsFor")
    fun recommendItemsFor(context: Context): List<MenuItemData>? {
        val copy = recommendItems
        val ids = getRecommendIds(context)

        val firstItem = pickFirstItem(ids)

        if (firstItem != null) { // 数据维度是一条
            return listOf(firstItem)
        }

        var offset = 0
        copy?.forEach {
            if (!ids.contains(it.id)) {
                return getItemsFrom(offset)
            } else {
                offset++
            }
        }

        if (copy == null) return null
        if (copy.size < 1) return null
        val r = Random()

        // nextInt(size) returns 0..size-1, so getItemsAround always gets a valid position here.
        val startPos = r.nextInt(copy.size)


        return getItemsAround(startPos)

    }

    @JvmName("getItemsFrom")
    private fun getItemsFrom(offset: Int): List<MenuItemData>? {
        val recommendItems = recommendItems ?: return null
        val items = ArrayList<MenuItemData>()
        var count = 0
        for (i in offset until recommendItems.size) {
            items.add(recommendItems[i])
            count++
            if (count >= 7) break
        }
        return items
    }

    /**
     * True when the stored grow-old reward count is above 0; setGrowOldRewardFlag writes only 1 or
     * 0 to that key.
     */
    fun hasGrowOldReward(): Boolean {
        return getGrowOldRewardCount() > 0
    }

    @JvmName("getFaceFusionRewardCount")
    fun getFaceFusionRewardCount(): Int {
        return CommonSharedPrefs.readInt(
            "gamely_play_sp",
            CameraApp.getAppContext(),
            "key_sp_face_fusion_reward_counts",
            0
        )
    }

    @JvmName("setFaceFusionRewardCount")
    fun setFaceFusionRewardCount(count: Int) {
        CommonSharedPrefs.writeInt(
            "gamely_play_sp",
            CameraApp.getAppContext(),
            "key_sp_face_fusion_reward_counts",
            count
        )
    }
    @JvmName("getGrowOldRewardCount")
    private fun getGrowOldRewardCount(): Int {
        return CommonSharedPrefs.readInt(
            "gamely_play_sp",
            CameraApp.getAppContext(),
            "key_sp_grow_old_reward_counts",
            0)
    }

    @JvmName("setGrowOldRewardFlag")
    fun setGrowOldRewardFlag(has: Boolean) {
        CommonSharedPrefs.writeInt(
            "gamely_play_sp",
            CameraApp.getAppContext(),
            "key_sp_grow_old_reward_counts",
            if(has) 1 else 0
        )
    }

    /**
     *  Maps a feature id to the preference key that holds its try count.
     */
    @JvmName("tryCountKey")
    private fun tryCountKey(cameraId: String?): String {
        // A null or unrecognised id falls to the generic grow-old key, which is separate from the
        // key that "grow_old" maps to.
        return when (cameraId) {
            "face_fusion" -> return "key_sp_face_fusion_try_counts"
            "change_gender" -> return "key_sp_change_sex_try_counts"
            "younger" -> return "key_sp_change_young_try_counts"// 计入自动变年轻试用次数
            "photo_age" -> "key_sp_face_value_try_counts" //颜值打分
            "cartoon_face" -> "key_sp_cartoon_face_try_counts" // 卡通脸
            "grow_old" -> "key_sp_grow_old_server_try_counts" // 照片老化
            else -> {
                "key_sp_grow_old_try_counts"
            }
        }

    }

    @JvmName("incrementTryCount")
    fun incrementTryCount(cameraId: String?) {
        val tryCountKey = tryCountKey(cameraId)
        val countData = getTryCount(cameraId)
        CommonSharedPrefs.writeInt(
            "gamely_play_sp",
            CameraApp.getAppContext(),
            tryCountKey,
            countData + 1
        )
    }

    @JvmName("getTryCount")
    fun getTryCount(cameraId: String?): Int {
        val tryCountKey = tryCountKey(cameraId)
        return CommonSharedPrefs.readInt(
            "gamely_play_sp",
            CameraApp.getAppContext(),
            tryCountKey,
            0
        )
    }

    @JvmName("readStream")
    fun readStream(inputStream: InputStream?): String {
        val localStringBuilder = StringBuilder()
        val localBufferedReader = BufferedReader(InputStreamReader(inputStream))
        while (true) localStringBuilder.append(localBufferedReader.readLine() ?: break)
        return localStringBuilder.toString()
    }

    @JvmName("loadConfig")
    private fun loadConfig() {
        CameraApp.getAppContext()
        var localInputStream: InputStream? = null
        try {
            localInputStream = RemoteConfig.openConfigStream("gamely_play.json")
            if (localInputStream != null) {
                val str = readStream(localInputStream)
                val localJSONObject = JSONObject(str)
                parseConfig(localJSONObject)
            }
        } catch (localException2: Exception) {
        } finally {
            if (localInputStream != null) {
                try {
                    localInputStream.close()
                } catch (localIOException4: IOException) {
                }
            }
        }
    }

    @JvmName("onConfigFileChanged")
    fun onConfigFileChanged(fileName: String) {
        if (!TextUtils.isEmpty(fileName) && fileName.contains("gamely_play.json")) {
            loadConfig()
        }
    }

    /**
     * Runs once, on first access to the object, so the first call into any member reads the config
     * on the caller's thread.
     */
    init {
        loadConfig()
    }
}
