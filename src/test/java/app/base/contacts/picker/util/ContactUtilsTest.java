package app.base.contacts.picker.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.RuntimeEnvironment;

import app.base.contacts.picker.index.CharIndexHelper;
import app.base.contacts.picker.model.Contact;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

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

    private static List<String> names(List<Contact> contacts) {
        List<String> names = new ArrayList<>();
        for (Contact contact : contacts) names.add(contact.itemType + contact.name);
        return names;
    }

    @Test
    public void thePhoneBookIsGroupedUnderIndexLettersWithHeadersInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        PhoneBook.NAMES.clear();
        // a direct repeat of the row before is skipped; Han names index under their pinyin's letter
        PhoneBook.NAMES.addAll(Arrays.asList("bob", "Alice", "Alice", "andy", "张三", "zoe"));
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);

        Map<String, List<Contact>> groups = ContactUtils.loadContacts(context);
        List<String> keys = ContactUtils.sortedKeys(groups);

        assertEquals(Arrays.asList("A", "B", "Z"), keys);
        assertEquals(Arrays.asList("1A", "0Alice", "0andy", "1B", "0bob", "1Z", "0张三", "0zoe"),
                names(ContactUtils.collectContacts(keys, groups)));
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
