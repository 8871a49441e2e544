package app.base.contacts.picker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import app.base.contacts.picker.index.CharIndexHelper;
import app.core.share.ShareIds;
import app.core.share.activity.ShareActivities;
import org.n.share.sms.ui.FBShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactUtilsTest {

    /** The phone book: its column names are the app's hidden strings, blank here, so each row is one value. */
    public static class PhoneBook extends ContentProvider {
        static final List<String> NAMES = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE phone (name TEXT)");
            for (String name : NAMES) db.execSQL("INSERT INTO phone VALUES (?)", new Object[]{name});
            return db.rawQuery("SELECT name AS \"" + projection[0] + "\" FROM phone", null);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void tearDown() {
        CharIndexHelper.release();
    }

    @Test
    public void theSmsScreenListsThePhoneBookUnderIndexLettersAndTextsThePickedContact() {
        PhoneBook.NAMES.clear();
        // a direct repeat of the row before is skipped; Han names index under their pinyin's letter
        PhoneBook.NAMES.addAll(Arrays.asList("bob", "Alice", "Alice", "andy", "张三", "zoe"));
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareActivities.getShareActivityClass())
                .putExtra(Intent.EXTRA_TEXT, "Look at this");
        Activity screen = Robolectric.buildActivity(FBShareActivity.class, open).setup().get();

        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(ShareIds.tv_pinyin);
            rows.add((row != null ? row : (TextView) list.getChildAt(i).findViewById(ShareIds.tv_sms_name)).getText().toString());
        }
        assertEquals(Arrays.asList("A", "Alice", "andy", "B", "bob", "Z", "张三", "zoe"), rows);

        list.getChildAt(4).performClick();
        root.getChildAt(0).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("bob", sms.getDataString());
        assertEquals("Look at this", sms.getStringExtra(""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theIndexFallsBackToPinyinAndLettersWhereTheLocaleHasNoBucket() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals('Z', (char) CharIndexHelper.getIndex(context, "张"));
        assertEquals('L', (char) CharIndexHelper.indexDefault(context, "李"));
        assertEquals('M', (char) CharIndexHelper.getIndex(context, "  mia"));
        assertEquals('#', (char) CharIndexHelper.indexDefault(context, "9lives"));
    }
}
