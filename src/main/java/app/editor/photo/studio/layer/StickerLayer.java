/*
 * Converts sticker layers to and from a JSON layout, and maps sticker types to integer codes in
 * both directions. parseSticker reads one JSON object into a Sticker plus a LayerConfig that
 * carries adjust, cutout, blend, text, overlay, filter and blur settings, then recurses into the
 * "masks" array. toJson writes the same keys back, choosing file names from the index it is given
 * and combining the layer's matrix with a parent matrix. The code mapping is not a one-to-one
 * round trip: code 5 reads as LOCAL but writes back as 4, and any type not listed writes as 0.
 */
package app.editor.photo.studio.layer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.editor.photo.studio.config.LayerConfig;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import app.photo.editor.feature.cutout.core.CutoutItem;
import app.editor.photo.studio.edit.tools.blend.BlendParams;
import app.editor.photo.studio.edit.tools.blend.OverlayItem;
import editor.image.edit.feature.watermark.ui.panel.WatermarkParams;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.text.core.style.sticker.data.model.TextInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerLayer {
  public Sticker sticker;
  public int width, height;
  public Matrix matrix;
  public String name;
  public List<StickerFilter> filters;
  public boolean flipH;
  /**
   * Only written to JSON when the sticker's type code is 7.
   */
  public int maskMode;
  public Bitmap thumbnail;
  /**
   * Saved and restored under the key "layer_menu_index".
   */
  public int layerIndex;
  public List<StickerLayer> masks;
  public LayerConfig layerConfig;

  /**
   * Returns null unless the array has exactly nine entries. Entries are read in row-major order
   * for Matrix.setValues, and an entry that is not a number becomes NaN through optDouble.
   */
  public static Matrix parseMatrix(JSONArray array) {
    if (array == null) {
      return null;
    }
    if (array.length() != 9) {
      return null;
    }
    float[] tmp = new float[9];
    Matrix matrix = new Matrix();
    for (int i = 0; i < tmp.length; i++) {
      tmp[i] = (float) array.optDouble(i);
    }
    matrix.setValues(tmp);
    return matrix;
  }

  /**
   * NORMAL and any other unlisted type fall through to code 0, which codeToType maps back to
   * NORMAL.
   */
  public static int typeToCode(StickerType type) {
    switch (type) {
      case TEXT:
        return 3;
      case LOCAL:
        return 4;
      case CUTOUT_FOREGROUND:
        return 1;
      case STATUS:
        return 2;
      case EFFECTS:
        return 6;
      case MASK:
        return 7;
      default:
        break;
    }
    return 0;
  }

  /**
   * Returns null for a null array and an empty list for an empty one. A missing or non-numeric
   * "process" gives progress 0.5. A non-object entry makes optJSONObject return null, so the
   * optInt call throws and the outer catch drops that entry. alpha is never read and keeps its
   * default of 1.
   */
  public static List<StickerFilter> parseFilters(JSONArray array) {
    if (array == null) {
      return null;
    }
    List<StickerFilter> result = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      try {
        JSONObject filter = array.optJSONObject(i);
        StickerFilter stickerFilter = new StickerFilter();
        try {
          stickerFilter.progress = (float) filter.getDouble("process");
        } catch (Exception exception) {
          stickerFilter.progress = .5F;
        }
        stickerFilter.type = filter.optInt("type");
        stickerFilter.id = filter.optInt("id");
        result.add(stickerFilter);
      } catch (Exception e) {

      }
    }
    return result;
  }

  /**
   * Codes 4 and 5 both map to LOCAL. Code 0 and any unknown code give NORMAL.
   */
  public static StickerType codeToType(int type) {
    StickerType stickerType = StickerType.NORMAL;
    switch (type) {
      case 2:
        stickerType = StickerType.STATUS;
        break;
      case 6:
        stickerType = StickerType.EFFECTS;
        break;
      case 3:
        stickerType = StickerType.TEXT;
        break;
      case 4:
      case 5:
        stickerType = StickerType.LOCAL;
        break;
      case 1:
        stickerType = StickerType.CUTOUT_FOREGROUND;
        break;
      case 7:
        stickerType = StickerType.MASK;
        break;
    }
    return stickerType;
  }

  /**
   * Returns null only for a null object. Missing keys fall back to optInt/optString defaults of 0
   * or "". Each parsed layer gets restored set to true on its config.
   */
  public static StickerLayer parseSticker(JSONObject jsonObject, String stickerFolder) {
    if (jsonObject == null) {
      return null;
    }
    StickerLayer result = null;
    if (jsonObject != null) {
      result = new StickerLayer();
      result.width = jsonObject.optInt("width");
      result.height = jsonObject.optInt("height");
      result.matrix = parseMatrix(jsonObject.optJSONArray("matrix"));
      result.flipH = jsonObject.optInt("flip_h") == 1;
      result.maskMode = jsonObject.optInt("mask_mode");
      result.layerIndex = jsonObject.optInt("layer_menu_index");
      String id = jsonObject.optString("id");
      int type = jsonObject.optInt("sticker_type");
      StickerType t = codeToType(type);
      String localPath = "";
      String url = "";
      String previewUrl = "";
      int classify = 0;
      int payType = 0;
      result.name = jsonObject.optString("name");
      // With folder "/s" and name "sticker_3.webp", the path becomes "/s/sticker_3.webp". An empty
      // name leaves localPath as "".
      if (!TextUtils.isEmpty(result.name)) {
        localPath = stickerFolder + "/" + jsonObject.optString("name");
      }
      switch (type) {
        case 1:
        case 3:
        case 4:
        case 5:
          break;
        // A mask with an empty url gets a local path even when name is empty, so the result is the
        // folder followed by a trailing "/".
        case 7:
          url = jsonObject.optString("url");
          if (TextUtils.isEmpty(url)) {
            localPath = stickerFolder + "/" + jsonObject.optString("name");
          }
          break;
        // Both the download url and the preview url come from the single "url" key, and "price"
        // fills payType.
        case 0:
        case 2:
          classify = jsonObject.optInt("one_classify_id");
          url = jsonObject.optString("url");
          previewUrl = jsonObject.optString("url");
          payType = jsonObject.optInt("price");
          break;
        case 6:
          url = jsonObject.optString("url");
          break;
        default:
          break;
      }
      // The only values taken from the JSON are id, classify, url, previewUrl, localPath, the
      // mapped type and payType. Every other argument is a fixed constant.
      result.sticker = new Sticker(id, 0, "", classify, "", "",
          "", url, previewUrl, false, localPath, t, payType, 0, null, 0);
      result.layerConfig = new LayerConfig();
      result.layerConfig.restored = true;
      result.layerConfig.flag = jsonObject.optInt("flag", 0);
      result.layerConfig.typeCode = type;
      result.layerConfig.localPath = localPath;
      result.layerConfig.stickerId = id;
      // lock and flip_h are stored as 1/0 integers. Any value other than 1 reads as false.
      result.layerConfig.locked = jsonObject.optInt("lock") == 1;
      result.layerConfig.flipped = result.flipH;
      JSONObject adjustJson = jsonObject.optJSONObject("adjust");
      if (adjustJson != null) {
        ColorAdjustParams adjustParams = new ColorAdjustParams();
        adjustParams.readFromJson(adjustJson);
        result.layerConfig.adjust = adjustParams;
      }

      JSONArray cutoutRectJson = jsonObject.optJSONArray("outRect");
      if(cutoutRectJson != null) {
        result.layerConfig.cutout = new CutoutItem();
        // The four entries are left, top, right and bottom, the same order toJson writes them in.
        Rect viewRect = new Rect(cutoutRectJson.optInt(0), cutoutRectJson.optInt(1), cutoutRectJson.optInt(2), cutoutRectJson.optInt(3));
        result.layerConfig.cutout.bounds = viewRect;
      }

      JSONObject blendJson = jsonObject.optJSONObject("blend");
      if (blendJson != null) {
        BlendParams param = new BlendParams();
        result.layerConfig.blend = param;
        // strength is read from the key "brightness", matching what toJson writes. A missing float
        // key gives NaN, while a missing edge gives 0.
        param.strength = (float) blendJson.optDouble("brightness");
        param.edge = blendJson.optInt("edge");
        param.tone = (float) blendJson.optDouble("tone");
      }
      JSONObject textJson = jsonObject.optJSONObject("text");
      if (textJson != null) {
        TextInfo textInfo = new TextInfo(
            textJson.optString("text")
            , textJson.optInt("color")
            , textJson.optBoolean("has_bg")
            , textJson.optInt("font_id")
        );
        result.layerConfig.textInfo = textInfo;
      }
      JSONObject overlayJson = jsonObject.optJSONObject("overlay");
      if (overlayJson != null) {
        int tp = overlayJson.optInt("type");
        int x = overlayJson.optInt("process");
        int xMode = overlayJson.optInt("xmode");
        OverlayItem filterItem = new OverlayItem();
        result.layerConfig.overlay = filterItem;
        filterItem.blendMode = tp;
        filterItem.progress = x;
        filterItem.xMode = xMode;
        // An xmode of 0, or a missing xmode, marks a legacy overlay. Its blend mode is converted
        // and xMode is set to 1, so a re-saved layer writes xmode 1 and is not converted a second
        // time.
        if (filterItem.xMode == 0) {
          filterItem.xMode = 1;
          filterItem.blendMode = OverlayItem.convertLegacyType(filterItem.blendMode);
        }
      }

      JSONArray filterArray = jsonObject.optJSONArray("filters");
      if (filterArray != null) {
        result.filters = StickerLayer.parseFilters(filterArray);
        // The first parsed filter is also stored on the config. An empty array still leaves
        // result.filters as an empty list, but the config filter stays unset.
        if (result.filters != null && result.filters.size() > 0) {
          result.layerConfig.filter = result.filters.get(0);
        }
      }

      JSONObject blurJson = jsonObject.optJSONObject("blur");
      if(blurJson != null) {
        result.layerConfig.blurParams = WatermarkParams.fromJson(blurJson);
      }

      JSONArray mskArray = jsonObject.optJSONArray("masks");
      if (mskArray != null) {
        List<StickerLayer> masks = new ArrayList<>();
        // Each mask is parsed recursively with the same folder. Null entries and entries that
        // throw are skipped, so the masks list can be shorter than the JSON array.
        for (int i = 0; i < mskArray.length(); i++) {
          try {
            StickerLayer mask = parseSticker(mskArray.optJSONObject(i), stickerFolder);
            if (mask != null) {
              masks.add(mask);
            }
          } catch (Exception e) {
          }
        }
        result.masks = masks;
      }
    }
    return result;
  }

  /**
   * Writes the nine matrix values in row-major order. A NaN or infinite value makes JSONArray.put
   * throw, and the method then returns null.
   */
  public static JSONArray toJsonMatrix(Matrix matrix) {
    if (matrix == null) {
      return null;
    }
    float[] values = new float[9];
    matrix.getValues(values);
    try {
      JSONArray items = new JSONArray();
      for (int i = 0; i < values.length; i++) {
        items.put(values[i]);
      }
      return items;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Keys written here mirror those read by parseSticker. A JSONException stops writing early, and
   * the object is returned with whatever keys were already written.
   */
  public JSONObject toJson(int index, Matrix parentMatrix) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("id", sticker.getId());
      // The written code comes from the sticker's type, but the switch below picks which extra
      // keys to write from layerConfig.typeCode.
      int code = typeToCode(sticker.getStickerType());
      if (code == 7) {
        jsonObject.put("mask_mode", maskMode);
      }
      jsonObject.put("layer_menu_index", layerIndex);
      jsonObject.put("sticker_type", code);
      jsonObject.put("flag", layerConfig.flag);
      jsonObject.put("width", width);
      jsonObject.put("height", height);

      if (layerConfig.cutout != null && layerConfig.cutout.bounds != null) {
        JSONArray array = new JSONArray();
        array.put(layerConfig.cutout.bounds.left);
        array.put(layerConfig.cutout.bounds.top);
        array.put(layerConfig.cutout.bounds.right);
        array.put(layerConfig.cutout.bounds.bottom);
        jsonObject.put("outRect", array);
      }
      switch (layerConfig.typeCode) {
        case 3:
          if (layerConfig.textInfo != null) {
            JSONObject textJson = new JSONObject();
            textJson.put("text", layerConfig.textInfo.getText());
            textJson.put("color", layerConfig.textInfo.getPosition());
            textJson.put("has_bg", layerConfig.textInfo.isVisible());
            textJson.put("font_id", layerConfig.textInfo.getFontId());
            jsonObject.put("text", textJson);
          }
          break;
        case 1:
        case 4:
        case 5:
          // This line also updates the name field as a side effect. For example, index 2 yields
          // "sticker_2.webp".
          jsonObject.put("name", name = "sticker_" + index + ".webp");
          break;
        case 7:
          // A mask with a download url is saved by url. A mask without one gets a numbered local
          // file name instead.
          if (sticker != null && !TextUtils.isEmpty(sticker.getDownloadUrl())) {
            jsonObject.put("url", sticker.getDownloadUrl());
          } else {
            jsonObject.put("name", name = "mask_" + index + ".webp");
          }
          break;
        case 0:
        case 2:
          jsonObject.put("one_classify_id", sticker.getType());
          jsonObject.put("url", sticker.getDownloadUrl());
          jsonObject.put("price", sticker.getPrice());
          break;
        case 6:
          if (sticker != null) {
            jsonObject.put("url", sticker.getDownloadUrl());
          }
          break;
        default:
          // Types without a case reuse the layer's existing name.
          jsonObject.put("name", name);
          break;
      }
      // Copying the matrix keeps this layer's own matrix unchanged. postConcat applies the layer
      // matrix first and then the parent. For example, a translate of (10,0) followed by a parent
      // scale of 2 maps the point (1,0) to (22,0).
      Matrix tmp = new Matrix(matrix);
      tmp.postConcat(parentMatrix);
      jsonObject.put("matrix", toJsonMatrix(tmp));
      jsonObject.put("lock", layerConfig.locked ? 1 : 0);
      jsonObject.put("flip_h", layerConfig.flipped ? 1 : 0);
      JSONArray filters = new JSONArray();
      // The "filters" key is omitted when the list is null or empty. alpha is not written.
      if (this.filters != null && this.filters.size() > 0) {
        for (int i = 0; i < this.filters.size(); i++) {
          StickerFilter stickerFilter = this.filters.get(i);
          JSONObject fi = new JSONObject();
          fi.put("id", stickerFilter.id);
          fi.put("process", stickerFilter.progress);
          fi.put("type", stickerFilter.type);
          filters.put(fi);
        }
        jsonObject.put("filters", filters);
      }

      if (layerConfig.adjust != null) {
        JSONObject adjustJson = new JSONObject();
        adjustJson.put("brightness", layerConfig.adjust.brightness);
        adjustJson.put("contrast", layerConfig.adjust.contrast);
        adjustJson.put("saturation", layerConfig.adjust.saturation);
        adjustJson.put("temperature", layerConfig.adjust.temperature);
        adjustJson.put("sharpen", layerConfig.adjust.sharpen);
        adjustJson.put("shadows", layerConfig.adjust.shadows);
        adjustJson.put("hue", layerConfig.adjust.hue);
        adjustJson.put("highlights", layerConfig.adjust.highlights);
        jsonObject.put("adjust", adjustJson);
      }

      if (layerConfig.blend != null) {
        JSONObject blendJson = new JSONObject();
        // strength goes under "brightness" so that parseSticker reads it back into the same field.
        blendJson.put("brightness", layerConfig.blend.strength);
        blendJson.put("edge", layerConfig.blend.edge);
        blendJson.put("tone", layerConfig.blend.tone);
        jsonObject.put("blend", blendJson);
      }

      if (layerConfig.overlay != null) {
        JSONObject overlayJson = new JSONObject();
        overlayJson.put("xmode", layerConfig.overlay.xMode);
        overlayJson.put("process", layerConfig.overlay.progress);
        overlayJson.put("type", layerConfig.overlay.blendMode);
        jsonObject.put("overlay", overlayJson);
      }

      if(layerConfig.blurParams != null) {
        jsonObject.put("blur", layerConfig.blurParams.toJson());
      }

      if (masks != null) {
        // mask names are numbered starting after index * 100
        int tmpX = index * 100;
        JSONArray maskArr = new JSONArray();
        for (StickerLayer item : masks) {
          maskArr.put(item.toJson(++tmpX, parentMatrix));
        }
        jsonObject.put("masks", maskArr);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject;
  }

  @NonNull
  @Override
  public String toString() {
    // Returns Object's default class-and-hash text, not the layer's contents.
    return super.toString();
  }
}
