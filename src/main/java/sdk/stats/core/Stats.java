package sdk.stats.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import sdk.stats.core.tracker.impl.event.Tracker;

/** Entry of the stats module: hands out the named trackers that modules send their events through. */
public final class Stats {

    private Stats() {
    }

    public static Tracker tracker(String name) {
        return new Tracker(name, false);
    }

    public static Tracker.Builder trackerBuilder(String name) {
        return new Tracker.Builder(name);
    }

    /**
     * The app's status parameters for the stats module's events: a provider whose call() answers
     * with the bundle that fillBundle fills.
     */
    public abstract static class BundleProvider extends ContentProvider {
        public abstract void fillBundle(Bundle bundle);

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle bundle = new Bundle();
            fillBundle(bundle);
            return bundle;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
