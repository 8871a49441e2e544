/*
 * Builds share messages from the remote file camera_share_msg.json. load reads the file through
 * RemoteConfig, and parseJson stores one URL per page type plus a map of texts keyed by lowercased
 * locale codes. getShareText picks the text for the current locale and the URL for the given page
 * and joins them with a newline. The single instance loads once on creation and again whenever
 * onFileChanged gets a path containing the file name.
 */
package soldenor.oflfjased.deassof.mimerel.fsoeoj;

import android.text.TextUtils;

import com.bramerel.edit.free.CameraApp;

import jalrito.dosf.deassof.RemoteConfig;

import app.common.core.util.locale.LocaleHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ShareConfig {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile ShareConfig instance;

    public String cutoutUrl;
    public String faceswapUrl;
    public String editUrl;
    public String cameraUrl;
    public String screenshotUrl;
    public String albumUrl;
    /**
     * Looked up by the lowercased Locale.toString() form, then the language code, then "en";
     * refilled on each successful parse.
     */
    public Map<String, String> localizedTexts = new HashMap<>();

    public static ShareConfig getInstance() {
        if (instance == null) {
            synchronized (ShareConfig.class) {
                if (instance == null) {
                    instance = new ShareConfig();
                }
            }
        }
        return instance;
    }

    public ShareConfig() {
        load();
    }

    public void onFileChanged(String path) {
        if (!TextUtils.isEmpty(path) && path.contains("camera_share_msg.json")) {
            load();
        }
    }

    // 获取分享文本（text + url拼接）
    public String getShareText(String page) {
        // Returns null if either part is empty, e.g. for an unknown page, or when there is no text
        // for this locale, its language or English.
        String localizedText = getLocalizedText();
        String url = getUrlForPage(page);
        if (!TextUtils.isEmpty(localizedText) && !TextUtils.isEmpty(url)) {
            return localizedText + "\n" + url;
        }
        return null;
    }

    public final void parseJson(JSONObject rootConfig) {
        if (rootConfig == null) {
            return;
        }

        // The text map is cleared before refilling, so locales removed from the file do not
        // linger. The URL fields are overwritten with optString, which yields an empty string for
        // a missing key, and getShareText then returns null for that page.
        localizedTexts.clear();
        JSONObject textObject = rootConfig.optJSONObject("text"); // 国际化文本
        rootConfig.optString("url"); // 读取后未使用
        cutoutUrl = rootConfig.optString("cutout_url");
        rootConfig.optString("sticker_url");
        rootConfig.optString("status_url");
        faceswapUrl = rootConfig.optString("faceswap_url");
        editUrl = rootConfig.optString("edit_url");
        cameraUrl = rootConfig.optString("camera_url");
        screenshotUrl = rootConfig.optString("screenshot_url");
        albumUrl = rootConfig.optString("album_url");

        if (textObject != null) {
            Iterator<String> keys = textObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Lowercasing the keys matches the lowercased lookups in getLocalizedText.
                localizedTexts.put(key.toLowerCase(), textObject.optString(key));
            }
        }
    }

    public final String readStream(InputStream in) throws IOException {
        StringBuilder out = new StringBuilder();
        // With no charset given, InputStreamReader decodes with the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        // readLine drops the line breaks, so lines are joined directly. The loop ends at the end
        // of the stream.
        for (String line = br.readLine(); line != null; line = br.readLine()) {
            out.append(line);
        }
        return out.toString();
    }

    /**
     * Both gallery-related flags share the album URL, and any other flag gives null.
     */
    public String getUrlForPage(String pageFlag) {
        switch (pageFlag) {
            case "edit_page":
                return editUrl;
            case "photograph_page":
                return cameraUrl;
            case "screen_shot_ui":
                return screenshotUrl;
            case "photos_page":
            case "gallery_detail_page":
                return albumUrl;
            case "faceswap_edit_page":
                return faceswapUrl;
            case "cutout_edit_page":
                return cutoutUrl;
            default:
                return null;
        }
    }

    public final void load() {
        CameraApp.getGlobalContext();
        InputStream in = null;
        // Any failure, such as a missing file or bad JSON, is swallowed before parseJson runs, so
        // previously loaded values stay in place; on the first load the fields stay null.
        try {
            in = RemoteConfig.Companion.openStream("camera_share_msg.json");
            parseJson(new JSONObject(readStream(in)));
        } catch (Exception e) {
        } finally {
            // The stream is closed whether or not parsing succeeded, and errors from close are
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Falls back from the full locale to its language and then to English. For a Locale of zh_CN
     * the lookups are "zh_cn", then "zh", then "en". Returns null if none of them has a non-empty
     * text.
     */
    public String getLocalizedText() {
        Locale locale = LocaleHelper.getLocale();
        String localizeString = localizedTexts.get(locale.toString().toLowerCase());
        if (TextUtils.isEmpty(localizeString)) {
            localizeString = localizedTexts.get(locale.getLanguage().toLowerCase());
        }
        if (TextUtils.isEmpty(localizeString)) {
            localizeString = localizedTexts.get("en");
        }
        return localizeString;
    }
}
