package sdk.stats.core.event.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.core.common.provider.ProviderRegistry;
import sdk.stats.core.event.model.types.SimpleEvent;
import sdk.stats.core.event.model.types.TrackedEvent;

/** The stats events reach the stats listener (set as the stats SDK's host sets it) with their extras. */
@RunWith(RobolectricTestRunner.class)
public class StatsEventTest {
    private final List<String> events = new ArrayList<>();

    private void listen() throws Exception {
        Field field = ProviderRegistry.class.getDeclaredField("eventListener");
        field.setAccessible(true);
        field.set(null, (ProviderRegistry.EventListener) (id, result, extra) ->
                events.add(id + " " + result + " " + extra.getString("flag") + " " + extra.getInt("priority") + " " + extra.containsKey("")));
    }

    @After
    public void unlisten() throws Exception {
        Field field = ProviderRegistry.class.getDeclaredField("eventListener");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** An event's copy of the caller's extras is sent; a tracked event carries the time marked for it, and high priority. */
    @Test
    public void eventsGoToTheListenerWithTheirExtras() throws Exception {
        listen();
        Bundle extras = new Bundle();
        extras.putString("flag", "on");
        SimpleEvent.create("save", false, true).withExtras(5, extras);
        assertFalse(extras.containsKey("time"));

        TrackedEvent tracked = SimpleEvent.createSimple("open").toTrackedEvent().useHighPriority();
        tracked.setTimestamp("start").send(6, extras);
        tracked.markTimestamp("start").setTimestamp("start").send(7, extras);
        assertEquals(List.of("save 5 on 0 false", "open 6 on 1 false", "open 7 on 1 true"), events);
        assertTrue(tracked.timestamp > 0);
    }
}
