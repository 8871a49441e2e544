package jalrito.oflfjased.deassof.deassof.mimerel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.base.data.events.DataEvents;

import lib.core.base.text.StringDecoder;

public class DbOpenHelper extends SQLiteOpenHelper {
   public Context context;
   private static final int VERSION = 5;

   public DbOpenHelper(Context context) {
      super(context, StringDecoder.decode(""), null, VERSION);
      this.context = context;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      db.beginTransaction();
      EntryTable.createSchema(db);
      SchemaViews.createViews(db);
      KeyValueStore.DbSchema.createTables(db);
      db.setTransactionSuccessful();
      db.endTransaction();
      EntryTable.migrateLegacyDb(this.context, db);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      if (oldVersion < 3) {
         KeyValueStore.DbSchema.createTables(db);
      }

      if (oldVersion < 4) {
         EntryTable.dropTable(db);
         EntryTable.createSchema(db);
         DataEvents.dispatch(this.context.getApplicationContext(), null);
      }

   }
}
