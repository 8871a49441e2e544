/*
 * Turns an editor panel's background and layers into a DownloadConfig with a JSON payload, and
 * rebuilds such a config from an extracted directory. buildConfig and buildVersionedConfig write
 * the panel state into the caller's BackgroundBean and convert each layer through convertLayer, in
 * reverse list order. They then serialize an "ids" list plus a "data" object holding background,
 * foreground and flag. loadConfig reads config.json, checks it with isUnsupportedConfig and a
 * version check, parses the beans, and has resolveResources fill in sticker preview paths. unzip
 * extracts archives; unzipInBackground runs it off the UI thread and reports the result on the UI
 * thread.
 */
package app.editor.base.module.template.download.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import bolts.Task;

import com.bramerel.edit.free.CameraApp;

import app.material.base.data.repository.local.Material;
import app.store.data.local.db.material.MaterialRepository;
import app.editor.base.util.ToastUtils;
import app.editor.photo.edit.canvas.LayerEditor;
import app.editor.base.module.sticker.layer.BitmapLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import app.editor.base.module.bean.BackgroundBean;
import app.editor.base.module.bean.LayerBean;
import app.editor.photo.studio.layer.StickerFilter;
import app.editor.base.module.element.LayerData;
import app.ui.main.edit.menu.panel.spiral.SpiralCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renriria.AnimatedPanel;

public class ConfigUtils {
    /**
     * Both branches copy the matrix, size and filter, and recurse into a LayerGroup's mask. A
     * known stickerId reuses the mapped Sticker. Otherwise the method builds a placeholder Sticker
     * whose type comes from layerData.type and captures a thumbnail.
     */
    public static LayerBean convertLayer(TransformLayer layer, Map<String, Sticker> stickerMap) {
        final LayerData layerData = layer.getLayerData();
        // A missing or unmapped stickerId gives null here and sends control to the placeholder
        // branch.
        Sticker sticker = stickerMap.get(layerData.stickerId);
        if (sticker != null) {
            LayerBean layerBean = new LayerBean();
            layerBean.layerId = layerData.getLayerId();
            layerBean.sticker = sticker;
            Matrix matrix = layer.getMatrix();
            // The copy keeps the snapshot fixed when the live layer's matrix changes later.
            layerBean.matrix = new Matrix(matrix);

            if (layerData.filter != null) {
                // At most one filter is stored per layer, wrapped in a single-element list built
                // with an anonymous ArrayList subclass.
                layerBean.filters = new ArrayList<StickerFilter>() {{
                    add(layerData.filter);
                }};
            }
            layerBean.width = layer.getWidth();
            layerBean.height = layer.getHeight();
            // Only groups carry a mask; it is converted with the same map and stored as a
            // one-element list.
            if (layer instanceof LayerGroup) {
                BitmapLayer maskLayer = ((LayerGroup) layer).getMaskLayer();
                if (maskLayer != null) {
                    layerBean.masks = new ArrayList<>();
                    layerBean.masks.add(convertLayer(maskLayer, stickerMap));
                }
            }

            return layerBean;
        } else {
            int type = layerData.type;
            final LayerBean layerBean = new LayerBean();
            layerBean.layerId = layerData.getLayerId();
            // Bitmap layers give their own bitmap and blend mode; other layers use getThumbnail
            // and leave mode unset.
            if (layer instanceof BitmapLayer) {
                BitmapLayer bitmapLayer = (BitmapLayer) layer;
                layerBean.thumbnail = bitmapLayer.getBitmap();
                layerBean.mode = bitmapLayer.getMode();
            } else {
                layerBean.thumbnail = layer.getThumbnail();
            }
            StickerType stickerType = LayerBean.toStickerType(type);
            // The placeholder has an empty id, so the "ids" loops below skip such layers and they
            // appear only in "foreground".
            layerBean.sticker = new Sticker("", 0, "", 0, "", "", "", "", "", false, "", stickerType, 0, 0, null, 0);
            layerBean.width = layer.getWidth();
            layerBean.height = layer.getHeight();
            Matrix matrix = layer.getMatrix();
            layerBean.matrix = new Matrix(matrix);

            if (layerData.filter != null) {
                layerBean.filters = new ArrayList<StickerFilter>() {{
                    add(layerData.filter);
                }};
            }

            if (layer instanceof LayerGroup) {
                BitmapLayer maskLayer = ((LayerGroup) layer).getMaskLayer();
                if (maskLayer != null) {
                    layerBean.masks = new ArrayList<>();
                    layerBean.masks.add(convertLayer(maskLayer, stickerMap));
                }
            }

            return layerBean;
        }
    }

    /**
     * Overwrites fields of the passed backgroundBean, so the caller's object is changed. The
     * version is fixed at 6 and the flag at 4. backgroundBean.matrix must be set before it is
     * inverted further down.
     */
    public static DownloadConfig buildConfig(AnimatedPanel animatedPanel, Map<String, Sticker> stickerMap, BackgroundBean backgroundBean, Bitmap
            previewBitmap) {
        backgroundBean.matrix = new Matrix(animatedPanel.getImageMatrix());
        backgroundBean.bitmap = animatedPanel.getBackgroundBitmap();
        backgroundBean.width = backgroundBean.bitmap.getWidth();
        backgroundBean.height = backgroundBean.bitmap.getHeight();
        backgroundBean.adjust = animatedPanel.getStickerView().getBackgroundEditRendererBean();
        backgroundBean.extraInfo = animatedPanel.getStickerView().getBackgroundLayerElement().extraInfo;

        LayerEditor stickerView = animatedPanel.getStickerLayout().getStickerView();
        // An existing masks list is replaced only when a background mask exists; otherwise
        // whatever the bean already held is kept.
        if (stickerView != null && stickerView.getBackgroundLayerMask() != null) {
            backgroundBean.masks = new ArrayList<>();
            backgroundBean.masks.add(convertLayer(stickerView.getBackgroundLayerMask(), stickerMap));
        }

        List<TransformLayer> layers = animatedPanel.getLayersList();
        DownloadConfig config = new DownloadConfig();
        config.flag = 4;
        config.preview = previewBitmap;
        config.background = backgroundBean;

        List<LayerBean> layerBeans = null;
        // A null or empty layer list leaves layerBeans null, which omits the "foreground" key
        // entirely instead of writing an empty array.
        if (layers != null && layers.size() > 0) {
            layerBeans = new ArrayList<>();
            // 倒序遍历图层
            for (int i = layers.size() - 1; i >= 0; i--) {
                // Reversed order: layers [A, B, C] give beans [C, B, A], so C becomes index 0 in
                // "foreground".
                layerBeans.add(convertLayer(layers.get(i), stickerMap));
            }
        }

        JSONObject configJO = new JSONObject();
        try {
            configJO.put("version", 6);
            configJO.put("mode", 1);
            JSONArray jsonArray = new JSONArray();
            // Only background types "1" and "2" add an id entry; other types are described solely
            // by background.toJson.
            if ("1".equals(backgroundBean.type) || "2".equals(backgroundBean.type)) {
                JSONObject itemJO = new JSONObject();
                itemJO.put("id", backgroundBean.getId());
                itemJO.put("type", backgroundBean.type);
                jsonArray.put(itemJO);
            }

            if (layerBeans != null) {
                for (LayerBean layerBean : layerBeans) {
                    String id = layerBean.sticker.getId();
                    // Duplicates are not filtered, so two layers using one sticker produce two
                    // identical entries.
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }
                    JSONObject itemJO = new JSONObject();
                    itemJO.put("id", id);
                    itemJO.put("type", "1");
                    jsonArray.put(itemJO);
                }
            }
            configJO.put("ids", jsonArray);


            JSONObject backgroundJO = new JSONObject();
            backgroundJO.put("background", backgroundBean.toJson());
            JSONArray layerJAry = new JSONArray();
            Matrix backImgInvertMatrix = new Matrix();
            // If the background matrix is singular, invert returns false and the identity matrix
            // is passed on unchanged. Each layer's toJson receives this inverse together with its
            // index.
            backgroundBean.matrix.invert(backImgInvertMatrix);
            if (layerBeans != null) {
                for (int i = 0; i < layerBeans.size(); i++) {
                    layerJAry.put(layerBeans.get(i).toJson(i, backImgInvertMatrix));
                }
                backgroundJO.put("foreground", layerJAry);
            }

            backgroundJO.put("flag", config.flag);
            configJO.put("data", backgroundJO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        config.json = configJO.toString();


        // Stays null when the panel had no layers.
        config.layers = layerBeans;
        return config;
    }

    /**
     * Extracts every entry under descDir and creates directories as needed. Entries whose
     * canonical path does not lie inside descDir are skipped.
     */
    public static void unzip(File zipFile, String descDir) throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        ZipFile zip = new ZipFile(zipFile);
        for (Enumeration enumeration = zip.entries(); enumeration.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) enumeration.nextElement();
            String zipEntryName = entry.getName();
            InputStream in = zip.getInputStream(entry);

            //指定解压后的文件夹+当前zip文件的名称
            String outPath = (descDir + "//" + zipEntryName).replaceAll("\\*", "/");
            //跳过路径超出解压目录的条目
            if (!new File(outPath).getCanonicalPath().startsWith(pathFile.getCanonicalPath() + File.separator)) {
                // The entry stream is opened before the path check, so it is closed here before
                // skipping.
                in.close();
                continue;
            }
            //判断路径是否存在,不存在则创建文件路径
            File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
            // Asterisks in entry names were turned into slashes, and the inserted "//" guarantees
            // a slash exists. For example, descDir "/d" with entry "a/b.png" gives "/d//a/b.png",
            // whose parent "/d//a" is created here.
            if (!file.exists()) {
                file.mkdirs();
            }
            //判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
            if (new File(outPath).isDirectory()) {
                // A directory entry such as "a/" becomes "/d//a/"; the mkdirs above already
                // created "/d//a", so nothing is written.
                continue;
            }
            //写出文件
            OutputStream out = new FileOutputStream(outPath);
            // Copies in 1 KB chunks until read reports no more bytes.
            byte[] buf1 = new byte[1024];
            int len;
            while ((len = in.read(buf1)) > 0) {
                out.write(buf1, 0, len);
            }
            in.close();
            out.close();
        }
    }

    /**
     * Each line is prefixed with the platform separator, so lines "a" and "b" give "\na\nb" on
     * Android; the leading separator is harmless to JSON parsing. On any exception the error is
     * logged and the text read so far is returned, which is empty for a missing file.
     */
    public static String readFile(File file) {
        StringBuilder result = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));//构造一个BufferedReader类来读取文件
            String s;
            while ((s = br.readLine()) != null) {//使用readLine方法，一次读一行
                result.append(System.lineSeparator() + s);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * There are three outcomes. An unsupported payload returns a config holding only json and
     * unsupported=true. A version below 3 shows a toast and returns null. Otherwise the parsed
     * config is returned after resolveResources.
     */
    public static DownloadConfig loadConfig(String configPath) {
        String jsonPath = configPath + "/config.json";
        DownloadConfig config = new DownloadConfig();
        config.json = readFile(new File(jsonPath));
        //检查配置的模式和版本是否受支持
        config.unsupported = isUnsupportedConfig(config.json);
        if (config.unsupported) {
            return config;
        }

        try {
            JSONObject configJO = new JSONObject(config.json);
            int version = configJO.optInt("version");
            int mode = configJO.optInt("mode");
            // isUnsupportedConfig already rejected any mode other than 1, so in practice only a
            // version below 3 reaches this branch; accepted versions are 3 through 6.
            if (mode != 1 || version < 3) {
                Context globalContext = CameraApp.getGlobalContext();
                ToastUtils.show(globalContext, "Config Err！");
                return null;
            }
            JSONObject dataJO = configJO.optJSONObject("data");
            if (dataJO != null) {
                JSONObject backgroundJO = dataJO.optJSONObject("background");
                // The flag defaults to 0. A flag of 4, as written by buildConfig, is kept; any
                // other value is replaced by the parsed background's flag.
                config.flag = dataJO.optInt("flag", 0);
                BackgroundBean backgroundBean = BackgroundBean.fromJson(backgroundJO, configPath);
                config.background = backgroundBean;
                if (config.flag != 4 && backgroundBean != null) {
                    config.flag = backgroundBean.flag;
                }

                JSONArray layerJAry = dataJO.optJSONArray("foreground");
                if (layerJAry != null) {
                    config.layers = new ArrayList<>();
                    for (int i = 0; i < layerJAry.length(); i++) {
                        // Entries that are not JSON objects give optJSONObject null, and beans
                        // that come back null are dropped.
                        LayerBean bean = LayerBean.fromJson(layerJAry.optJSONObject(i),
                                configPath);
                        if (bean != null) {
                            config.layers.add(bean);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // On a parse error the partially filled config is still resolved and returned, not
            // null.
            e.printStackTrace();
        }

        resolveResources(config);
        return config;
    }

    /**
     * Updates preview paths in place on the config's beans. A null config is ignored, and
     * background.type must be non-null because a switch on a null String throws
     * NullPointerException.
     */
    public static void resolveResources(DownloadConfig config) {
        if (config == null) {
            return;
        }
        BackgroundBean backgroundBean = config.background;
        if (backgroundBean != null) {
            switch (backgroundBean.type) {
                case "1": {
                    Material material = MaterialRepository.INSTANCE.getMaterialByResId(CameraApp.getGlobalContext(),
                            backgroundBean.sticker.getId());
                    // The repository value is used only when a material with a non-null preview
                    // path exists; otherwise the sticker keeps its current path.
                    if (material != null && material.getPreviewPath() != null) {
                        backgroundBean.sticker.setPreviewPath(material.getPreviewPath());
                    }
                }
            }
        }

        List<LayerBean> layers = config.layers;
        if (layers != null) {
            for (LayerBean bean : layers) {
                Sticker staticSticker = bean.sticker;
                if (staticSticker != null) {
                    // The StickerType is mapped back to its int code. Codes 0 and 2 use the
                    // material repository, code 6 uses SpiralCache, and any other code is left
                    // untouched.
                    int stickerType = LayerBean.toTypeValue(staticSticker.getType());
                    switch (stickerType) {
                        case 0:
                        case 2: {
                            Context globalContext = CameraApp.getGlobalContext();
                            Material material = MaterialRepository.INSTANCE.getMaterialByResId(globalContext,
                                    bean.sticker.getId());
                            if (material != null && material.getPreviewPath() != null) {
                                bean.sticker.setPreviewPath(material.getPreviewPath());
                            }
                            break;
                        }
                        case 6: {
                            SpiralCache spiralCache = SpiralCache.INSTANCE;
                            // Unlike the repository branch, this always overwrites the preview
                            // path, using a path derived from the sticker's source path.
                            String previewJPG = SpiralCache.getPreviewPath(bean.sticker.getSourcePath());
                            bean.sticker.setPreviewPath(previewJPG);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors buildConfig but lets the caller pick the flag. The flag is written both to
     * config.flag and to "data"."flag". The JSON version becomes 4 when version is 1 and 3
     * otherwise, e.g. version 1 gives version 4 and flag 1.
     */
    public static DownloadConfig buildVersionedConfig(int version, AnimatedPanel animatedPanel, Map<String, Sticker> stickerMap,
                                                      BackgroundBean backgroundBean, Bitmap previewBitmap) {
        backgroundBean.flag = animatedPanel.getBackgroundLayerElement().flag;
        // Background flag 1 forces type "3". That type is neither "1" nor "2", so no background
        // entry is added to "ids".
        if (backgroundBean.flag == 1) {
            backgroundBean.type = "3";
        }
        backgroundBean.matrix = new Matrix(animatedPanel.getImageMatrix());
        backgroundBean.bitmap = animatedPanel.getBackgroundBitmap();
        backgroundBean.width = backgroundBean.bitmap.getWidth();
        backgroundBean.height = backgroundBean.bitmap.getHeight();
        backgroundBean.adjust = animatedPanel.getStickerView().getBackgroundEditRendererBean();
        backgroundBean.extraInfo = animatedPanel.getStickerView().getBackgroundLayerElement().extraInfo;

        LayerEditor stickerView = animatedPanel.getStickerLayout().getStickerView();
        if (stickerView != null && stickerView.getBackgroundLayerMask() != null) {
            backgroundBean.masks = new ArrayList<>();
            backgroundBean.masks.add(convertLayer(stickerView.getBackgroundLayerMask(), stickerMap));
        }

        List<TransformLayer> layers = animatedPanel.getLayersList();
        DownloadConfig config = new DownloadConfig();
        config.flag = version;
        config.preview = previewBitmap;
        config.background = backgroundBean;

        List<LayerBean> layerBeans = null;
        if (layers != null && layers.size() > 0) {
            layerBeans = new ArrayList<>();
            // 倒序遍历图层
            for (int i = layers.size() - 1; i >= 0; i--) {
                layerBeans.add(convertLayer(layers.get(i), stickerMap));
            }
        }

        JSONObject configJO = new JSONObject();
        try {
            // Both emitted versions are at least 3 and at most 6, so loadConfig accepts them.
            configJO.put("version", version == 1 ? 4 : 3);
            configJO.put("mode", 1);
            JSONArray jsonArray = new JSONArray();
            if ("1".equals(backgroundBean.type) || "2".equals(backgroundBean.type)) {
                JSONObject itemJO = new JSONObject();
                itemJO.put("id", backgroundBean.getId());
                itemJO.put("type", backgroundBean.type);
                jsonArray.put(itemJO);
            }

            if (layerBeans != null) {
                for (LayerBean layerBean : layerBeans) {
                    String id = layerBean.sticker.getId();
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }
                    JSONObject itemJO = new JSONObject();
                    itemJO.put("id", id);
                    itemJO.put("type", "1");
                    jsonArray.put(itemJO);
                }
            }
            configJO.put("ids", jsonArray);


            JSONObject backgroundJO = new JSONObject();
            backgroundJO.put("background", backgroundBean.toJson());
            JSONArray layerJAry = new JSONArray();
            Matrix backImgInvertMatrix = new Matrix();
            backgroundBean.matrix.invert(backImgInvertMatrix);
            if (layerBeans != null) {
                for (int i = 0; i < layerBeans.size(); i++) {
                    layerJAry.put(layerBeans.get(i).toJson(i, backImgInvertMatrix));
                }
                backgroundJO.put("foreground", layerJAry);
            }

            // When loaded, any flag other than 4 is replaced by the background's own flag.
            backgroundJO.put("flag", version);
            configJO.put("data", backgroundJO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        config.json = configJO.toString();


        config.layers = layerBeans;
        return config;
    }

    /**
     * Returns true for unparsable JSON, a missing mode or one other than 1 (optInt gives 0), or a
     * version above 6. A missing version reads as 0 and passes here; loadConfig then rejects it
     * with null.
     */
    public static boolean isUnsupportedConfig(String configPayload) {
        try {
            JSONObject configJO = new JSONObject(configPayload);
            int mode = configJO.optInt("mode");
            if (mode != 1) {
                return true;
            }
            int version = configJO.optInt("version");
            return version > 6;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Receives the extraction directory, or null when the path could not be determined.
     */
    public interface UnzipCallback {
        void onResult(String path);
    }

    /**
     * Extracts the zip into its own parent directory on a background thread and swallows every
     * exception. A null zip path or a missing parent leaves path null. A failure during unzip
     * itself still reports the already-computed path.
     */
    public static void unzipInBackground(TextureSet textureSet, UnzipCallback callback) {
        Task.callInBackground(() -> {
            String path = null;
            try {
                File txZip = new File(textureSet.getZipPath());
                path = txZip.getParentFile().getPath();
                unzip(txZip, path);
            }catch (Exception e){}
            return path;
        }).continueWith(task -> {
            if (callback != null){
                // Runs on the UI thread executor; a null callback skips the report.
                callback.onResult(task.getResult());
            }
            return null;
        },Task.UI_THREAD_EXECUTOR);
    }
}
