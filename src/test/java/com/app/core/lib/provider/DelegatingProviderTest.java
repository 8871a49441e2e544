package com.app.core.lib.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelegatingProviderTest {

    static class Inner extends ContentProvider {
        int attachCount;
        String lastType;

        @Override
        public void attachInfo(android.content.Context context, ProviderInfo info) {
            attachCount++;
            super.attachInfo(context, info);
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"v"});
            c.addRow(new Object[]{uri.getLastPathSegment()});
            return c;
        }

        @Override public String getType(Uri uri) { return lastType = "t/" + uri.getLastPathSegment(); }
        @Override public Uri insert(Uri uri, ContentValues values) { return uri; }
        @Override public int delete(Uri uri, String s, String[] a) { return 7; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 3; }
    }

    static class Outer extends DelegatingProvider {
        Outer(Inner inner) { super(inner); }
    }

    private static ProviderInfo info() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "test.delegating";
        return info;
    }

    @Test
    public void forwardsCallsAndAttachesInnerOnceOnFirstUse() {
        Inner inner = new Inner();
        Outer outer = new Outer(inner);
        outer.attachInfo(RuntimeEnvironment.getApplication(), info());
        assertFalse(outer.initialized);
        assertEquals(0, inner.attachCount);

        Uri uri = Uri.parse("content://test.delegating/item");
        Cursor c = outer.query(uri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("item", c.getString(0));
        assertEquals("t/item", outer.getType(uri));
        assertEquals(7, outer.delete(uri, null, null));
        assertEquals(3, outer.update(uri, new ContentValues(), null, null));

        assertTrue(outer.initialized);
        assertEquals(1, inner.attachCount);
    }

    @Test(expected = NullPointerException.class)
    public void callBeforeAttachInfoFails() {
        Inner inner = new Inner();
        Outer outer = new Outer(inner);
        try {
            outer.getType(Uri.parse("content://x/y"));
        } finally {
            assertFalse(outer.initialized);
            assertNull(inner.lastType);
        }
    }
}
