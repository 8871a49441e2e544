package app.storage.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preferences service: values written through it are read back, and listeners, direct or through their binder,
 * hear their key's changes. */
@RunWith(RobolectricTestRunner.class)
public class PrefsServiceTest {

    @Test
    public void servesPreferenceFilesAndTellsListenersOfTheirKey() throws Exception {
        PrefsServiceImpl impl = new PrefsServiceImpl(RuntimeEnvironment.getApplication());
        IPrefsService prefs = IPrefsService.Stub.asInterface(impl);
        assertSame(impl, prefs);

        prefs.putString("app", "city", "Oslo");
        prefs.putInt("app", "runs", 3);
        prefs.putStringSet("app", "tags", List.of("a"));
        assertEquals("Oslo", prefs.getString("app", "city", null));
        assertEquals(3, prefs.getInt("app", "runs", 0));
        assertEquals(List.of("a"), prefs.getStringSet("app", "tags"));
        assertNull(prefs.getStringSet("app", "none"));

        // getAll hands the whole file over as a marshalled Bundle in one cell.
        CursorWindow window = prefs.getAll("app");
        byte[] blob = window.getBlob(0, 0);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(blob, 0, blob.length);
        parcel.setDataPosition(0);
        Bundle all = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        assertEquals("Oslo", all.getString("city"));
        assertEquals(3, all.getInt("runs"));
        assertNull(prefs.getAll("empty"));

        List<String> heard = new ArrayList<>();
        IPrefsCallback listener = new IPrefsCallback.Stub() {
            @Override
            public void onPrefChanged(String prefFile, String key) {
                heard.add(prefFile + "/" + key);
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        prefs.registerListener("app", "city", listener);
        prefs.putString("app", "city", "Rome");
        prefs.putInt("app", "runs", 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("app/city"), heard);

        prefs.unregisterListener("app", "city", listener);
        prefs.putString("app", "city", "Lima");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("app/city"), heard);
        assertEquals("Lima", prefs.getString("app", "city", null));

        // A listener handed over as a binder is itself in its own process, and is called through it from another's.
        assertSame(listener, IPrefsCallback.Stub.asInterface(listener.asBinder()));
        prefs.registerFileListener("app", new IPrefsCallback.Stub.Proxy(listener.asBinder()));
        prefs.putInt("app", "runs", 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("app/city", "app/runs"), heard);
    }
}
