// Stands in for the renamed greenrobot EventBus class (jalrito.welmelia.deassof = org.greenrobot.eventbus):
// idesdo() = EventBus.getDefault(), welmelia(event) = post(event). It hands on to the real EventBus.
package jalrito.welmelia.deassof;

import org.greenrobot.eventbus.EventBus;

public final class idesdo {
    private static final idesdo DEFAULT = new idesdo(EventBus.getDefault());

    private final EventBus bus;

    private idesdo(EventBus bus) {
        this.bus = bus;
    }

    /** The default bus (EventBus.getDefault()). */
    public static idesdo idesdo() {
        return DEFAULT;
    }

    /** Posts the event to the subscribers registered on the default bus. */
    public void welmelia(Object event) {
        bus.post(event);
    }
}
