/*
 * Holds the push notification texts in two maps keyed by section name and fills them from JSON.
 * loadConfig first tries the remote config file, then parses the bundled asset of the same name
 * when either section is still empty. Parsing works section by section, so a section loaded from
 * the remote file is overwritten when the asset also has it. Readers get an empty list for a
 * section that never loaded. One instance is created through the nested Holder during class
 * initialization and is reached via getInstance or Companion.
 */
package camera.app.base.module.push.notice;

import android.content.Context;
import android.content.res.AssetManager;

import com.bramerel.edit.free.CameraApp;

import jalrito.dosf.deassof.RemoteConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PushConfigLoader {
   /**
    * Each map holds at most one key, the section name of the same text; put replaces the whole
    * list.
    */
   public final HashMap<String, List<NoticeItem>> newPhotoNotices;
   public final HashMap<String, List<NoticeItem>> inBackgroundNotices;
   public static final Companion Companion = new Companion();
   public static final PushConfigLoader instance;

   public static final PushConfigLoader getInstance() {
      return instance;
   }

   public final List<NoticeItem> getNewPhotoNotices() {
      // Never returns null: a missing section yields an immutable empty list, so callers must not
      // add to it.
      List<NoticeItem> notices = this.newPhotoNotices.get("newphoto_notices");
      if (notices == null) {
         notices = Collections.emptyList();
      }

      return notices;
   }

   public final List<NoticeItem> getInBackgroundNotices() {
      List<NoticeItem> notices = this.inBackgroundNotices.get("inbackground_notices");
      if (notices == null) {
         notices = Collections.emptyList();
      }

      return notices;
   }

   /**
    * The caller closes the stream; the reader decodes with the platform default charset, which is
    * UTF-8 on Android.
    */
   public final String readStream(InputStream inputStream) throws IOException {
      StringBuilder sb = new StringBuilder();
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

      // Reading stops at the end of the stream. Lines are joined without separators.
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
         sb.append(line);
      }

      return sb.toString();
   }

   /**
    * Read errors are printed and swallowed, and whatever was read so far is returned; a string
    * that is not valid JSON then fails parsing in loadConfig and is ignored there.
    */
   public final String readAsset(String fileName, Context context) {
      StringBuilder stringBuilder = new StringBuilder();

      try {
         AssetManager assetsManager = context.getAssets();
         BufferedReader bfReader = new BufferedReader(new InputStreamReader(assetsManager.open(fileName)));
         String line;

         while((line = bfReader.readLine()) != null) {
            stringBuilder.append(line);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      return stringBuilder.toString();
   }

   public final void parseConfig(JSONObject jsonObject) {
      // A missing or non-array section leaves the previous list for that key untouched.
      JSONArray array = jsonObject.optJSONArray("newphoto_notices");
      if (array != null) {
         this.newPhotoNotices.put("newphoto_notices", this.parseNotices(array));
      }

      array = jsonObject.optJSONArray("inbackground_notices");
      if (array != null) {
         this.inBackgroundNotices.put("inbackground_notices", this.parseNotices(array));
      }

   }

   public final List<NoticeItem> parseNotices(JSONArray array) {
      ArrayList<NoticeItem> notices = new ArrayList<>();
      int length = array.length();
      // Entries that are not JSON objects are skipped; a missing title or des becomes an empty
      // string through optString.
      if (length > 0) {
         int index = 0;

         do {
            int current = index++;
            JSONObject item = array.optJSONObject(current);
            NoticeItem notice;
            if (item != null) {
               notice = new NoticeItem(item.optString("title"), item.optString("des"));
            } else {
               notice = null;
            }

            if (notice != null) {
               notices.add(notice);
            }
         } while(index < length);

      }

      return notices;
   }

   public final void loadConfig() {
      try {
         Context ctx = CameraApp.Companion.getAppContext();
         InputStream ins = RemoteConfig.Companion.openConfigFile("push_message_config.json");
         // A null stream means no remote file, so only the asset step runs.
         if (ins != null) {
            try {
               String strJson = this.readStream(ins);
               // Malformed remote JSON is ignored, and the finally block still closes the stream.
               this.parseConfig(new JSONObject(strJson));
            } catch (Exception e) {
            } finally {
               ins.close();
            }
         }

         try {
            // Suppose the remote file had only newphoto_notices: the asset then fills
            // inbackground_notices, and also replaces newphoto_notices if it has that section.
            if (this.getNewPhotoNotices().isEmpty() || this.getInBackgroundNotices().isEmpty()) {
               String strJson = this.readAsset("push_message_config.json", ctx);
               this.parseConfig(new JSONObject(strJson));
            }
         } catch (Exception e) {
         }

      } catch (Throwable t) {
         // Anything else that escapes is thrown unchanged to the caller, for example the
         // NotificationHelper constructor.
         throw rethrow(t);
      }
   }

   public PushConfigLoader() {
      this.newPhotoNotices = new HashMap<>();
      this.inBackgroundNotices = new HashMap<>();
   }

   // Lets an exception from closing the stream pass without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original throwable is thrown as is; the return type
      // lets callers write throw rethrow(t).
      throw (T) thrown;
   }

   static {
      // Reading Holder's field here builds the singleton when PushConfigLoader is first loaded; no
      // config is read until loadConfig is called.
      instance = PushConfigLoader.Holder.INSTANCE.getInstance();
   }

   public static final class Companion {
      public final PushConfigLoader getInstance() {
         return PushConfigLoader.getInstance();
      }

      public Companion() {
      }
   }

   public static final class Holder {
      public static final Holder INSTANCE = new Holder();
      public static final PushConfigLoader instance = new PushConfigLoader();

      public final PushConfigLoader getInstance() {
         return instance;
      }
   }

   public static final class NoticeItem {
      public NoticeItem(String title, String des) {
      }
   }
}
