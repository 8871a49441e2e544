package jalrito.jalrito.ads.res;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import sdk.mediation.ads.core.AdListener;
import sdk.mediation.ads.core.log.AdLogger;
import text.codec.core.util.StringDecoder;

// Reports a dismissal once the rendered ad view is taken out of its container.
public final class EventLogger$HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final EventLogger owner;

    public EventLogger$HierarchyListener(ViewGroup viewGroup, View renderByImageMode, EventLogger owner) {
        this.group = viewGroup;
        this.view = renderByImageMode;
        this.owner = owner;
    }

    @Override
    public void onChildViewAdded(View parent,
                                 View child) {
    }

    @Override
    public void onChildViewRemoved(View parent,
                                   View child) {
        if (Intrinsics.areEqual(parent,
                this.group) && Intrinsics.areEqual(child,
                this.view)) {
            AdLogger.logger.log(
                    owner.getLogTag(),
                    EventLogger.describeOf(owner) + StringDecoder.decode("") + owner.getEcpm() + StringDecoder.decode("") + owner.getAdFormat());
            AdListener listener = owner.getListener();
            if (listener != null) {
                listener.onAdDismissed();
            }
        }
    }

    public final ViewGroup group;
    public final View view;

}
