/*
 * Builds a new Bundle on every call, with one static factory per event shape, filling fixed keys
 * from the arguments; nothing is cached or shared between calls. Keys ending in _s always hold
 * strings, so numeric ids, result codes and version codes are turned into text with String.valueOf
 * before being put. Several factories write a fixed action_s value such as show, click, start or
 * end, which tells apart bundles that otherwise share keys.
 */
package updater.core;

import android.os.Bundle;

public class EventBundles {
    /**
     * Same keys as buildImagePreloadBundle except that action_s is image_load; for example, id 7
     * and result code 0 become the strings "7" and "0".
     */
    public static Bundle buildImageLoadBundle(long id, String text, int resultCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "image_load");
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("text_s", text);
        return bundle;
    }

    /**
     * Unlike most factories here, the version codes are stored as longs: the int curVersionCode is
     * widened, so 42 is stored as 42L under cur_version_code_l, and action_s comes from the
     * caller.
     */
    public static Bundle buildInstallBundle(String action, String defaultApkChannel, String installSource, long lastVersionCode, int curVersionCode, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", action);
        bundle.putString("default_apk_channel_s", defaultApkChannel);
        bundle.putString("install_source_s", installSource);
        bundle.putLong("last_version_code_l", lastVersionCode);
        bundle.putLong("cur_version_code_l", curVersionCode);
        bundle.putString("package_name_s", packageName);
        return bundle;
    }

    /**
     * Both this and buildEndSummaryBundle use action_s end; this one carries per-item fields (id,
     * source, reference URL, reason), while the summary carries totals and timing.
     */
    public static Bundle buildEndBundle(long id, String type, String fromSource, String refUrl, int resultCode, String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "end");
        bundle.putString("type_s", type);
        bundle.putString("from_source_s", fromSource);
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("ref_url_s", refUrl);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("reason_s", reason);
        return bundle;
    }

    public static Bundle buildEndSummaryBundle(String type, int resultCode, long takeTime, int apkCount, boolean canUpdated, int fileCount) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "end");
        bundle.putString("type_s", type);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putLong("take_l", takeTime);
        bundle.putInt("apk_count_l", apkCount);
        bundle.putInt("file_count_l", fileCount);
        // The boolean is kept as an int, 1 for true and 0 for false.
        bundle.putInt("can_updated_l", canUpdated ? 1 : 0);
        return bundle;
    }

    public static Bundle buildActionBundle(String action, String subAction) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", action);
        bundle.putString("action_s", subAction);
        return bundle;
    }

    public static Bundle buildImagePreloadBundle(long id, String text, int resultCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "image_preload");
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("text_s", text);
        return bundle;
    }

    /**
     * versionCode is stored as text, so 105 becomes "105", unlike buildInstallBundle, which keeps
     * longs.
     */
    public static Bundle buildStartBundle(long id, String type, String fromSource, String downloadLocation, int versionCode, String packageName, String refUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "start");
        bundle.putString("type_s", type);
        bundle.putString("from_source_s", fromSource);
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("ref_url_s", refUrl);
        bundle.putString("download_location_s", downloadLocation);
        bundle.putString("version_code_s", String.valueOf(versionCode));
        bundle.putString("package_name_s", packageName);
        return bundle;
    }

    /**
     * installType is an int but is stored as its decimal string under install_type_s, like
     * resultCode and versionCode.
     */
    public static Bundle buildClickBundle(long id, String fromSource, String toDestination, String type, String trigger, int resultCode, String text, int versionCode, String packageName, int installType) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "click");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("type_s", type);
        bundle.putString("to_destination_s", toDestination);
        bundle.putString("trigger_s", trigger);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("text_s", text);
        bundle.putString("version_code_s", String.valueOf(versionCode));
        bundle.putString("package_name_s", packageName);
        bundle.putString("install_type_s", String.valueOf(installType));
        return bundle;
    }

    /**
     * Smallest event shape: only id, source and type besides action_s show.
     */
    public static Bundle buildShowBundle(long id, String fromSource, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "show");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("type_s", type);
        return bundle;
    }
}
