package com.bramerel.edit.free.db;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.util.strings.ObfuscatedStrings;
import app.core.data.template.db.dao.TemplateUseDao;
import app.editor.main.feature.db.entity.TemplateUseRecord;

@Database(
    entities = { TemplateUseRecord.class },
    exportSchema = false,
    version = 1
)
public abstract class TemplateDatabase extends RoomDatabase {

   public static volatile TemplateDatabase instance;
   public static final Companion Companion;

   static {
      ObfuscatedStrings.decode("");
      Companion = new Companion((DefaultConstructorMarker)null);
   }

   public static final TemplateDatabase getStoredInstance() {
      return instance;
   }

   public static final void setStoredInstance(TemplateDatabase instance) {
      TemplateDatabase.instance = instance;
   }

   public abstract TemplateUseDao templateUseDao();

   public static final class Companion {

      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      public final TemplateDatabase buildDatabase(Context context) {
         RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), TemplateDatabase.class, ObfuscatedStrings.decode("")).fallbackToDestructiveMigration();
         RoomDatabase db = builder.build();
         Intrinsics.checkNotNullExpressionValue(db, ObfuscatedStrings.decode(""));
         
         return (TemplateDatabase)db;
      }

      public final TemplateDatabase getDatabase(Context context) {
         Intrinsics.checkNotNullParameter(context, ObfuscatedStrings.decode(""));
         TemplateDatabase instance = TemplateDatabase.getStoredInstance();
         // Double-checked locking so only one database gets built.
         if(instance == null) {
            synchronized(this) {
               instance = TemplateDatabase.getStoredInstance();
               if(instance == null) {
                  instance = TemplateDatabase.Companion.buildDatabase(context);
                  TemplateDatabase.Companion companion = TemplateDatabase.Companion;
                  TemplateDatabase.setStoredInstance(instance);
               }

            }
         }

         return instance;
      }
   }
}
