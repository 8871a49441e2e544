/*
 * Reads the magic_fusion.json asset through RemoteConfig.openAsset, parses it into one FusionGroup
 * and keeps it in the group field for getGroup. load drives the steps: readStream turns the stream
 * into a single string, parseGroup builds the group, and the stream is closed on each path once
 * opened. getGroup returns null until a load parses successfully. When the asset is missing or
 * reading or parsing throws, load leaves the previous value in place; a parse that finds no id or
 * no items sets it to null.
 */
package app.studio.core.feature.media.result.main.fusion;

import kotlin.jvm.internal.Intrinsics;

import jalrito.dosf.deassof.RemoteConfig;
import lib.base.common.AppContext;

import app.photo.core.module.face.magic.result.ResultItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FusionLoader {
  public FusionGroup group;

  public final FusionGroup getGroup() {
    return this.group;
  }

  /**
   * Returns null when "id" is missing or empty, when "data" is missing or not an array, or when no
   * element of data is an object. Non-object elements are skipped, so data [{"id":"a"}, 5] yields
   * one item. optString gives "" for absent keys, so missing item fields become empty strings
   * rather than null.
   */
  public final FusionGroup parseGroup(JSONObject jsonObject) {
    String groupId = jsonObject.optString("id");
    if (groupId == null || groupId.length() == 0) {
      return null;
    }
    ArrayList arrayList = new ArrayList();
    JSONArray optJSONArray2 = jsonObject.optJSONArray("data");
    if (optJSONArray2 == null) {
      return null;
    }
    int length = optJSONArray2.length();
    // The loop body runs before its exit check, so this guard keeps an empty data array from
    // reading index 0.
    if (length > 0) {
      int i = 0;
      while (true) {
        int next = i + 1;
        JSONObject optJSONObject = optJSONArray2.optJSONObject(i);
        if (optJSONObject != null) {
          String itemId = optJSONObject.optString("id");
          String title = optJSONObject.optString("title");
          String icon = optJSONObject.optString("icon");
          String originIcon = optJSONObject.optString("origin_icon");
          // Only id, title, icon and origin_icon come from JSON. The other arguments are null.
          arrayList.add(new ResultItem(itemId, title, icon, null, null, null, null, originIcon));
        }
        if (next >= length) {
          break;
        }
        i = next;
      }
    }
    if (arrayList.isEmpty()) {
      return null;
    }
    Intrinsics.checkNotNullExpressionValue(groupId, "id");
    return new FusionGroup(groupId, arrayList);
  }

  /**
   * Lines are joined without separators, so "a" and "b" on two lines become "ab"; the reader uses
   * the platform default charset and is not closed here, since load closes the stream.
   */
  public final String readStream(InputStream inputStream) throws IOException {
    StringBuilder sb = new StringBuilder();
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
    for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
      sb.append(line);
    }
    String text = sb.toString();
    Intrinsics.checkNotNullExpressionValue(text, "sb.toString()");
    return text;
  }

  public final void load() {
    try {
      AppContext.getContext();
      InputStream inputStream = RemoteConfig.INSTANCE.openAsset("magic_fusion.json");
      if (inputStream != null) {
        try {
          String json = readStream(inputStream);
          this.group = parseGroup(new JSONObject(json));
        } catch (Exception e) {
          if (inputStream == null) {
            return;
          }
          inputStream.close();
          return;
        } catch (Throwable e) {
          if (inputStream != null) {
            inputStream.close();
          }
          throw e;
        }
      }
      if (inputStream == null) {
        return;
      }
      inputStream.close();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
