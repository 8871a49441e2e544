/*
 * Holds one named record with a version, module id, timestamps and a payload of comma-separated
 * integers, and turns it into ContentValues for a database row. A record can be built from
 * explicit values, from a name alone, from a RawEvent (always named MODULE_NAME) or from an
 * EventInfo whose items are joined with commas. toIntArray parses the payload back into numbers.
 * The name is stored through encodeJunk, which decodeJunk reverses.
 */
package database

import android.content.ContentValues
import android.text.TextUtils

class EventRecord {

    val name: String
    var data: String
    var version: Int
    var lastSentTime: Long
    var moduleId: Int = 0
    var createdTime: Long = 0L

    /**
     * createdTime keeps its default of 0 here, because this constructor does not receive it.
     */
    constructor(name: String, version: Int, data: String, lastSentTime: Long, moduleId: Int) {
        this.name = name
        this.version = version
        this.data = data
        this.lastSentTime = lastSentTime
        this.moduleId = moduleId
    }

    constructor(name: String) {
        this.name = name
        this.data = ""
        this.version = 0
        this.moduleId = 0
        this.createdTime = 0L
        this.lastSentTime = 0L
    }

    constructor(event: RawEvent) {
        this.name = MODULE_NAME
        this.data = event.getData()
        this.version = 0
        this.moduleId = 0
        this.createdTime = 0L
        this.lastSentTime = 0L
    }

    constructor(eventInfo: EventInfo) {
        this.name = eventInfo.getName()
        this.version = eventInfo.getVersion()
        this.moduleId = eventInfo.getModuleId()
        this.createdTime = eventInfo.getCreatedTime()
        this.lastSentTime = 0L

        // Items are joined in index order, so items 3 and 7 give "3,7". A count of 0 leaves data
        // empty, and toIntArray then returns null.
        val count = eventInfo.getCount()
        val sb = StringBuilder()
        for (i in 0 until count) {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append(eventInfo.getItem(i))
        }
        this.data = sb.toString()
    }

    override fun toString(): String {
        return super.toString()
    }

    /**
     * Returns null for empty data. dropLastWhile drops trailing empty pieces, so "1,2," gives [1,
     * 2]. An empty piece in the middle, as in "1,,2", or any non-integer piece makes parseInt
     * throw NumberFormatException.
     */
    fun toIntArray(): IntArray? {
        if (TextUtils.isEmpty(this.data)) {
            return null
        }
        val arr = this.data.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val res = IntArray(arr.size)
        for (i in arr.indices) {
            res[i] = Integer.parseInt(arr[i])
        }
        return res
    }

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        // Only the name column is encoded, so code that reads it back must pass it through
        // decodeJunk.
        values.put("m_n", encodeJunk(this.name))
        values.put("c3", this.version)
        values.put("d", this.data)
        values.put("l_s_t", this.lastSentTime)
        values.put("m_i", this.moduleId)
        return values
    }

    companion object {
        fun moduleName(): String {
            return MODULE_NAME
        }

        fun encodeJunk(data: String): String {
            return android.util.Base64.encodeToString(
                xorJunk(data.toByteArray(Charsets.UTF_8)),
                android.util.Base64.DEFAULT
            )
        }

        /**
         * Base64.decode throws IllegalArgumentException when the input is not valid Base64.
         */
        fun decodeJunk(data: String): String {
            return String(
                xorJunk(
                    android.util.Base64.decode(data, android.util.Base64.DEFAULT)
                ),
                Charsets.UTF_8
            )
        }

        /**
         * Changes the given array in place and returns that same array. XOR is its own inverse, so
         * applying it twice restores the original bytes. That is why encodeJunk and decodeJunk can
         * share it.
         */
        fun xorJunk(bytes: ByteArray): ByteArray {
            for (i in bytes.indices) {
                bytes[i] = ((bytes[i].toInt() xor 35).toByte())
            }
            return bytes
        }

        const val MODULE_NAME = "module_m_b_a"
    }
}
