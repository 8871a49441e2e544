/*
 * Holds male and female string lists for face values, loaded once when the singleton is created.
 * load reads the remotely supplied config through RemoteConfig into primaryMap and, if either
 * gender is still empty, parses the bundled asset of the same name into defaultMap. getMales and
 * getFemales return the primary list when non-empty and otherwise the default one. reload repeats
 * load for a matching file name; neither map is cleared, so only keys present in the new data are
 * replaced.
 */
package app.editor.feature.fusion;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.res.AssetManager;

import com.bramerel.edit.free.CameraApp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import jalrito.dosf.deassof.RemoteConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FaceValueConfig {
   public static final FaceValueConfig.Companion Companion = new FaceValueConfig.Companion(null);
   /**
    * Initializing this field loads InstanceHolder, whose constructor call runs load, so the first
    * use of the class reads the config and needs CameraApp's context to be available.
    */
   public static final FaceValueConfig instance = FaceValueConfig.InstanceHolder.INSTANCE.get();
   public final HashMap<String, List<String>> primaryMap = new HashMap<>();
   public final HashMap<String, List<String>> defaultMap = new HashMap<>();

   public FaceValueConfig() {
      this.load();
   }

   public static final FaceValueConfig getInstance() {
      return instance;
   }

   // Kotlin default-argument bridge: bit 2 of the mask means isDefault was not given.
   public static void parseDefault$default(FaceValueConfig config, JSONObject obj, boolean isDefault, int mask, Object marker) {
      if ((mask & 2) != 0) {
         isDefault = false;
      }

      config.parseConfig(obj, isDefault);
   }

   public final List<String> parseStrings(JSONArray array) {
      ArrayList<String> result = new ArrayList<>();
      int length = array.length();
      if (length > 0) {
         int i = 0;

         while(true) {
            // Each index 0..length-1 is read with optString, which turns non-string values into
            // text, so a [1,"a"] array yields ["1","a"].
            result.add(array.optString(i));
            if (i + 1 >= length) {
               break;
            }

            ++i;
         }
      }

      return result;
   }

   public final void reload(String fileName) {
      // Blank names are ignored and the match is case-sensitive, so
      // "remote/face_value_config.json" triggers a reload but "Face_Value_Config.json" does not.
      if (!StringsKt.isBlank(fileName) && StringsKt.contains(fileName, "face_value_config.json", false)) {
         this.load();
      }

   }

   public final String readAsset(String fileName, Context context) {
      StringBuilder stringBuilder = new StringBuilder();

      try {
         AssetManager assets = context.getAssets();
         BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open(fileName)));

         while(true) {
            String line = bf.readLine();
            if (line == null) {
               break;
            }

            stringBuilder.append(line);
         }
      } catch (IOException e) {
         // The IOException is printed and whatever was read so far is returned, possibly an empty
         // string, which makes the caller's JSONObject parse throw.
         e.printStackTrace();
      }

      return stringBuilder.toString();
   }

   public final void parseConfig(JSONObject obj, boolean isDefault) {
      JSONArray malesArray = obj.optJSONArray("male");
      if (malesArray != null) {
         // isDefault picks the target map; a missing gender array leaves that map's previous entry
         // as it was.
         if (isDefault) {
            this.defaultMap.put("male", this.parseStrings(malesArray));
         } else {
            this.primaryMap.put("male", this.parseStrings(malesArray));
         }
      }

      JSONArray femalesArray = obj.optJSONArray("female");
      if (femalesArray != null) {
         if (isDefault) {
            this.defaultMap.put("female", this.parseStrings(femalesArray));
         } else {
            this.primaryMap.put("female", this.parseStrings(femalesArray));
         }
      }

   }

   public final String readStream(InputStream inStream) throws IOException {
      StringBuilder sb = new StringBuilder();
      BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));

      while(true) {
         String line = reader.readLine();
         if (line == null) {
            return sb.toString();
         }

         sb.append(line);
      }
   }

   public final List<String> getMales() {
      List<String> values = this.primaryMap.get("male");
      if (values == null) {
         values = CollectionsKt.emptyList();
      }

      if (!values.isEmpty()) {
         return values;
      } else {
         values = this.defaultMap.get("male");
         if (values == null) {
            values = CollectionsKt.emptyList();
         }

         return values;
      }
   }

   public final void load() {
      try {
         Context context = CameraApp.Companion.getContext();
         InputStream input = RemoteConfig.instance.openAssetStream("face_value_config.json");
         if (input != null) {
            try {
               String jsonStr = this.readStream(input);
               // The $default bridge with mask 2 resets isDefault to false, so remote data always
               // lands in primaryMap.
               parseDefault$default(this, new JSONObject(jsonStr), false, 2, null);
            } catch (Exception e) {
               // falls back to the bundled asset below
            } finally {
               input.close();
            }
         }

         try {
            // The check goes through the getters, so a defaultMap filled by an earlier load
            // already counts; with remote data holding only "male", the asset is parsed and
            // getFemales then returns its female list while getMales keeps the remote one.
            if (this.getMales().isEmpty() || this.getFemales().isEmpty()) {
               String jsonStr = this.readAsset("face_value_config.json", context);
               this.parseConfig(new JSONObject(jsonStr), true);
            }
         } catch (Exception e) {
         }
      } catch (Throwable thrown) {
         // Any Throwable, such as an IOException from closing the remote stream, leaves load
         // unwrapped through rethrow, which throws it and lets the call site read as a throw
         // statement.
         throw rethrow(thrown);
      }
   }

   public final List<String> getFemales() {
      List<String> values = this.primaryMap.get("female");
      if (values == null) {
         values = CollectionsKt.emptyList();
      }

      if (!values.isEmpty()) {
         return values;
      } else {
         values = this.defaultMap.get("female");
         if (values == null) {
            values = CollectionsKt.emptyList();
         }

         return values;
      }
   }

   public FaceValueConfig(DefaultConstructorMarker marker) {
      this();
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class Companion {
      public Companion() {
      }

      public final FaceValueConfig getInstance() {
         return FaceValueConfig.getInstance();
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public static final class InstanceHolder {
      public static final FaceValueConfig.InstanceHolder INSTANCE = new FaceValueConfig.InstanceHolder();
      /**
       * Created in InstanceHolder's static initializer, so the JVM builds it once, on first
       * access.
       */
      public static final FaceValueConfig instance = new FaceValueConfig(null);

      public final FaceValueConfig get() {
         return instance;
      }
   }
}
