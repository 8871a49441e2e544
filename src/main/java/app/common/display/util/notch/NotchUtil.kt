/*
 * Detects a display notch by checking the device manufacturer, then asking that vendor's own
 * system property, class or feature flag, mostly through reflection. hasNotch runs the four vendor
 * checks and stops at the first true. Each vendor check returns false at once on other
 * manufacturers, so at most one does real work. Reflection errors are swallowed and read as no
 * notch.
 */
package app.common.display.util.notch

import android.content.Context
import android.os.Build

object NotchUtil {

    /**
     * 国内的华为手机、小米手机、OPPO手机、VIVO手机都有不同的刘海屏方案，但其实都是利用系统方法去判断是否有刘海屏的
     */


    /**
     * 判断是否有刘海屏
     */
    @JvmStatic
    fun hasNotch(cxt: Context): Boolean {
        // The KITKAT gate comes first, so on older devices the short-circuit skips every vendor
        // check.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                && (hasOppoNotch(cxt) || hasVivoNotch(cxt) || hasHuaweiNotch(cxt) || hasXiaomiNotch())
    }


    /**
     * 判断小米手机是否有刘海屏
     */
    fun hasXiaomiNotch(): Boolean {
        if (!"xiaomi".equals(Build.MANUFACTURER, true)) {
            return false
        }
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            // The property is read with a default of 0, so a missing key gives false; only exactly
            // 1 counts.
            return get.invoke(c, "ro.miui.notch", 0) as Int == 1
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 判断华为手机是否有刘海屏
     */
    fun hasHuaweiNotch(context: Context): Boolean {
        if (!"huawei".equals(Build.MANUFACTURER, true)) {
            return false
        }
        try {
            val cl = context.classLoader
            val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            // Called as a static method with no arguments; a missing class or method throws and
            // ends in false.
            return get.invoke(HwNotchSizeUtil) as Boolean

        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 判断 OPPO 手机是否有刘海屏
     */
    @JvmStatic
    fun hasOppoNotch(context: Context): Boolean {
        if (!"oppo".equals(Build.MANUFACTURER, true)) {
            return false
        }
        // Reads a package-manager feature flag instead of using reflection, so no try block
        // surrounds it.
        return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }


    /**
     * 判断 vivo 手机是否有刘海屏
     */
    @JvmStatic
    fun hasVivoNotch(context: Context): Boolean {
        if (!"vivo".equals(Build.MANUFACTURER, true)) {
            return false
        }
        try {
            val cl = context.classLoader
            val ftFeature = cl.loadClass("android.util.FtFeature")
            val get = ftFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            return get.invoke(ftFeature, 0x00000020) as Boolean

        } catch (e: Exception) {
        }
        return false
    }

}
