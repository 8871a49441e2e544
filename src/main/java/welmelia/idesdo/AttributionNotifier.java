/*
 * Holds one shared Observable that passes each published attribution to every subscribed observer.
 * publish calls setChanged first, because Observable sends nothing unless a change is marked.
 * AttributionObserver casts the untyped callback arguments to their real types and hands them to a
 * typed update.
 */
package welmelia.idesdo;

import java.util.Observable;
import java.util.Observer;

public final class AttributionNotifier extends Observable {
    public static final AttributionNotifier INSTANCE = new AttributionNotifier();

    public final void publish(AttributionManager.Attribution attribution) {
        setChanged();
        notifyObservers(attribution);
    }

    public final void subscribe(AttributionObserver observer) {
        addObserver(observer);
    }

    public abstract static class AttributionObserver implements Observer {
        @Override
        public final void update(Observable observable, Object arg) {
            update((AttributionNotifier) observable, (AttributionManager.Attribution) arg);
        }

        public abstract void update(AttributionNotifier attributionNotifier, AttributionManager.Attribution attribution);
    }
}
