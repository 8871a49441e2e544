package app.media.image.effect.render.filter;

import app.editor.media.gpu.render.filter.EventLogger;

import java.io.File;

import org.json.JSONObject;

/**
 * One filter of the filter lists: the filter record built from the server or asset JSON
 * (EventLogger), with the download and display state the filter screens keep on it.
 */
public class FilterInfo extends EventLogger {
    public String description;
    /** Download address of the filter archive. */
    public String url;
    /** The extracted filter file; filePath and path name the same file. */
    public String localPath;
    public String filePath;
    public String path;
    public String archivePath;
    public String params;
    public int loadState;
    public int progress;
    public int downloadProgress;
    public boolean downloading;
    public boolean dl;
    public int level;
    public int filterId;
    public String category;
    public String groupName;
    public int categoryId;
    public int sourceType;
    public int previewType;
    public boolean vip;
    public boolean locked;
    public float defaultIntensity = percent;
    public float defaultAlpha = percent;
    public float downloadFraction = percent;

    public FilterInfo() {
    }

    public FilterInfo(JSONObject json, int classifyId, String classifyName) {
        super(json, classifyId, classifyName);
        if (json == null) {
            return;
        }
        filterId = id;
        url = zipUrl;
        description = json.optString("description");
        category = classifyName;
        groupName = classifyName;
        categoryId = classifyId;
        sourceType = fromSource;
        previewType = 1;
        vip = payed;
        locked = payed;
    }

    /** Reads filter_info.json (type and strength) and points the paths at the filter file beside it. */
    public void bindFiles(File infoFile) {
        loadConfig(infoFile);
        defaultIntensity = percent;
        defaultAlpha = percent;
        downloadFraction = percent;
        File filterFile = new File(infoFile.getParentFile(), "filter");
        if (filterFile.exists()) {
            localPath = filterFile.getAbsolutePath();
            filePath = localPath;
            path = localPath;
        }
    }
}
