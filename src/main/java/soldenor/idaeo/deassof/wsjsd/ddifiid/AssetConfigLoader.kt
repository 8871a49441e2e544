package soldenor.idaeo.deassof.wsjsd.ddifiid

import com.bramerel.edit.free.view.marquee.MarqueeView
import jalrito.dosf.deassof.RemoteConfig
import org.json.JSONObject

/**
 * Banner texts (mine page) and marquee items read from asset_config.json: the remote copy when
 * one was downloaded, else the asset. Read once and kept until clearCache().
 */
class AssetConfigLoader {
    private var config: JSONObject? = null

    @Synchronized
    fun load(): JSONObject {
        config?.let { return it }
        val json = try {
            RemoteConfig.openStream(FILE_NAME)?.bufferedReader()?.use { JSONObject(it.readText()) }
        } catch (e: Exception) {
            null
        } ?: JSONObject()
        config = json
        return json
    }

    fun preload() {
        load()
    }

    @Synchronized
    fun clearCache() {
        config = null
    }

    fun getTexts(): List<String> {
        val array = load().optJSONArray("texts") ?: return emptyList()
        return (0 until array.length()).map { array.optString(it) }.filter { it.isNotEmpty() }
    }

    fun getItems(): List<MarqueeView.MarqueeItem> {
        val array = load().optJSONArray("items") ?: return emptyList()
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
            .map { MarqueeView.MarqueeItem(it.optString("title"), it.optString("subtitle")) }
    }

    companion object {
        private const val FILE_NAME = "asset_config.json"
        private val instance = AssetConfigLoader()

        fun getInstance(): AssetConfigLoader = instance
    }
}
