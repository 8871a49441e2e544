package jalrito.oflfjased.deassof.deassof.mimerel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.common.base.io.EncodedStrings;
import app.common.base.io.FileHelper;
import app.core.base.data.util.Closer;

import lib.core.base.text.StringDecoder;

import java.io.File;

public class EntryTable {
   public static final String tableName = StringDecoder.decode("");
   public static final String rowCountColumn;
   public static final String nameColumn;
   public static final String pathColumn;
   public static final String titleColumn;
   public static final String urlColumn;
   public static final String hashColumn;
   public static final String sizeColumn;
   public static final String tagColumn;
   public static final String flagsColumn;
   public static final String mimeColumn;
   public static final String extraColumn;
   public static final String noteColumn;
   public static final String timeColumn;
   public static final String categoryColumn;

   public static void createSchema(SQLiteDatabase db) {
      String createSql = StringDecoder.decode("");
      db.execSQL(createSql);
   }

   public static void dropTable(SQLiteDatabase db) {
      if (db != null && !(db == null | !db.isOpen())) {
         String dropSql = StringDecoder.decode("");
         db.execSQL(dropSql);
      }
   }

   // Copies the rows of the legacy database into the new one, then deletes the legacy database files.
   public static void migrateLegacyDb(Context context, SQLiteDatabase newDb) {
      if (context == null || newDb == null || newDb == null | !newDb.isOpen()) {
         return;
      }

      String legacyDbName = EncodedStrings.decode(new byte[]{});
      if (TextUtils.equals(StringDecoder.decode(""), legacyDbName)) {
         return;
      }

      String oldDbPath = null;

      try {
         File oldDbFile = context.getDatabasePath(legacyDbName);
         if (oldDbFile == null || !oldDbFile.exists()) {
            return;
         }
         oldDbPath = oldDbFile.getAbsolutePath();
      } catch (Exception e) {
         return;
      }

      if (TextUtils.isEmpty(oldDbPath)) {
         return;
      }

      Cursor oldCursor = null;

      try {
         SQLiteDatabase oldDb = SQLiteDatabase.openDatabase(oldDbPath, null, 1, null);
         oldCursor = oldDb.query(tableName, null, null, null, null, null, null);
         if (oldCursor != null && oldCursor.moveToFirst()) {
            do {
               ContentValues values = new ContentValues();
               values.put(nameColumn, oldCursor.getString(oldCursor.getColumnIndex(nameColumn)));
               values.put(pathColumn, oldCursor.getString(oldCursor.getColumnIndex(pathColumn)));
               values.put(rowCountColumn, oldCursor.getInt(oldCursor.getColumnIndex(rowCountColumn)));
               values.put(titleColumn, oldCursor.getString(oldCursor.getColumnIndex(titleColumn)));
               values.put(urlColumn, oldCursor.getString(oldCursor.getColumnIndex(urlColumn)));
               values.put(hashColumn, oldCursor.getString(oldCursor.getColumnIndex(hashColumn)));
               values.put(mimeColumn, oldCursor.getString(oldCursor.getColumnIndex(mimeColumn)));
               values.put(sizeColumn, oldCursor.getInt(oldCursor.getColumnIndex(sizeColumn)));
               values.put(flagsColumn, oldCursor.getInt(oldCursor.getColumnIndex(flagsColumn)));
               values.put(tagColumn, oldCursor.getString(oldCursor.getColumnIndex(tagColumn)));
               values.put(noteColumn, oldCursor.getString(oldCursor.getColumnIndex(noteColumn)));
               values.put(timeColumn, oldCursor.getLong(oldCursor.getColumnIndex(timeColumn)));
               values.put(categoryColumn, oldCursor.getString(oldCursor.getColumnIndex(categoryColumn)));
               values.put(extraColumn, oldCursor.getString(oldCursor.getColumnIndex(extraColumn)));
               newDb.insertWithOnConflict(tableName, null, values, 5);
            } while(oldCursor.moveToNext());
         }

         if (oldDb != null && oldDb.isOpen()) {
            oldDb.close();
         }

         for (String dbName : context.databaseList()) {
            if (dbName.startsWith(legacyDbName)) {
               File legacyFile = context.getDatabasePath(dbName);
               FileHelper.deleteEntry(legacyFile);
            }
         }
      } catch (Exception e) {
      } finally {
         Closer.close(oldCursor);
      }

   }

   static {
      StringDecoder.decode("");
      rowCountColumn = StringDecoder.decode("");
      nameColumn = StringDecoder.decode("");
      pathColumn = StringDecoder.decode("");
      titleColumn = StringDecoder.decode("");
      urlColumn = StringDecoder.decode("");
      hashColumn = StringDecoder.decode("");
      sizeColumn = StringDecoder.decode("");
      tagColumn = StringDecoder.decode("");
      flagsColumn = StringDecoder.decode("");
      mimeColumn = StringDecoder.decode("");
      extraColumn = StringDecoder.decode("");
      noteColumn = StringDecoder.decode("");
      timeColumn = StringDecoder.decode("");
      categoryColumn = StringDecoder.decode("");
      StringDecoder.decode("");
   }
}
