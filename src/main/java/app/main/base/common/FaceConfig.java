/*
 * Holds one layer's source and editing settings (a sticker, a local image path or a background)
 * together with filter, colour adjustment, blur and mask layers, and converts them to and from
 * JSON. The type string selects the source: "1" reads from the Sticker, while "0" and "3" read
 * from localPath. getLocalPath, toJson and getSourceId all branch on type in this way. fromJson
 * rebuilds an instance from data in the toJson layout and resolves file names inside a folder
 * through resolveInFolder. The background bitmap, the matrix, locked and selected are neither
 * written nor read back.
 */
package app.main.base.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import editor.image.edit.feature.watermark.ui.panel.WatermarkParams;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.editor.photo.studio.layer.StickerFilter;
import app.editor.photo.studio.layer.StickerLayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置信息, 可与 JSON 互相转换
 */
public class FaceConfig {

    /**
     * 配置类型, "1" 为贴纸, "0" 和 "3" 使用本地路径
     */
    public String type;
    /**
     * 标记位
     */
    public int flag;
    /**
     * 贴纸对象, type=1 时使用
     */
    public Sticker sticker;
    /**
     * 背景
     */
    public Bitmap background;
    /**
     * 本地路径
     */
    public String localPath;
    /**
     * 宽度
     */
    public int width;
    /**
     * 高度
     */
    public int height;
    /**
     * 名字
     */
    public String name;
    /**
     * 坐标变换矩阵, 序列化蒙版时使用其逆矩阵
     */
    public Matrix matrix;
    /**
     * 当前滤镜, 取 filters 的第一个
     */
    public StickerFilter filter;
    /**
     * 滤镜列表
     */
    public List<StickerFilter> filters;
    /**
     * 蒙版列表
     */
    public List<StickerLayer> masks;
    /**
     * 色彩调整参数
     */
    public ColorAdjustParams adjust;
    /**
     * 虚化参数
     */
    public WatermarkParams blur;
    // 不参与序列化, 仅供 UI 标记使用
    public boolean locked = false;

    /** The source id picked for a user-center template (SourcePicker). */
    public String selected;

    /**
     * Defaults to type "0", so a bare instance counts as a local-path source with no path until
     * localPath is set.
     */
    public FaceConfig() {
        type = "0";
        flag = 0;
        locked = false;
    }

    public FaceConfig(String type, String localPath) {
        this.type = type;
        this.localPath = localPath;
    }

    public FaceConfig(String type, Sticker sticker) {
        this.type = type;
        this.sticker = sticker;
        if (type == "3") {
            localPath = sticker.getFilePath();
        }
    }

    /**
     * Picks the file by type. For "1" it returns the sticker's own file path and ignores
     * localPath. For "0" and "3" it returns localPath. It returns null for a sticker type with no
     * sticker and for any other type.
     */
    public String getLocalPath() {
        switch (type) {
            case "1":
                if (sticker != null) {
                    return sticker.getFilePath();
                }
                break;
            case "0":
            case "3":
                return localPath;
        }
        return null;
    }

    /**
     * Builds a JSON object in the layout that fromJson reads. A JSONException stops the writing
     * early, and the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("", getSourceId());
            result.put("type", type);
            result.put("flag", flag);
            result.put("width", width);
            result.put("height", height);

            switch (type) {
                case "1":
                    result.put("url", sticker.getDownloadUrl());
                    result.put("price", sticker.getPrice());
                    if (!TextUtils.isEmpty(name)) {
                        result.put("name", name);
                    }
                    break;
                case "0":
                case "3":
                    if (!TextUtils.isEmpty(name)) {
                        result.put("name", name);
                    } else if (background != null) {
                        name = "background.webp";
                        result.put("name", name);
                    }
                    break;
            }

            // Only the current filter is written, as a one-element array, even when filters holds
            // more entries; fromJson makes the first parsed entry current again.
            if (this.filter != null) {
                JSONArray jsonFilters = new JSONArray();
                JSONObject jsonFilter = new JSONObject();
                jsonFilter.put("", this.filter.id);
                jsonFilter.put("process", this.filter.progress);
                jsonFilter.put("type", this.filter.type);
                jsonFilters.put(jsonFilter);
                result.put("filters", jsonFilters);
            }

            // Masks are stored relative to the layer. The inverse of matrix maps their coordinates
            // back, and each mask receives its list index.
            if (this.masks != null) {
                // 逆矩阵, 用于转换蒙版坐标
                Matrix inverseMatrix = new Matrix();
                matrix.invert(inverseMatrix);

                JSONArray jsonMasks = new JSONArray();
                int i = 0;
                for (StickerLayer mask : this.masks) {
                    JSONObject jsonMask = mask.toJson(i, inverseMatrix);
                    jsonMasks.put(jsonMask);
                    i++;
                }
                result.put("masks", jsonMasks);
            }

            if (this.adjust != null) {
                JSONObject jsonAdjust = new JSONObject();
                jsonAdjust.put("brightness", this.adjust.brightness);
                jsonAdjust.put("contrast", this.adjust.contrast);
                jsonAdjust.put("saturation", this.adjust.saturation);
                jsonAdjust.put("temperature", this.adjust.temperature);
                jsonAdjust.put("sharpen", this.adjust.sharpen);
                jsonAdjust.put("shadows", this.adjust.shadows);
                jsonAdjust.put("", this.adjust.hue);
                jsonAdjust.put("highlights", this.adjust.highlights);
                result.put("adjust", jsonAdjust);
            }

            if (this.blur != null) {
                result.put("blur", this.blur.toJson());
            }
        } catch (JSONException e) {
        }
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * Returns null for a null object. Missing keys come back as empty strings from optString and
     * as 0 from optInt, so an absent type matches no case and leaves sticker and localPath unset.
     */
    public static FaceConfig fromJson(JSONObject config, String folderPath) {
        if (config == null) {
            return null;
        }

        FaceConfig result = new FaceConfig();
        result.type = config.optString("type");
        result.name = config.optString("name");
        switch (result.type) {
            case "1":
                if (!TextUtils.isEmpty(result.name)) {
                    // A sticker type keeps a local copy only when a name is present. A name that
                    // resolves outside the folder leaves localPath null, and the sticker then gets
                    // an empty file path.
                    result.localPath = resolveInFolder(folderPath, result.name);
                }
                result.sticker = new Sticker(config.optString(""), 0, "", "".equals(result.type) ? 800_000 : 0, "", "", "",
                        config.optString("url"), config.optString("url"),
                        false, TextUtils.isEmpty(result.localPath) ? "" : result.localPath,
                        StickerType.NORMAL, config.optInt("price"),
                        0, null, 0);
                break;
            case "0":
            case "3":
                result.localPath = resolveInFolder(folderPath, config.optString("name"));
                break;
        }

        result.flag = config.optInt("flag", 0);

        result.width = config.optInt("width");
        result.height = config.optInt("height");

        // filters is set only when the key is present, and filter stays null if parsing gives null
        // or an empty list.
        JSONArray jsonFilters = config.optJSONArray("filters");
        if (jsonFilters != null) {
            result.filters = StickerLayer.parseFilters(jsonFilters);
            if (result.filters != null && result.filters.size() > 0) {
                result.filter = result.filters.get(0);
            }
        }

        JSONObject jsonAdjust = config.optJSONObject("adjust");
        if (jsonAdjust != null) {
            ColorAdjustParams adjustParams = new ColorAdjustParams();
            adjustParams.readFromJson(jsonAdjust);
            result.adjust = adjustParams;
        }

        JSONArray jsonMasks = config.optJSONArray("masks");
        if (jsonMasks != null) {
            List<StickerLayer> masks = new ArrayList<>();
            // Each mask is parsed on its own. An entry that throws or yields null is dropped and
            // the rest are kept, so masks may end up shorter than the JSON array.
            for (int i = 0; i < jsonMasks.length(); i++) {
                try {
                    JSONObject jsonObject = jsonMasks.optJSONObject(i);
                    StickerLayer mask = StickerLayer.parseSticker(jsonObject, folderPath);
                    if (mask != null) {
                        masks.add(mask);
                    }
                } catch (Exception e) {
                }
            }
            result.masks = masks;
        }

        JSONObject jsonBlur = config.optJSONObject("blur");
        if (jsonBlur != null) {
            result.blur = WatermarkParams.fromJson(jsonBlur);
        }

        return result;
    }

    /**
     * Joins folder and name, then compares canonical forms: the target must start with the
     * folder's canonical path plus a separator. For folder /data/t, the name ../x.png resolves to
     * /data/x.png and is rejected with null. The added separator also stops /data/t2/a from
     * passing as inside /data/t. The joined, non-canonical path is what gets returned.
     */
    private static String resolveInFolder(String folderPath, String name) {
        String path = folderPath + "/" + name;
        try {
            String base = new File(folderPath + "/").getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            String target = new File(path).getCanonicalPath();
            if (!target.startsWith(base)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return path;
    }

    /**
     * Prefers the sticker's id. Without a sticker, type "1" gives "0", type "3" gives
     * "local_gallery", and every other type, including "0", gives "transparent_bg".
     */
    public String getSourceId() {
        if (sticker != null) {
            return sticker.getId();
        } else {
            switch (type) {
                case "1":
                    return "0";
                case "3":
                    return "local_gallery";
            }
        }
        return "transparent_bg";
    }
}
