package app.main.base.common

import android.os.Bundle
import android.util.Log

/**
 * Event reporting used across the app: each call is one event, its name first, then its fields
 * in the order the caller gives them. Java callers of the generated default-argument forms pass
 * a mask and a marker last; those two are not fields and are dropped.
 */
object BannerAdapter2 {
    private const val TAG = "Stats"

    private fun send(name: Any?, fields: Array<out Any?>) {
        val values = if (fields.size >= 2 && fields[fields.size - 2] is Int && fields[fields.size - 1] == null) {
            fields.copyOfRange(0, fields.size - 2)
        } else {
            fields
        }
        val bundle = Bundle()
        values.forEachIndexed { i, v -> if (v != null) bundle.putString("p$i", v.toString()) }
        Log.i(TAG, "$name $bundle")
    }

    private fun event(args: Array<out Any?>) = send(args.firstOrNull(), args.copyOfRange(minOf(1, args.size), args.size))

    @JvmStatic fun reportClick(vararg args: Any?) = event(args)
    @JvmStatic fun logEvent(vararg args: Any?) = event(args)
    @JvmStatic fun `logEvent$default`(vararg args: Any?) = event(args)
    @JvmStatic fun report(vararg args: Any?) = event(args)
    @JvmStatic fun `report$default`(vararg args: Any?) = event(args)
    @JvmStatic fun reportEvent(vararg args: Any?) = event(args)
    @JvmStatic fun reportExpose(vararg args: Any?) = event(args)
    @JvmStatic fun reportPageShow(vararg args: Any?) = event(args)
    @JvmStatic fun sendDurationEvent(vararg args: Any?) = event(args)
    @JvmStatic fun sendSimpleEvent(vararg args: Any?) = event(args)
    @JvmStatic fun sendTrackedEvent(vararg args: Any?) = event(args)
    @JvmStatic fun `track$default`(vararg args: Any?) = event(args)
    @JvmStatic fun `trackAction$default`(vararg args: Any?) = event(args)
    @JvmStatic fun `trackEvent$default`(vararg args: Any?) = event(args)

    @JvmStatic
    fun reportEvent(event: Any?, iconName: Any?, entryArea: Any?, entryAreaDetail: Any?, sourcePage: Any?, extraValue: Any?) =
        send(event, arrayOf(iconName, entryArea, entryAreaDetail, sourcePage, extraValue))

    @JvmStatic
    fun reportPreviewEvent(pageName: Any?, sessionId: Any?, referenceId: Any? = null, eventName: Any?, cropKey: Any?, subtype: Any?) =
        send(pageName, arrayOf(sessionId, referenceId, eventName, cropKey, subtype))

    @JvmStatic
    fun reportRequestEvent(eventName: Any?, pageName: Any? = null, subtype: Any? = null, result: Any? = null) =
        send(eventName, arrayOf(pageName, subtype, result))

    @JvmStatic
    fun reportSaveEvent(pageName: Any?, eventName: Any?, reason: Any? = null, subtype: Any?, faceId: Any?) =
        send(pageName, arrayOf(eventName, reason, subtype, faceId))

    @JvmStatic
    fun trackEvent(pageName: Any?, functionName: Any?) = send(pageName, arrayOf(functionName))

    @JvmStatic
    fun trackEvent(operator: Any?, deviceName: Any?, ext: Any?, roomName: Any?) =
        send(operator, arrayOf(deviceName, ext, roomName))

    /** Reports that a prompt was turned off. */
    @JvmStatic
    fun markDismissed(key: String?) = send("dismiss", arrayOf(key))

    /** Host-provided adapter slot (stored by ConfigHolder). */
    interface Adapter

    /** Host-provided handler slot (stored by the sticker SDK configs). */
    interface SdkHandler

    object StatusBundleProvider {
        var permissionShown: Boolean = false
    }

    object CameraTracker {
        @JvmStatic
        fun logEvent(id: Int, bundle: Bundle?) = send(id, arrayOf(bundle))
    }

    object Tracker {
        @JvmStatic fun logEvent(vararg args: Any?) = event(args)
    }

    object EventReporter {
        @JvmStatic fun trackAdEvent(vararg args: Any?) = event(args)
        @JvmStatic fun trackEvent(vararg args: Any?) = event(args)
        @JvmStatic fun trackFillCode(vararg args: Any?) = event(args)
        @JvmStatic fun trackRequest(vararg args: Any?) = event(args)
        @JvmStatic fun report(vararg args: Any?) = event(args)
        @JvmStatic fun `reportEvent$default`(vararg args: Any?) = event(args)
        @JvmStatic fun `reportPageView$default`(vararg args: Any?) = event(args)
    }

    object EventLogger {
        @JvmStatic fun logEvent(vararg args: Any?) = event(args)

        @JvmStatic
        fun logEvent(page: Any?, action: Any?, rating_dis: Any?, goto_rating_market: Any? = null) =
            send(page, arrayOf(action, rating_dis, goto_rating_market))

        @JvmStatic
        fun logPageShow(page: Any?) = send(page, arrayOf())
    }

    object Analytics {
        @JvmStatic fun `logOperation$default`(vararg args: Any?) = event(args)
    }

    object AdEventLogger {
        @JvmStatic fun logEvent(vararg args: Any?) = event(args)
    }

    object BannerEventLogger {
        @JvmStatic fun sendShowEvent(vararg args: Any?) = event(args)
        @JvmStatic fun sendSignupEvent(vararg args: Any?) = event(args)
    }

    object EventTracker {
        @JvmStatic fun track(vararg args: Any?) = event(args)
        @JvmStatic fun logEvent(event: Any?, target: Any?) = send(event, arrayOf(target))

        @JvmStatic
        fun logEvent(event: Any?, from: Any?, wallpaper_action: Any?) = send(event, arrayOf(from, wallpaper_action))

        @JvmStatic fun logEventWithOrigin(event: Any?, origin: Any?) = send(event, arrayOf(origin))
        @JvmStatic fun sendEventWithDefaults(vararg args: Any?) = event(args)
        @JvmStatic fun trackAction(vararg args: Any?) = event(args)
        @JvmStatic fun trackClick(vararg args: Any?) = event(args)
        @JvmStatic fun trackEvent(vararg args: Any?) = event(args)

        /** A panel tab's event (the spiral list's item taps): its tab, the tab it came from, the item. */
        @JvmStatic
        fun trackEvent(event: Any?, tabName: Any?, originTab: Any?, tabList: Any?) =
            send(event, arrayOf(tabName, originTab, tabList))

        @JvmStatic fun trackPage(vararg args: Any?) = event(args)
    }

    object GuideTracker {
        @JvmStatic fun trackEvent(pageName: Any?, buttonName: Any?) = send(pageName, arrayOf(buttonName))
        @JvmStatic fun trackPageView(page: Any?) = send(page, arrayOf())
    }

    /** Editor function events: which function, its category, the action and its target. */
    object StatEvents {
        @JvmStatic
        fun logEvent(event: Any?, category: Any? = null, action: Any? = null, target: Any? = null) =
            send(event, arrayOf(category, action, target))
    }

    object ParamEventSender {
        @JvmStatic fun send(vararg args: Any?) = event(args)
        @JvmStatic fun sendFullEvent(vararg args: Any?) = event(args)
        @JvmStatic fun sendIndexedEvent(vararg args: Any?) = event(args)
        @JvmStatic fun sendIndexedEventWithExtra(vararg args: Any?) = event(args)
    }

    object StatsLogger {
        @JvmStatic fun logAction(vararg args: Any?) = event(args)
        @JvmStatic fun logEvent(vararg args: Any?) = event(args)
        @JvmStatic fun logShow(vararg args: Any?) = event(args)
        @JvmStatic fun logClick(vararg args: Any?) = event(args)
    }
}
