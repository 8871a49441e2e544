/*
 * Limits cut-and-save actions with a daily count cap and a minimum wait between saves, both read
 * from remote int config. State lives in one shared-prefs file as a "timestamp,count" string for
 * today's count and a separate long for the last save time. canSave checks the master switch, the
 * cap and the wait, and on success calls recordSave itself, so a caller should not record the same
 * save again.
 */
package app.common.core.feature

import android.content.Context
import android.text.TextUtils
import app.common.core.config.TotalControl
import app.main.base.module.ads.record.DateUtil
import com.filter.camera.common.pref.CommonSharedPrefs
import jalrito.dosf.deassof.RemoteIntConfig

object CutSaveLimiter {
    fun canSave(context: Context): Boolean {
        if (!TotalControl.isEnabled) {
            return false
        }
        val max = RemoteIntConfig.INSTANCE.getInt("mHNgzn8", 2)
        // A remote value of 0 turns saving off completely; the default cap is 2.
        if (max == 0) {
            return false
        }
        if (getSaveCount(context) >= max) {
            // 超出数量
            return false
        }
        val lastTime =
            CommonSharedPrefs.readLong(SP_NAME, context, KEY_LASTTIME, 0)
        val defWaitMinute = RemoteIntConfig.INSTANCE.getInt("zGi2dkz", 10)
        // Minutes become milliseconds, so the default 10 gives 600000 ms; abs makes a stored time
        // in the future also count as too soon.
        val defWait = defWaitMinute * 60 * 1000
        if (Math.abs(System.currentTimeMillis() - lastTime) < defWait) {
            return false
        }
        recordSave(context)
        return true
    }

    fun incrementCount(context: Context) {
        val now = System.currentTimeMillis()
        val countStr = CommonSharedPrefs.readString(SP_NAME, context, KEY_COUNT, null)
        var count = 0
        if (!TextUtils.isEmpty(countStr)) {
            val s = countStr!!.split(",").toTypedArray()
            if (s.size == 2) {
                var t: Long = 0
                try {
                    t = s[0].toLong()
                } catch (ignored: NumberFormatException) {
                }
                // The count carries over only when the stored timestamp is today, so the first
                // save of a new day writes "now,1".
                if (DateUtil.isSameDay(now, t)) {
                    count = s[1].toInt()
                }
            }
        }
        CommonSharedPrefs.writeString(
            SP_NAME,
            context,
            KEY_COUNT,
            now.toString() + "," + (++count)
        )
    }

    fun recordSave(context: Context) {
        val now = System.currentTimeMillis()
        // The count is bumped before the last-time stamp is written, as two separate writes.
        incrementCount(context)
        CommonSharedPrefs.writeLong(SP_NAME, context, KEY_LASTTIME, now)
    }

    fun getSaveCount(context: Context): Int {
        val countStr = CommonSharedPrefs.readString(SP_NAME, context, KEY_COUNT, null)
        if (TextUtils.isEmpty(countStr)) {
            return 0
        } else {
            val split =
                countStr!!.split(",").toTypedArray()
            if (split.size != 2) {
                return 0
            }
            val t: Long = split[0].toLong()
            // Any day other than today reads as 0, so the cap resets daily without an explicit
            // clear.
            if (DateUtil.isSameDay(t, System.currentTimeMillis())) {
                try {
                    return split[1].toInt()
                } catch (ignored: NumberFormatException) {
                }
            }
        }
        return 0
    }

    private const val SP_NAME = "cut_save_sp"
    private const val KEY_COUNT = "cut_save_count"
    private const val KEY_LASTTIME = "cut_save_lasttime"
}
