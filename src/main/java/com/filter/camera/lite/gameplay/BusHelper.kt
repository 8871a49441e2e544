package com.filter.camera.lite.gameplay

import org.greenrobot.eventbus.EventBus

/** The app's event bus (EventBus's default bus): subscribers register with it, events carry a code and data. */
object BusHelper {
    class Event<T>(@JvmField val code: Int, @JvmField val data: T)

    /** Marks a subscriber that is told about the storage permission's result through the bus. */
    interface PermissionCallback

    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) = EventBus.getDefault().unregister(subscriber)

    @JvmStatic
    fun post(event: Event<*>) = EventBus.getDefault().post(event)
}
