package app.main.core.ui.edit.watermark.list

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem
import com.filter.camera.lite.cutout.ui.watermark.Watermark
import com.solvidor.xprojects.R
import app.editor.photo.edit.canvas.LayerEditor

import app.camera.base.watermark.data.model.entity.WatermarkItem as ListWatermarkItem
import app.studio.core.feature.edit.host.EditHost
import app.studio.core.feature.material.watermark.data.WatermarkItem

import jalrito.wslo.deassof.Api

/**
 * Watermark text settings and the watermark panel of the photo editor: the font index and the
 * name the user typed for each watermark key (kept in preferences), the item being edited and
 * the panel's close handler.
 */
class FontNameHelper {
    /** Premium users get watermarks without the logo; unpaid by default. */
    val premium: Boolean = false

    private var stickerView: LayerEditor? = null
    private var activity: Activity? = null
    private var host: EditHost? = null
    private var params: Any? = null
    private var currentItem: WatermarkItem? = null
    private var committedItem: WatermarkItem? = null
    private var closeHandler: (() -> Unit)? = null
    private var pendingEdit: String? = null

    fun init(stickerView: LayerEditor?, activity: Activity?, host: EditHost?, params: Any?) {
        this.stickerView = stickerView
        this.activity = activity
        this.host = host
        this.params = params
    }

    /** Ready once the panel is bound to an editor page. */
    fun isReady(): Boolean = activity != null

    fun selectItem(item: WatermarkItem?) {
        currentItem = item
    }

    fun setCurrentItem(item: WatermarkItem?) {
        currentItem = item
    }

    fun setCloseHandler(handler: (() -> Unit)?) {
        closeHandler = handler
    }

    /** Keeps the item being edited as the page's watermark. */
    fun commit() {
        committedItem = currentItem
        pendingEdit = null
    }

    fun editText() {
        pendingEdit = TEXT
    }

    fun editCustomImage(imagePath: String?) {
        pendingEdit = imagePath
    }

    /** Re-applies the committed watermark after an unlock or a settings change. */
    fun refresh() {
        currentItem = committedItem ?: currentItem
    }

    fun reload() {
        refresh()
    }

    /** Font preview flow of the cutout editor: a previewed font is applied, committed or reset. */
    object Holder {
        private var preview: PreviewItem? = null
        private var applied: PreviewItem? = null
        private var committed: PreviewItem? = null
        private var owner: Activity? = null

        @JvmStatic
        fun setPreview(item: PreviewItem?) {
            preview = item
        }

        @JvmStatic
        fun applyFont() {
            if (preview != null) applied = preview
        }

        @JvmStatic
        fun resetFont() {
            preview = committed
            applied = committed
        }

        @JvmStatic
        fun commit() {
            committed = applied
        }

        @JvmStatic
        fun close() {
            preview = null
            INSTANCE.closeHandler?.invoke()
        }

        @JvmStatic
        fun unregister(activity: Activity?) {
            if (owner == null || owner === activity) {
                owner = null
                preview = null
                applied = null
            }
        }
    }

    companion object {
        private const val TEXT = "text"
        private const val DEFAULT_NAME = "Your name"

        @JvmField
        val INSTANCE = FontNameHelper()

        private val prefs: SharedPreferences
            get() = Api.getContext().getSharedPreferences("watermark_font", Context.MODE_PRIVATE)

        fun getInstance(): FontNameHelper? = INSTANCE

        fun isPremium(): Boolean = INSTANCE.premium

        fun getDefaultName(): String = DEFAULT_NAME

        /** Index into the font list (R.array.e) chosen for the watermark key; 0 is the first font. */
        fun getFontId(key: String?): Int = prefs.getInt("font_$key", 0)

        /** The name the user typed for the watermark key, "" when none. */
        fun getName(key: String?): String = prefs.getString("name_$key", "") ?: ""

        fun getDisplayName(key: String?): String = getName(key)

        fun resolveName(key: String?): String = getName(key)

        /** Font file of the key's font, "" when the font list has no such entry. */
        fun resolveFileName(key: String?): String {
            val fonts = Api.getContext().resources.getStringArray(R.array.e)
            return fonts.getOrNull(getFontId(key)) ?: ""
        }

        /** Watermark items carry no VIP mark, so none is locked; premium only removes the logo. */
        fun isLocked(item: ListWatermarkItem?): Boolean = false

        fun isLocked(watermark: Watermark?): Boolean = false

        /** Watermark items by category; no watermark catalogue ships with this build. */
        fun loadItemsByCategory(): Map<String, List<ListWatermarkItem>> = LinkedHashMap()

        fun loadGroupedWatermarks(): Map<String, MutableList<Watermark>> = LinkedHashMap()
    }
}
