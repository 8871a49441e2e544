/*
 * Loads age-fusion grade options from a JSON config chosen by function type and keeps them per
 * gender. loadConfig maps the type to a config name, reads it through RemoteConfig as one string
 * with readStream, and parseConfig turns each present "male" or "female" array into a list of
 * Grade objects via parseGrades. The genderLists map is shared state: getMales and getFemales read
 * it and return an empty list until a matching array has been parsed.
 */
package app.editor.feature.fusion;

import com.bramerel.edit.free.CameraApp;

import kotlin.collections.CollectionsKt;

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

public final class AgeFusionConfig {
   /**
    * Keyed by "male" or "female"; an entry is replaced only when a later config holds that key, so
    * a file with just "male" leaves an earlier female list in place.
    */
   public final HashMap<String, List<Grade>> genderLists = new HashMap<>();

   public final List<Grade> getFemales() {
      List<Grade> values = this.genderLists.get("female");
      if (values == null) {
         values = CollectionsKt.emptyList();
      }

      return values;
   }

   public final void loadConfig(String funcType) {
      try {
         CameraApp.Companion.getContext();
         String configName;
         // old_fusion and old_fusion_v3 use the old config, younger_fusion and younger_fusion_v3
         // the younger one; any other type returns before reading anything, and a null stream also
         // leaves the map as it was.
         switch (funcType) {
            case "old_fusion_v3":
               configName = "age_fusion_old_config.json";
               break;
            case "younger_fusion":
               configName = "age_fusion_younger_config.json";
               break;
            case "younger_fusion_v3":
               configName = "age_fusion_younger_config.json";
               break;
            case "old_fusion":
               configName = "age_fusion_old_config.json";
               break;
            default:
               configName = "";
               break;
         }

         if (configName.length() == 0) {
            return;
         }

         InputStream input = RemoteConfig.instance.openAssetStream(configName);
         if (input != null) {
            try {
               String jsonStr = this.readStream(input);
               this.parseConfig(new JSONObject(jsonStr));
            } catch (Exception e) {
               // an unreadable config leaves the lists unchanged
            } finally {
               // Closing runs whether or not parsing failed; an IOException from close reaches the
               // outer catch and is rethrown as is.
               input.close();
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Lines are joined with no separator, so "{\n\"male\":[]\n}" becomes "{\"male\":[]}"; JSON
    * needs no whitespace between tokens. Closing the stream is left to the caller.
    */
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

   public final void parseConfig(JSONObject config) {
      JSONArray malesArray = config.optJSONArray("male");
      if (malesArray != null) {
         this.genderLists.put("male", this.parseGrades(malesArray, true));
      }

      JSONArray femalesArray = config.optJSONArray("female");
      if (femalesArray != null) {
         this.genderLists.put("female", this.parseGrades(femalesArray, false));
      }

   }

   /**
    * Builds one Grade per index 0..length-1 in array order, passing id, value, title, icon and
    * desc plus isMale; an empty array yields an empty list.
    */
   public final List<Grade> parseGrades(JSONArray array, boolean isMale) {
      ArrayList<Grade> result = new ArrayList<>();
      int length = array.length();
      if (length > 0) {
         int i = 0;

         while(true) {
            JSONObject entry = array.optJSONObject(i);
            Grade option = new Grade(entry.optString("id") != null ? entry.optString("id") : "", entry.optString("value") != null ? entry.optString("value") : "", entry.optString("title") != null ? entry.optString("title") : "", entry.optString("icon") != null ? entry.optString("icon") : "", entry.optString("desc") != null ? entry.optString("desc") : "", isMale);
            result.add(option);
            if (i + 1 >= length) {
               break;
            }

            ++i;
         }
      }

      return result;
   }

   public final List<Grade> getMales() {
      List<Grade> values = this.genderLists.get("male");
      if (values == null) {
         values = CollectionsKt.emptyList();
      }

      return values;
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
