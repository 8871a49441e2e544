package jalrito.oflfjased.deassof.deassof.mimerel;

import android.database.sqlite.SQLiteDatabase;

import lib.core.base.text.StringDecoder;

public class SchemaViews {
   public static void createViews(SQLiteDatabase sqLiteDatabase) {
      String sql = StringDecoder.decode("");
      sqLiteDatabase.execSQL(sql);
   }

   static {
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
   }
}
