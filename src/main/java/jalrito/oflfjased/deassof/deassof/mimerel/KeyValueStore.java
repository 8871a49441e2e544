package jalrito.oflfjased.deassof.deassof.mimerel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.core.base.data.util.Closer;

import lib.core.base.text.StringDecoder;

import org.n.account.core.data.DbProvider;

public class KeyValueStore {
   public static final String storageKey = StringDecoder.decode("");

   public static String getStoredValue(Context context, String key) {
      ContentResolver resolver = context.getContentResolver();
      Uri uri = DbProvider.getMapUri(context);
      String selection = StringDecoder.decode("");
      String[] selectionArgs = new String[]{key};
      Cursor cursor = resolver.query(uri, null, selection, selectionArgs, null);
      String value = null;
      if (cursor != null) {
         try {
            if (cursor.moveToFirst()) {
               String valueColumn = StringDecoder.decode("");
               value = cursor.getString(cursor.getColumnIndex(valueColumn));
            }
         } catch (Exception e) {
         } finally {
            Closer.close(cursor);
         }
      }

      return value;
   }

   public static void saveValue(Context context, String value) {
      storeTypedValue(context, storageKey, value);
   }

   // Only values of one of the supported types are stored.
   public static <T> boolean storeTypedValue(Context context, String key, T value) {
      ContentValues values = new ContentValues(2);
      String keyColumn = StringDecoder.decode("");
      values.put(keyColumn, key);
      String typeName = value.getClass().getSimpleName();
      byte typeIndex = -1;
      switch(typeName.hashCode()) {
      case -1808118735:
         if (typeName.equals(StringDecoder.decode(""))) {
            typeIndex = 0;
         }
         break;
      case -672261858:
         if (typeName.equals(StringDecoder.decode(""))) {
            typeIndex = 1;
         }
         break;
      case 67973692:
         if (typeName.equals(StringDecoder.decode(""))) {
            typeIndex = 3;
         }
         break;
      case 1729365000:
         if (typeName.equals(StringDecoder.decode(""))) {
            typeIndex = 2;
         }
         break;
      case 2052876273:
         if (typeName.equals(StringDecoder.decode(""))) {
            typeIndex = 5;
         }
         break;
      case 2374300:
         if (typeName.equals(StringDecoder.decode(""))) {
            typeIndex = 4;
         }
      }

      switch(typeIndex) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
         break;
      default:
         return false;
      }

      String valueColumn = StringDecoder.decode("");
      try {
         values.put(valueColumn, String.valueOf(value));
         Uri uri = DbProvider.getMapUri(context);
         return context.getContentResolver().insert(uri, values) != null;
      } catch (Exception e) {
         return false;
      }
   }

   static {
      StringDecoder.decode("");
      StringDecoder.decode("");
   }

   public static class DbSchema {
      public static void createTables(SQLiteDatabase database) {
         String sql = StringDecoder.decode("");
         database.execSQL(sql);
      }

      static {
         StringDecoder.decode("");
         StringDecoder.decode("");
         StringDecoder.decode("");
         StringDecoder.decode("");
      }
   }
}
